/*
 * Round-trips UTF-8 text containing Chinese characters through BASE64Util, checking the standard
 * padded encoding and that decoding restores the exact bytes.
 */
package com.jalnovia.util.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BASE64UtilTest {

    @Test
    public void encodesAndDecodes() {
        byte[] data = "hello, 世界".getBytes(StandardCharsets.UTF_8);
        String encoded = BASE64Util.encrypt(data);
        assertEquals("aGVsbG8sIOS4lueVjA==", encoded);
        assertArrayEquals(data, BASE64Util.decrypt(encoded));
    }
}
