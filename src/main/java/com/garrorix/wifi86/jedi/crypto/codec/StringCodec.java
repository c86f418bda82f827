package com.garrorix.wifi86.jedi.crypto.codec;

import com.garrorix.wifi86.jedi.crypto.Base64Codec;

/**
 * Encoding of the values kept in the session prefs. With the flag set a value is stored as the
 * Base64 of its UTF-8 bytes; without it, as it is. decode undoes encode, and gives back as it is a
 * value that was never encoded: digits only (such as the default "0"; the Base64 of digits always
 * has letters) or text that is no Base64.
 */
public class StringCodec {

    public static String encode(String value, boolean base64) throws Exception {
        // UTF-8 is always supported, so the charset name itself cannot make getBytes throw.
        return base64 ? Base64Codec.encode(value.getBytes("UTF-8")) : value;
    }

    public static String decode(String value, boolean base64) throws Exception {
        if (!base64 || value.matches("[0-9]+")) {
            return value;
        }
        // When Base64Codec.decode gives null, the input is returned as it is, as for text that is
        // no Base64.
        byte[] bytes = Base64Codec.decode(value);
        return bytes != null ? new String(bytes, "UTF-8") : value;
    }
}
