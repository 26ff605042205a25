/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package org.syririx.baselib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String toMD5(String src) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(src.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        StringBuilder sb = new StringBuilder(digest.length << 1);
        for (byte b : digest) {
            int i = b & 0xff;
            // toHexString drops leading zeros, so values below 16 get a 0 first; e.g. 0x0a becomes
            // "0a", not "a".
            if (i < 16) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

}
