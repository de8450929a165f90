/*
 * Hashes the text with MD5 and returns a prefix of the lower-case hex digest.
 */
package org.cocos2dx.javascript.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes, cut to its first length characters.
     */
    public static String getMD5(String text, int length) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into a value from 0 to 255, so it
                // prints as two hex digits: byte -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            // The full digest is 32 characters long, so length must be between 0 and 32. Any other
            // value makes substring throw.
            return hex.substring(0, length);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
