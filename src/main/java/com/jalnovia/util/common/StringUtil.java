/*
 * Null-tolerant string helpers: emptiness ignores surrounding whitespace, and trimming turns null
 * into an empty string.
 */
package com.jalnovia.util.common;

public class StringUtil {

    /**
     * 判断字符串是否为空，null或去掉首尾空白后长度为0均视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉字符串首尾空白，null返回空字符串
     */
    public static String clear(String str) {
        if (str == null) return "";
        return str.trim();
    }
}
