/*
 * Checks ValidUtils against accepted and rejected samples: the cases expect 11-digit phones
 * starting with 1, passwords of six or more characters without spaces, and emails whose domain
 * contains a dot.
 */
package com.yaming.valid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidUtilsTest {

    @Test
    public void phonePasswordAndEmailRules() {
        assertTrue(ValidUtils.isValidPhone("13800138000"));
        assertFalse(ValidUtils.isValidPhone("1380013800"));
        assertFalse(ValidUtils.isValidPhone("23800138000"));
        assertTrue(ValidUtils.isValidPassword("abc123"));
        assertFalse(ValidUtils.isValidPassword("abc12"));
        assertFalse(ValidUtils.isValidPassword("abc 123"));
        assertTrue(ValidUtils.isEmail("a.b@example.com"));
        assertFalse(ValidUtils.isEmail("a.b@example"));
    }
}
