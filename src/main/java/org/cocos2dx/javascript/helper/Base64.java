/*
 * Thin wrappers over the basic alphabet of java.util.Base64. decode reads Base64 bytes and returns
 * them as UTF-8 text, and bytes that are not valid UTF-8 turn into replacement characters.
 */
package org.cocos2dx.javascript.helper;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 for the game's script.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Throws IllegalArgumentException for text that is not Base64. */
    public static String decode(byte[] data) {
        return new String(java.util.Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
