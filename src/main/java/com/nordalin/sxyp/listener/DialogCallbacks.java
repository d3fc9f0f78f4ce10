/*
 * Groups two dialog click callbacks; the action variant defines cancel and confirm codes.
 */
package com.nordalin.sxyp.listener;

public class DialogCallbacks {
    public interface DialogClickListener {
        void onDialogClick(int which);
    }

    public interface DialogActionListener {

        /**
         * Values for which: 0 cancel, 1 confirm.
         */
        public static final int TYPE_CANCEL = 0;
        public static final int TYPE_CONFIRM = 1;

        void onDialogClick(int which);
    }
}
