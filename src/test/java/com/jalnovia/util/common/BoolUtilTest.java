/*
 * Pins down which values BoolUtil.trans treats as true: the text 1, t or True, the integer 1, the
 * char T and Boolean.TRUE. Null, 2, 1.0, yes and F are false.
 */
package com.jalnovia.util.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoolUtilTest {

    @Test
    public void readsFlags() {
        assertTrue(BoolUtil.trans("1"));
        assertTrue(BoolUtil.trans("t"));
        assertTrue(BoolUtil.trans("True"));
        assertTrue(BoolUtil.trans(1));
        assertTrue(BoolUtil.trans('T'));
        assertTrue(BoolUtil.trans(Boolean.TRUE));
        assertTrue(BoolUtil.transString(" 1 "));
    }

    @Test
    public void otherValuesAreFalse() {
        assertFalse(BoolUtil.trans(null));
        assertFalse(BoolUtil.trans(2));
        assertFalse(BoolUtil.trans("yes"));
        assertFalse(BoolUtil.trans('F'));
        assertFalse(BoolUtil.trans(1.0));
        // transString trims its input and accepts " 1 ", but unlike trans it rejects T.
        assertFalse(BoolUtil.transString(null));
        assertFalse(BoolUtil.transString("T"));
    }
}
