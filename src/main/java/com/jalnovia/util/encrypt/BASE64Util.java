/*
 * Encodes bytes as a Base64 string and decodes such a string back to bytes, using Apache Commons
 * Codec.
 */
package com.jalnovia.util.encrypt;

import org.apache.commons.codec.binary.Base64;

public class BASE64Util {
    public static String encrypt(byte[] data) {
        return Base64.encodeBase64String(data);
    }

    public static byte[] decrypt(String data) {
        return Base64.decodeBase64(data);
    }
}
