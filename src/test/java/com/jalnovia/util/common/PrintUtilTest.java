/*
 * Captures standard output to check that PrintUtil.print writes a timestamp, then Content:, then
 * the value.
 */
package com.jalnovia.util.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PrintUtilTest {

    @Test
    public void printsBehindTimeStamp() {
        // The original stream is restored in finally, so a failing print cannot leave later output
        // going into the buffer.
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            PrintUtil.print(42);
        } finally {
            System.setOut(old);
        }
        String line = buffer.toString().trim();
        assertTrue(line, line.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} Content: 42"));
    }
}
