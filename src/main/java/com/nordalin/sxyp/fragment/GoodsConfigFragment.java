/*
 * Shows a product's introduction or a short summary in one text view, switched by two tab headers.
 * newInstance stores the product in the arguments, and onCreateView reads it back. It wires both
 * headers to onClick and selects the introduction by calling onClick itself. onClick recolours the
 * headers before filling the text, so the highlight moves even with no product.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.GoodDetailBean;

/**
 * "商品" pane of the product page: two tabs over one text area, the introduction ("商品介绍") and
 * the product's parameters ("规格参数").
 */
public class GoodsConfigFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;
    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Unbinder unbinder;
    /**
     * Found inside flContent by hand, not bound by ButterKnife.
     */
    private TextView contentView;
    private GoodDetailBean goodDetail;

    public static GoodsConfigFragment newInstance(GoodDetailBean goodDetail) {
        GoodsConfigFragment fragment = new GoodsConfigFragment();
        Bundle bundle = new Bundle();
        // Kept as a Serializable argument, so the product comes back when the fragment is
        // recreated.
        bundle.putSerializable("gooddetail", goodDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        // Null: this pane reports no Analytics page of its own.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_config, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments exist only when the fragment was made through newInstance.
        goodDetail = (GoodDetailBean) getArguments().getSerializable("gooddetail");
        contentView = flContent.findViewById(R.id.tv_goods_config_content);
        llGoodsDetail.setOnClickListener(this);
        llGoodsConfig.setOnClickListener(this);
        // Every new view starts on the introduction tab.
        onClick(llGoodsDetail);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any view other than llGoodsDetail selects the parameters tab.
        boolean detail = v == llGoodsDetail;
        tvGoodsDetail.setTextColor(getResources().getColor(detail ? R.color.c_blue : R.color.c_000000));
        tvGoodsConfig.setTextColor(getResources().getColor(detail ? R.color.c_000000 : R.color.c_blue));
        // Colours are already switched; with no product the text is left as it is.
        if (goodDetail == null) {
            return;
        }
        if (detail) {
            String html = goodDetail.getIntroduction();
            // The introduction is HTML; a null one shows empty text.
            contentView.setText(html == null ? "" : Html.fromHtml(html));
        } else {
            // For name X, price 5999 and monthly 500 this reads 商品名称：X, 价格：5999元, 月供：500元 on three
            // lines; a null field prints "null".
            contentView.setText("商品名称：" + goodDetail.getProductName() + "\n价格：" + goodDetail.getJdPrice()
                    + "元\n月供：" + goodDetail.getMonthAmount() + "元");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is torn down.
        unbinder.unbind();
    }
}
