/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns 40 lowercase hex characters, or null
 * if anything throws, including for a null input.
 */
package org.syririx.baselib.utils;

import java.security.MessageDigest;

/**
 * SHA1加密
 */
@SuppressWarnings("unused")
public class SHAUtils {

    public static String encodeSha1(String password) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.update(password.getBytes("UTF-8"));
            byte[] data = sha1.digest();
            final StringBuilder hex = new StringBuilder(2 * data.length);
            for (byte b : data) {
                // Writes the high nibble then the low nibble; e.g. byte 0xa5 gives "a5", and
                // masking with 0xf keeps negative bytes in range.
                hex.append(hexDigits[(b >>> 4) & 0xf]).append(hexDigits[b & 0xf]);
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

}
