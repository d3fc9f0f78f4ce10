package com.nordalin.sxyp.widget.keymanager;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.nordalin.sxyp.R;

/**
 * On-screen keypad for amounts: digits, delete, hide and confirm (res/xml/keyboard_amount.xml).
 * KeyBoardHelper types its keys into a field and shows or hides it.
 */
public class NumKeyBoardView extends KeyboardView {

    public NumKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyboard(new Keyboard(context, R.xml.keyboard_amount));
        setPreviewEnabled(false);
    }
}
