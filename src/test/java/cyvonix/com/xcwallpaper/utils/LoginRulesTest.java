/*
 * Plain JUnit with no Robolectric runner, since the phone and password checks and the digest need
 * no Android classes.
 */
package cyvonix.com.xcwallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules and the password digest the login, register and reset requests rest on. */
public class LoginRulesTest {

    @Test
    public void phoneMustBeAMainlandMobileNumber() {
        // Eleven digits starting with 1 are expected; 13 and 19 prefixes pass while 12 fails, and
        // ten or twelve digits or a letter fail.
        assertTrue(CommonUtils.isValidPhone("13812345678"));
        assertTrue(CommonUtils.isValidPhone("19912345678"));
        assertFalse(CommonUtils.isValidPhone("12812345678"));
        assertFalse(CommonUtils.isValidPhone("1381234567"));
        assertFalse(CommonUtils.isValidPhone("138123456789"));
        assertFalse(CommonUtils.isValidPhone("1381234567a"));
    }

    @Test
    public void passwordIsSixOrMoreLettersAndDigits() {
        assertTrue(CommonUtils.isValidPassword("abc123"));
        assertTrue(CommonUtils.isValidPassword("Password2017"));
        assertFalse(CommonUtils.isValidPassword("abc12"));
        assertFalse(CommonUtils.isValidPassword("abc 123"));
        assertFalse(CommonUtils.isValidPassword("abc_123"));
        // Letters outside ASCII are refused along with spaces and underscores, so only ASCII
        // letters and digits pass.
        assertFalse(CommonUtils.isValidPassword("密码abc123"));
    }

    @Test
    public void digestIsTheMd5OfTheText() throws Exception {
        // The result is lowercased first, so the digest may return hex in either case.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.digest("123456").toLowerCase());
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptUtils.digest("").toLowerCase());
    }
}
