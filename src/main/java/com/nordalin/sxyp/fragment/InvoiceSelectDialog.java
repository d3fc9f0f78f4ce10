/*
 * Shows a full-width dialog pinned to the bottom of the screen with three tappable text rows, and
 * reports the tapped row to a registered listener as a type number (1, 2 or 3) plus that row's
 * displayed text. onCreateView inflates the layout and binds the three TextViews and their click
 * handler; onStart then reshapes the dialog window; onDestroyView releases the bindings. The
 * listener is set through setOnSelectTypeClickLinser, and clicks made while none is set are
 * ignored.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;

public class InvoiceSelectDialog extends DialogFragment {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, after which tv1, tv2 and
     * tv3 are null.
     */
    private Unbinder unbinder;
    private InvoiceSelectTypeListener typeListener;

    /**
     * The arguments Bundle stays empty, and the listener is not part of it, so the listener has to
     * be set on the returned instance.
     */
    public static InvoiceSelectDialog newInstance() {
        Bundle args = new Bundle();
        InvoiceSelectDialog fragment = new InvoiceSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        //去掉Dialog默认的padding
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        lp.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width together with BOTTOM gravity stretches the dialog from edge to edge
        // along the bottom, and WRAP_CONTENT lets the inflated layout decide the height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_invoice, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void onClick(View view) {
        // The 0 and empty-name defaults go out only for a view id outside the three cases; onClick
        // is bound to just those three ids, so the type sent is 1 to 3. For example, tapping tv2
        // sends (2, tv2's current text).
        int type =0;
        String name ="";
        switch (view.getId()) {
            case R.id.tv1:
                type=1;
                name=tv1.getText().toString();
                break;
            case R.id.tv2:
                type=2;
                name=tv2.getText().toString();
                break;
            case R.id.tv3:
                type=3;
                name=tv3.getText().toString();
                break;
        }
        notifySelectType(type,name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface InvoiceSelectTypeListener {
        void selectTypeClickLinster(int type, String name);
    }

    public void setOnSelectTypeClickLinser(InvoiceSelectTypeListener listener) {
        this.typeListener = listener;
    }

    private void notifySelectType(int type,String name) {
        // With no listener set, the selection is dropped, and nothing in this method dismisses the
        // dialog.
        if (typeListener != null) {
            typeListener.selectTypeClickLinster(type, name);
        }
    }
}
