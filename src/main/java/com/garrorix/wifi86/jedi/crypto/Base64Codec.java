/*
 * Converts between bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and '/'
 * with '=' padding, which the static block builds into two lookup tables. encode walks the input
 * three bytes at a time and turns each 24-bit group into four characters, then pads a trailing
 * one- or two-byte remainder. decode first strips spaces, tabs, CR and LF in place through
 * compactChars and requires a length divisible by four. It then decodes every quartet but the last
 * strictly and trims the output when the last one carries '=' padding. Both methods return null on
 * null input, and decode also returns null when a length, character or padding check fails.
 */
package com.garrorix.wifi86.jedi.crypto;

/**
 * Base64 编码/解码算法
 */
public final class Base64Codec {
	
	/**
	 * Bit counts for sizing: 24 bits per full three-byte group, and a leftover of 8 or 16 bits.
	 */
	private static final int TRIPLET_BITS = 24;
	private static final int BYTE_BITS = 8;
	private static final int PARTIAL16_BITS = 16;
	private static final int QUARTET_BITS = 4;
	/**
	 * The decode table covers 7-bit ASCII only; isDecodable checks this bound before indexing.
	 */
	private static final int ASCII_LIMIT = 0x80;
	private static final int CHARSET_SIZE = 64;
	private static final int NEG_SIGN_BIT = -128; // sign bit mask of a byte value
	
	private static char PAD = '=';
	/**
	 * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet,
	 * including '=' and whitespace.
	 */
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
	/**
	 * Maps a 6-bit value 0..63 to its Base64 character; it is the inverse of DECODE_TABLE.
	 */
	private static char[] ENCODE_TABLE = new char[CHARSET_SIZE];
	
	static {
		
		int i = 0;
		int j = 0;

		// Marks every code invalid first, so only the alphabet entries set below are accepted.
		for (i = 0; i < ASCII_LIMIT; i++) {
			DECODE_TABLE[i] = -1;
		}
		
		// Letters and digits get consecutive values, with 'A'=0, 'a'=26 and '0'=52, so 'c' becomes
		// 2+26=28.
		for (i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		
		for (i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}
		for (i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	} // static init ...

	/**
	 * method is whitespace for the specified char value ' ', '\r', '\n', '\t'
	 * @param c A char value needed to check
	 * @return If char equals space char then true otherwise false
	 */
	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}
	private static boolean isPadding(char c) {
		return c == PAD;
	}
	/**
	 * Checks the bound first so a non-ASCII char never indexes past the 128-entry table; '=' is
	 * not decodable.
	 */
	private static boolean isDecodable(char c) {
		return (c < ASCII_LIMIT && DECODE_TABLE[c] != -1);
	}

	public static String encode(byte[] binaryData) {
		
		String encodedData = null;

		do {
			
			if (null == binaryData) {
				break;
			}
			
			// Empty input gives an empty string rather than null.
			int totalBit = binaryData.length * BYTE_BITS;
			
			if (0 == totalBit) {
				encodedData = "";
				break;
			}

			int val1 = 0;
			int val2 = 0;
			int val3 = 0;

			int offset = TRIPLET_BITS;

			// div is 0, 8 or 16, the bits in a trailing partial group. For 5 bytes, 40 bits give
			// one full triplet and div 16, so 2 quartets and 8 chars.
			int div = (totalBit % offset);
			int numberTriplet = totalBit / offset;
			int numberQuartet = div != 0 ? numberTriplet + 1 : numberTriplet;

			int encodedIndex = 0;
			int dataIndex = 0;

			// 4 is used to shortcut the computation of 24/6 (4 quartets to represents 3 bytes)
			char[] encodedBuffer = new char[4 * numberQuartet];

			// Each triplet becomes four sextets; "Man" (77, 97, 110) gives 19, 1<<4|6=22, 1<<2|1=5
			// and 110&63=46, which is "TWFu".
			for (int idx = 0; idx < numberTriplet; idx++) {
				val1 = binaryData[dataIndex++];
				val2 = binaryData[dataIndex++];
				val3 = binaryData[dataIndex++];

				byte quartet1 = (byte) (val2 & 0x0f);
				byte quartet2 = (byte) (val1 & 0x03);

				// A negative byte sign-extends when shifted, and the XOR clears the copied sign
				// bits so the index stays within 0..63. For 0xF0 (-16), -16>>2 is ...FFFC, and XOR
				// 0xC0 leaves 0x3C = 60.
				byte sextet1 = ((val1 & NEG_SIGN_BIT) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xc0));
				byte sextet2 = ((val2 & NEG_SIGN_BIT) == 0 ? (byte) (val2 >> 4) : (byte) ((val2) >> 4 ^ 0xf0));
				byte sextet3 = ((val3 & NEG_SIGN_BIT) == 0 ? (byte) (val3 >> 6) : (byte) ((val3) >> 6 ^ 0xfc));

				encodedBuffer[encodedIndex++] = ENCODE_TABLE[sextet1];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(sextet2 | quartet2 << 4)];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(sextet3 | quartet1 << 2)];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(val3 & 0x3f)];
			}

			// one byte left over
			if (div == BYTE_BITS) {
				// The byte's low 2 bits become the high bits of the second char, and two '='
				// follow; byte 77 gives "TQ==".
				val1 = binaryData[dataIndex];
				byte b1 = (byte) (val1 & 0x03);
				byte b2 = ((val1 & NEG_SIGN_BIT) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xc0));

				encodedBuffer[encodedIndex++] = ENCODE_TABLE[b2];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(b1 << 4)];
				encodedBuffer[encodedIndex++] = PAD;
				encodedBuffer[encodedIndex++] = PAD;
			}
			// two bytes left over
			else if (div == PARTIAL16_BITS) {

				// Two bytes fill 16 of 18 bits, so the third char carries the second byte's low 4
				// bits shifted up by 2, and one '=' follows.
				val1 = binaryData[dataIndex++];
				val2 = binaryData[dataIndex];

				byte b1 = (byte) (val2 & 0x0f);
				byte b2 = (byte) (val1 & 0x03);
				byte b3 = (val1 & NEG_SIGN_BIT) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xc0);
				byte b4 = (val2 & NEG_SIGN_BIT) == 0 ? (byte) (val2 >> 4) : (byte) ((val2) >> 4 ^ 0xf0);

				encodedBuffer[encodedIndex++] = ENCODE_TABLE[b3];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(b4 | b2 << 4)];
				encodedBuffer[encodedIndex++] = ENCODE_TABLE[(b1 << 2)];
				encodedBuffer[encodedIndex++] = PAD;
			}

			encodedData = new String(encodedBuffer);

		} while (false);
		
		return encodedData;
	} // encode ...

	/**
	 * <p>Decodes Base64 data into octets</p>
	 * 
	 * @param base64Data
	 *            Base64 data as a string
	 * @return decoded data, or null if the data is not valid
	 */
	public static byte[] decode(String base64Data) {

		byte[] decodedData = null;

		do {
			
			if (null == base64Data) {
				break;
			}

			char[] buffer = base64Data.toCharArray();
			// Whitespace is removed in place; only the first len chars of buffer count afterwards.
			int len = compactChars(buffer);

			// Defensive coding - after compaction the length must be divisible
			// by 4 as must be the breakdown into quartets
			if (len % 4 != 0) {
				// Leaves decodedData null, so the method returns null.
				break;
			}

			int quartetSize = len / 4;
			// Default size is 3/4 * number of encoded chars
			if (quartetSize == 0) {
				// Empty or all-whitespace input decodes to an empty array.
				decodedData = new byte[0];
				break;
			}
			
			// Sized for full quartets; padded endings are copied into a shorter array below.
			decodedData = new byte[quartetSize * 3];

			int byteIndex = 0;
			int bufferIndex = 0;
			int idx = 0;

			// The last quartet is handled separately
			for (idx = 0; idx < quartetSize - 1; idx++) {

				// Every char of a non-final quartet must be in the alphabet, so '=' here makes the
				// result null.
				if (!isDecodable(buffer[bufferIndex])) {
					return null;
				}
				char c0 = buffer[bufferIndex++];

				if (!isDecodable(buffer[bufferIndex])) {
					return null;
				}
				char c1 = buffer[bufferIndex++];

				if (!isDecodable(buffer[bufferIndex])) {
					return null;
				}
				char c2 = buffer[bufferIndex++];

				if (!isDecodable(buffer[bufferIndex])) {
					return null;
				}
				char c3 = buffer[bufferIndex++];

				byte sextet0 = DECODE_TABLE[c0];
				byte sextet1 = DECODE_TABLE[c1];
				byte sextet2 = DECODE_TABLE[c2];
				byte sextet3 = DECODE_TABLE[c3];

				// Reassembles 24 bits from four sextets. For "TWFu" (19, 22, 5, 46) this gives 77,
				// 97 and 5<<6|46=366, which the byte cast keeps as 110.
				decodedData[byteIndex++] = (byte) ((sextet0 << 2) | (sextet1 >> 4));
				decodedData[byteIndex++] = (byte) (((sextet1 & 0xf) << 4) | ((sextet2 >> 2) & 0xf));
				decodedData[byteIndex++] = (byte) ((sextet2 << 6) | sextet3);
			}

			// The last quartet needs two alphabet chars before any padding.
			if (!isDecodable(buffer[bufferIndex])) {
				return null;
			}
			char c0 = buffer[bufferIndex++];
			if (!isDecodable(buffer[bufferIndex])) {
				return null;
			}
			char c1 = buffer[bufferIndex++];

			byte sextet0 = DECODE_TABLE[c0];
			byte sextet1 = DECODE_TABLE[c1];

			char c2 = buffer[bufferIndex++];
			char c3 = buffer[bufferIndex];

			if (isDecodable(c2) && isDecodable(c3)) {

				byte sextet2 = DECODE_TABLE[c2];
				byte sextet3 = DECODE_TABLE[c3];

				decodedData[byteIndex++] = (byte) ((sextet0 << 2) | (sextet1 >> 4));
				decodedData[byteIndex++] = (byte) (((sextet1 & 0xf) << 4) | ((sextet2 >> 2) & 0xf));
				decodedData[byteIndex++] = (byte) ((sextet2 << 6) | sextet3);
				break;
			}

			// xx== yields one byte, and the second sextet's low 4 bits would be dropped, so they
			// must be zero; "TQ==" gives 77.
			if (isPadding(c2) && isPadding(c3)) {
				// xx==
				if ((sextet1 & 0x0f) != 0)// last 4 bits should be zero
				{
					return null;// make sure there is no trailing bit
				}

				// idx equals quartetSize - 1 here, so idx * 3 bytes come from full quartets and
				// byteIndex is the first free slot.
				byte[] tmp = new byte[idx * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, idx * 3);
				tmp[byteIndex] = (byte) ((sextet0 << 2) | (sextet1 >> 4));

				decodedData = tmp;
			}
			else if (!isPadding(c2) && isPadding(c3)) {
				// xxx= yields two bytes, and the third sextet's low 2 bits must be zero.
				byte sextet2 = DECODE_TABLE[c2];
				// xxx=
				if ((sextet2 & 0x03) != 0)// last 2 bits should be zero
				{
					return null;// make sure there is no trailing bit
				}

				byte[] tmp = new byte[idx * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, idx * 3);
				tmp[byteIndex++] = (byte) ((sextet0 << 2) | (sextet1 >> 4));
				tmp[byteIndex] = (byte) (((sextet1 & 0xf) << 4) | ((sextet2 >> 2) & 0xf));

				decodedData = tmp;
			}
			else {
				// Any other mix, such as '=' followed by a data char, is rejected.
				return null;
			}

		} while (false);
		
		return decodedData;
	} // decode ...

	/**
	 * Shifts non-whitespace chars left over the removed ones and returns how many remain. Chars
	 * past that count keep their old values, and a null array gives 0.
	 */
	private static int compactChars(char[] array) {
		
		int retVal = 0;

		do {
			
			if (null == array) {
				break;
			}

			int i = 0;
			int k = 0;
			int sz = array.length;

			while (i < sz) {
				char ch = array[i];
				if (!isWhitespace(ch)) {
					array[k++] = array[i];
				}
				i++;
			}
			
			retVal = k;

		} while (false);

		return retVal;
	} // compactChars ...

} // class Base64Codec ...
