/*
 * Treats null and the zero-length string as empty. A string of spaces is not empty.
 */
package org.cocos2dx.javascript.helper;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
