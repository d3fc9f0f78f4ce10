package com.nordalin.sxyp.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords travel as their SHA-256 digest, never as typed; request parameters are signed with
 * the SHA-256 digest of their text (which includes the app key). Both are lowercase hex.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return sha256Hex(password);
    }

    public static String signContent(String content) {
        return sha256Hex(content);
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
