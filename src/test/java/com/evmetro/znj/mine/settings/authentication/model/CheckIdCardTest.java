package com.evmetro.znj.mine.settings.authentication.model;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the 18-character resident ID number. */
public class CheckIdCardTest {

    @Test
    public void checksLengthDateAndCheckDigit() {
        assertTrue(new CheckIdCard("11010519491231002X").validate());
        // bad check digit
        assertFalse(new CheckIdCard("440300199003071235").validate());
        // 30 February, and a birth date in the future, each with its right check digit
        assertFalse(new CheckIdCard("440300199002301237").validate());
        assertFalse(new CheckIdCard("44030020990101123X").validate());
        // too short
        assertFalse(new CheckIdCard("44030019900307123").validate());
    }
}
