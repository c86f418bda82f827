/*
 * Produces a SHA1withRSA signature over the UTF-8 bytes of a string and returns it as Base64 text.
 * The private key is expected as Base64-encoded PKCS#8 data; it is decoded through Base64Codec,
 * turned into an RSA key by the JCA KeyFactory and used once to sign.
 */
package com.garrorix.wifi86.jedi.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	
    /**   
      * 加密算法RSA    
    */     
    private static final String KEY_ALGORITHM = "RSA";
    
    /**   
      * 签名算法 
    */    
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA"; // sha1WithRSA
    
    /**
     * 字符编码
     */
    private static final String CHARSET = "UTF-8";
    
    /**
     * Any exception, such as a key the KeyFactory rejects or null content, is printed, and the
     * method returns null instead of throwing.
     */
    public static String sign(String content, String privateKey) {
    	
    	String signer = null;
    	
    	try {
    		
    		PKCS8EncodedKeySpec keySpec = 
    			new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
    		
        	KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            // generate a new private key object
        	PrivateKey priKey = keyFactory.generatePrivate(keySpec);
        	
        	Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        	signature.initSign(priKey);
            signature.update( content.getBytes(CHARSET) );
            byte[] signed = signature.sign();
            signer = Base64Codec.encode(signed);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return signer;
    }

} // class RsaSigner ...
