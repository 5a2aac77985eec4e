/*
 * Writes one line to standard output, prefixed with the current time as yyyy-MM-dd HH:mm:ss
 * followed by " Content: ". The primitive overloads convert their value with String.valueOf and
 * funnel into the String version.
 */
package com.jalnovia.util.common;

public class PrintUtil {
    public static void print(String str) {
        System.out.println(DateUtil.now() + " Content: " + str);
    }

    public static void print(int value) {
        print(String.valueOf(value));
    }

    public static void print(long value) {
        print(String.valueOf(value));
    }

    public static void print(float value) {
        print(String.valueOf(value));
    }

    public static void print(double value) {
        print(String.valueOf(value));
    }

    public static void print(boolean value) {
        print(String.valueOf(value));
    }

    public static void print(char value) {
        print(String.valueOf(value));
    }

    /**
     * Calls toString directly, so a null value throws NullPointerException instead of printing.
     */
    public static void print(Object value) {
        print(value.toString());
    }
}
