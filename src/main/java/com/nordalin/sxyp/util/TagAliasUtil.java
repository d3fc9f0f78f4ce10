package com.nordalin.sxyp.util;

import java.util.regex.Pattern;

public class TagAliasUtil {

    /** Push tags and aliases: letters, digits, Chinese and _!@#$&*+=.| only. */
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return s != null && VALID.matcher(s).matches();
    }
}
