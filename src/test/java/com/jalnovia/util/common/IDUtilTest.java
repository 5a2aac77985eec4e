/*
 * Checks that IDUtil produces lowercase hex UUIDs, 32 characters bare or in the dashed 8-4-4-4-12
 * form, and that two calls differ.
 */
package com.jalnovia.util.common;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDUtilTest {

    @Test
    public void generatesUuidWithOrWithoutDashes() {
        String plain = IDUtil.generateUuid();
        assertTrue(plain, plain.matches("[0-9a-f]{32}"));
        String dashed = IDUtil.generateUuid(true);
        assertTrue(dashed, dashed.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
        assertNotEquals(plain, IDUtil.generateUuid());
    }
}
