/*
 * Turns loosely typed flag values into booleans; null and any unrecognised type or text read as
 * false.
 */
package com.jalnovia.util.common;

public class BoolUtil {
    
    /**
     * Only the text "1" counts as true here, after trimming surrounding whitespace.
     */
    public static boolean transString(String str) {
        if (str == null) return false;
        return "1".equals(str.trim());
    }

    public static boolean trans(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        // Short, Float and Double are not listed, so they fall through to false even when equal to
        // 1.
        if ((obj instanceof Byte) || (obj instanceof Integer) || (obj instanceof Long)) {
            return ((Number) obj).longValue() == 1L;
        }
        if (obj instanceof Character) {
            String charStr = ((Character) obj).toString().toUpperCase();
            return charStr.equals("T") ? true : charStr.equals("1");
        }
        if (obj instanceof String) {
            String str = ((String) obj).toUpperCase();
            return "1".equals(str) || "T".equals(str) || "TRUE".equals(str) ? true : false;
        }
        return false;
    }
}
