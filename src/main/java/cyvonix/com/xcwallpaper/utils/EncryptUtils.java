package cyvonix.com.xcwallpaper.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as upper-case hex (the login requests lower-case it for the password).
 */
public class EncryptUtils {

    public static String digest(String text) throws NoSuchAlgorithmException {
        // UTF-8 is fixed, so the digest does not depend on the device's default charset.
        byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The mask gives 0 to 255, and each byte yields exactly two digits, e.g. 10 becomes
            // "0A".
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
