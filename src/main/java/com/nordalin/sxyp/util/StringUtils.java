package com.nordalin.sxyp.util;

public class StringUtils {

    /** Whether s is null or only blanks. */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean notEmpty(String s) {
        return !isNull(s);
    }
}
