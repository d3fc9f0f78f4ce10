/*
 * Shows a two-button prompt whose texts and flags travel in the fragment arguments: newDialog sets
 * them, and onCreate and onCreateView read them back. The click listener lives in a plain field,
 * not in the arguments, so it is set only by newDialog or setOnClickListen and is not restored
 * when the system recreates the fragment. onClick hands each press to that listener, or dismisses
 * the dialog when none is set.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Two-button prompt: a title, a message, a left (cancel) and a right (confirm) button. The
 * listener is told which button was pressed; without one, a button just closes the dialog.
 */
public class PopDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Not kept in the arguments, so it is null after the fragment is recreated until
     * setOnClickListen is called again.
     */
    private DialogClickListener listener;

    public interface DialogClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * showTitle hides the title row when false; cancelable lets Back and a tap outside close the
     * dialog.
     */
    public static PopDialogFragment newDialog(boolean showTitle, boolean cancelable, String title, String message,
                                              String leftText, String rightText, DialogClickListener listener) {
        PopDialogFragment dialog = new PopDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("showTitle", showTitle);
        args.putBoolean("cancelable", cancelable);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("left", leftText);
        args.putString("right", rightText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setOnClickListen(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own title bar. The title shown is the row from the layout, which
        // showTitle hides.
        setStyle(STYLE_NO_TITLE, 0);
        // Read in onCreate so the setting is in place before the dialog is shown.
        setCancelable(getArguments().getBoolean("cancelable"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.fragment_pop_dialog, container, false);
        TextView title = view.findViewById(R.id.tv_pop_title);
        title.setText(args.getString("title"));
        title.setVisibility(args.getBoolean("showTitle") ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_pop_message)).setText(args.getString("message"));
        TextView left = view.findViewById(R.id.tv_pop_left);
        left.setText(args.getString("left"));
        left.setOnClickListener(this);
        TextView right = view.findViewById(R.id.tv_pop_right);
        right.setText(args.getString("right"));
        right.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Once a listener is set, pressing a button does not close the dialog; dismissing it is
        // left to the listener.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_pop_left) {
            listener.leftClick();
        } else {
            listener.rightClick();
        }
    }
}
