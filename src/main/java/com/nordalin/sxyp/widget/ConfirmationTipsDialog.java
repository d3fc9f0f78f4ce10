/*
 * Shows a no-title dialog whose list is filled in onCreateView from the product list handed to
 * newInstance. The products live only in a field, so the view reads them from there and not from
 * the arguments. The view bindings made when the view is built are released in onDestroyView, and
 * onClick closes both the dialog and its hosting activity.
 */
package com.nordalin.sxyp.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.ProductTipsAdapter;
import com.nordalin.sxyp.model.ShopCartBean;

import java.util.List;

/**
 * Lists the products of an order that the server refused, each with its error message. The button
 * closes the order screen, taking the user back to the cart.
 */
public class ConfirmationTipsDialog extends DialogFragment {

    @BindView(R.id.rlTips)
    RecyclerView rlTips;
    @BindView(R.id.tvBackShop)
    TextView tvBackShop;
    private Unbinder unbinder;
    /**
     * Kept in memory only, not in the arguments.
     */
    private List<ShopCartBean.ProductListBean> products;

    public static ConfirmationTipsDialog newInstance(List<ShopCartBean.ProductListBean> products) {
        ConfirmationTipsDialog dialog = new ConfirmationTipsDialog();
        dialog.products = products;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirmation_tips, container, false);
        unbinder = ButterKnife.bind(this, view);
        rlTips.setLayoutManager(new LinearLayoutManager(getContext()));
        ProductTipsAdapter adapter = new ProductTipsAdapter(getContext());
        rlTips.setAdapter(adapter);
        // A fragment rebuilt by the system comes back without products, so the list is then left
        // empty.
        if (products != null) adapter.updata(products);
        return view;
    }

    public void onClick(View view) {
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is gone keeps the fragment from holding views that no longer
        // show.
        unbinder.unbind();
    }
}
