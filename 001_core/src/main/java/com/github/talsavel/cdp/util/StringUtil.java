package com.github.talsavel.cdp.util;

/**
 * <p>
 * 字符串工具
 * </p>
 */
public class StringUtil {

    /**
     * True when the string is not null and holds a character that is not white space.
     */
    public static boolean hasText(String str) {
        // An empty string gives false, since anyMatch over no characters is false.
        return str != null && str.chars().anyMatch(c -> !Character.isWhitespace(c));
    }
}
