package com.nordalin.sxyp.widget.keymanager;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Types the keys of a NumKeyBoardView into an EditText (always at its end) in place of the system
 * keyboard, and shows or hides the keypad. The hide key closes it and calls onHideKey, the confirm
 * key closes it and calls onConfirm; each show or hide calls onStateChange.
 */
public class KeyBoardHelper implements KeyboardView.OnKeyboardActionListener {

    private final Context context;
    private final EditText editText;
    private final NumKeyBoardView keyboardView;
    private KeyBoardListener listener;

    public KeyBoardHelper(Context context, EditText editText, NumKeyBoardView keyboardView) {
        this.context = context;
        this.editText = editText;
        this.keyboardView = keyboardView;
        keyboardView.setOnKeyboardActionListener(this);
        editText.setShowSoftInputOnFocus(false);
        // Back first closes an open keypad, as the hide key does. This is left to owners that do
        // not listen (MainActivity closes it in its own onKeyDown).
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || listener == null || keyboardView.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hideKeyboard();
                listener.onHideKey();
            }
            return true;
        });
    }

    public void setOnKeyBoardChangeListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public void showNumKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        setVisibility(View.GONE);
    }

    private void setVisibility(int visibility) {
        if (keyboardView.getVisibility() == visibility) return;
        keyboardView.setVisibility(visibility);
        if (listener != null) listener.onStateChange();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (text.length() > 0) text.delete(text.length() - 1, text.length());
                break;
            case Keyboard.KEYCODE_CANCEL:
                hideKeyboard();
                if (listener != null) listener.onHideKey();
                break;
            case Keyboard.KEYCODE_DONE:
                hideKeyboard();
                if (listener != null) listener.onConfirm();
                break;
            default:
                text.append((char) primaryCode);
        }
        editText.setSelection(text.length());
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    public interface KeyBoardListener {
        void onStateChange();

        void onConfirm();

        void onHideKey();
    }
}
