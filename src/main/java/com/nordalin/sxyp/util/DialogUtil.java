/*
 * Shows a two-button alert and turns the user's choice into one call on a
 * DialogCallbacks.DialogActionListener, so a caller handles both answers in one method keyed by
 * type.
 */
package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nordalin.sxyp.listener.DialogCallbacks;

public class DialogUtil {

    /** The left button reports TYPE_CANCEL, the right one TYPE_CONFIRM. */
    public static void showTwoBtnDialog(Activity activity, String title, String msg, String leftBtn, String rightBtn,
                                        final DialogCallbacks.DialogActionListener listener) {
        // The dialog stays cancellable by the back key or an outside tap, and a cancel of that
        // kind calls neither button's listener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(leftBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after either button, so the listener only has
                        // to act on the choice.
                        listener.onDialogClick(DialogCallbacks.DialogActionListener.TYPE_CANCEL);
                    }
                })
                .setPositiveButton(rightBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogClick(DialogCallbacks.DialogActionListener.TYPE_CONFIRM);
                    }
                })
                .show();
    }
}
