package com.nordalin.sxyp.util;

/**
 * Callbacks that a page implements to be told to finish.
 */
public class CallbackHolder {

    public interface Listener {
        void finish();
    }

    public interface Callback {
        void finish();
    }
}
