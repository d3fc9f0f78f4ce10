package com.nordalin.sxyp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Spinner with a message shown while a request runs. Touches outside do not close it; Back does.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tvLoadingMessage);
    }

    /**
     * Shows the dialog with msg in place of the current message.
     */
    public void show(String msg) {
        messageView.setText(msg);
        show();
    }
}
