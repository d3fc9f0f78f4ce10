package com.nordalin.sxyp.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a loan amount a whole number of yuan in decimal digits: other characters are dropped, and
 * an insertion that would give a leading zero or more than nine digits (past what the amount
 * checks can parse as an int) is refused.
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions always pass.
        if (start == end) return null;
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        String result = dest.subSequence(0, dstart) + digits.toString() + dest.subSequence(dend, dest.length());
        if (result.startsWith("0") || result.length() > 9) return "";
        return digits.length() == end - start ? null : digits;
    }
}
