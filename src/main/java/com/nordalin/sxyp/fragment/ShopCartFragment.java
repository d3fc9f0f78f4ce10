/*
 * Shows the logged-in user's shopping cart. initData posts uid and token to the cart query
 * endpoint and splits the reply into valid rows for ShopCartAdapter2, invalid rows for
 * InvalidCartAdapter, or an empty or error view. Selection, quantity and delete actions come back
 * from the adapter listener and the click handler. Each one recomputes the footer from
 * cartAdapter.getSelectCartData(): total price, the 全选(n) count, the settlement button colour and
 * the tips banner. editMode switches the bottom button between settling and deleting, and
 * selectAllFlag records what the next tap on the select-all row will do. Every page started here
 * uses request code 901, and onActivityResult either switches MainActivity's tab or reloads the
 * cart.
 */
package com.nordalin.sxyp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.adapter.InvalidCartAdapter;
import com.nordalin.sxyp.adapter.ShopCartAdapter2;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.model.ShopCartBean;
import com.nordalin.sxyp.model.ShopCartDeleteBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.widget.FullyLinearLayoutManager;
import com.nordalin.sxyp.widget.LoadingDialog;
import com.nordalin.sxyp.widget.NumberPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 购物车
 */

public class ShopCartFragment extends BaseFragment {

    /**
     * ButterKnife binds every field annotated like this in onCreateView, and onDestroyView
     * releases them, so these views can only be touched between those two calls, including from
     * network callbacks.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvShopEdit)
    TextView tvShopEdit;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llTips)
    LinearLayout llTips;
    /**
     * Holds the invalid rows; its section llInvalid is shown only when the latest load returned at
     * least one invalid product.
     */
    @BindView(R.id.rlShopInvalid)
    RecyclerView rlShopInvalid;
    @BindView(R.id.tvInvalid)
    TextView tvInvalid;
    @BindView(R.id.tvClearInvalid)
    TextView tvClearInvalid;
    @BindView(R.id.llInvalid)
    LinearLayout llInvalid;
    @BindView(R.id.rlShopCart)
    RecyclerView rlShopCart;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;
    @BindView(R.id.btSettlement)
    Button btSettlement;
    /**
     * Container for the cart lists; showStatusView always gives it the opposite visibility of
     * llNoData.
     */
    @BindView(R.id.flShop)
    FrameLayout flShop;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.llTotalPrice)
    LinearLayout llTotalPrice;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Its tag holds the type last passed to showStatusView (1 or 2), and onClick reads that tag to
     * decide what the button does.
     */
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;
    private ShopCartAdapter2 cartAdapter;
    /**
     * True means the next tap on llSelect selects every row; false means it clears them. It
     * becomes false only when the selection covers every row of cartAdapter.
     */
    private boolean selectAllFlag = true;
    /**
     * When true, the bottom button deletes the selection instead of settling, the price row is
     * hidden and the tips banner is never shown.
     */
    private boolean editMode = false;
    private InvalidCartAdapter invalidAdapter;
    /**
     * Replaced on each successful status-1 load that carries data; may be null when the reply has
     * no invalid list.
     */
    private List<ShopCartBean.InvalidProductListBean> invalidProducts;

    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static ShopCartFragment newInstance() {
        Bundle args = new Bundle();
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "购物车";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        // Binding must happen before initViews, because initViews writes to the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, view);

        // Registered each time the view is created. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        // initViews ends by calling initData, so the cart request starts as soon as the view
        // exists.
        initViews();

        return view;
    }

    /**
     * Sets up the header, tips text, both lists and their adapters, and the listeners. It calls
     * initData last so the adapters exist before any response arrives.
     */
    private void initViews() {
        tvTitle.setText("购物车");
        tvShopEdit.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);

        // Joins two string resources around a highlighted phrase in a font tag; Html.fromHtml
        // turns the tag into coloured text.
        String tipsStr = getResources().getString(R.string.str_shop_tips) + "<font color='#63acfd'>请分别支付心仪商品；</font>" + getResources().getString(R.string.str_shop_tips_2);
        tvTips.setText(Html.fromHtml(tipsStr));

        rlShopInvalid.setLayoutManager(new FullyLinearLayoutManager(mContext));
        RecyclerView.ItemDecoration lineDeco = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rlShopInvalid.addItemDecoration(lineDeco);
        rlShopInvalid.setNestedScrollingEnabled(false);

        rlShopCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        rlShopCart.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Picasso requests tagged with mContext are paused while the cart list is moving and
        // resumed once it reaches SCROLL_STATE_IDLE, so image loading waits until scrolling stops.
        rlShopCart.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(mContext);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag(mContext);
                } else {
                    picasso.pauseTag(mContext);
                }
            }
        });
        rlShopCart.setNestedScrollingEnabled(false);

        // The adapter receives this fragment as well as the context.
        cartAdapter = new ShopCartAdapter2(mContext, this);
        rlShopCart.setAdapter(cartAdapter);

        invalidAdapter = new InvalidCartAdapter();
        rlShopInvalid.setAdapter(invalidAdapter);
        // Tapping an invalid row opens the product detail web page. The product number is appended
        // as a query parameter and trim strips surrounding whitespace from the built URL. The
        // result returns through onActivityResult under request code 901.
        invalidAdapter.setOnItemClickListener(bean -> {
            String pno = bean.getQualityProduct().getProductNo();
            String baseUrl = ("https://shop.example/index.html#/detail?productNo=" + pno + "&fromPage=sxApp").trim();

            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("htmlKey", baseUrl);
            intent.putExtra("htmlTitleKey", "商品详情");
            intent.putExtra("webViewSetTopMarginKey", false);
            intent.putExtra("webViewShowTitle", false);
            intent.putExtra("isShopcart", true);
            startActivityForResult(intent, 901);
        });

        // The three callbacks cover opening a row, changing a row's quantity and changing the
        // selection.
        cartAdapter.setSelectOnItemClickLinster(new ShopCartAdapter2.CartItemListener() {
            @Override
            public void onItemClickLinster(ShopCartBean.ProductListBean productListBean) {
                // Opens the same detail page with the same extras as a tap on an invalid row.
                String pno = productListBean.getQualityProduct().getProductNo();
                String baseUrl = ("https://shop.example/index.html#/detail?productNo=" + pno + "&fromPage=sxApp").trim();

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("htmlKey", baseUrl);
                intent.putExtra("htmlTitleKey", "商品详情");
                intent.putExtra("webViewSetTopMarginKey", false);
                intent.putExtra("webViewShowTitle", false);
                intent.putExtra("isShopcart", true);
                startActivityForResult(intent, 901);
            }

            @Override
            public void selectNumOnitemClickLinster(ShopCartBean.ProductListBean productListBean,//
                                                    int num, int position, boolean reverseSelect, NumberPickerView mnumberPicker) {
                // The stored quantity is parsed as an int, so a non-numeric quantity throws
                // NumberFormatException. Only the pair stored 10 and requested 10 is skipped
                // without a request. Every other pair, for example 3 to 4, is sent to
                // changeProductNum.
                int isOver = Integer.parseInt(productListBean.getQuantity());
                if (isOver == 10 && num == 10) {

                } else {
                    changeProductNum(productListBean, num, position, reverseSelect, mnumberPicker);
                }
            }

            @Override
            public void selectOnItemClickLinster(List<ShopCartBean.ProductListBean> selectData) {
                // Reset to true first, so only the every-row-selected branch can leave it false.
                selectAllFlag = true;
                updateTotalPrice(selectData);
                if (selectData.size() > 0) {
                    selectAllFlag = true;
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_blue));
                    if (selectData.size() == cartAdapter.getItemCount()) {
                        ivSelect.setImageResource(R.drawable.ic_address_choose_checked);
                        selectAllFlag = false;
                    } else {
                        ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                        selectAllFlag = true;
                    }

                    // The banner shows only when more than one row is selected outside edit mode.
                    // The bottom padding switches between 100dp and 60dp along with it; the same
                    // rule appears in reverseSelect and in the llSelect click.
                    if (selectData.size() > 1 && !editMode) {
                        llTips.setVisibility(View.VISIBLE);
                        llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 100.0F));
                    } else {
                        llTips.setVisibility(View.GONE);
                        llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                    }
                } else {
                    ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
                    selectAllFlag = true;
                    llTips.setVisibility(View.GONE);
                    llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                }
                // Counts units, not rows: two selected rows with quantities 2 and 3 give 全选(5).
                int totalSize = 0;
                for (ShopCartBean.ProductListBean s : selectData) {
                    totalSize += Integer.parseInt(s.getQuantity());
                }
                tvSelectNum.setText("全选(" + totalSize + ")");

            }
        });

        tvClearInvalid.setOnClickListener(v -> showClearInvalidDialog());

        initData();
    }

    /**
     * 更新商品总价
     *
     * @param mSelectCartData 所选商品
     */
    private void updateTotalPrice(List<ShopCartBean.ProductListBean> mSelectCartData) {
        if (mSelectCartData.size() > 0) {
            float totalPrice = 0f;
            for (ShopCartBean.ProductListBean selectData : mSelectCartData) {
                // Price strings are parsed with Float.parseFloat, so float rounding can creep into
                // large sums; formatPrice rounds the result to two places.
                float pprice = Float.parseFloat(selectData.getQualityProduct().getPrice());
                totalPrice += pprice * Integer.parseInt(selectData.getQuantity());
            }
            String pp = formatPrice(totalPrice);
            tvTotalPrice.setText(getResources().getString(R.string.str_button_shop_2) + pp);
        } else {
            tvTotalPrice.setText(getResources().getString(R.string.str_button_shop_2) + "0.00");
        }
    }

    /**
     * 反选重置数据
     */
    private void reverseSelect(int position, boolean status, ShopCartBean.ProductListBean bean) {
        cartAdapter.reverseSelect(position, status);
        List<ShopCartBean.ProductListBean> selectData = cartAdapter.getSelectCartData();
        selectAllFlag = true;
        updateTotalPrice(selectData);
        if (selectData.size() > 0) {
            if (selectData.size() == cartAdapter.getItemCount()) {
                ivSelect.setImageResource(R.drawable.ic_address_choose_checked);
                selectAllFlag = false;
            } else {
                selectAllFlag = true;
            }
            btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_blue));
            if (selectData.size() > 1 && !editMode) {
                llTips.setVisibility(View.VISIBLE);
                llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 100.0F));
            } else {
                llTips.setVisibility(View.GONE);
                llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
            }
        }
        // The updated bean goes back to the adapter after the totals have been computed from the
        // selection read above.
        cartAdapter.nofsetData(position, bean);
        int totalSize = 0;
        for (ShopCartBean.ProductListBean s : selectData) {
            totalSize += Integer.parseInt(s.getQuantity());
        }
        tvSelectNum.setText("全选(" + totalSize + ")");
    }

    /**
     * 数据
     */
    public void initData() {
        // A new dialog is made on every call; it is shown in onStart and dismissed in onFinish,
        // and also in onFailed.
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        HashMap<String, String> topMaps = new HashMap<>();
        //判断是否登录
        if (!AppContext.isLoggedIn || (AppContext.loginUser == null) || TextUtils.isEmpty(AppContext.loginUser.getUid())) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 901);
        } else {
            topMaps.put("uid", AppContext.loginUser.getUid());
            topMaps.put("token", AppContext.loginUser.getToken());
            // Reply handling: status 1 fills the lists; 10 opens login and shows the empty view;
            // any other status shows the empty view and toasts the server message. A body that
            // parses to null is treated like 10, and an empty body changes nothing.
            ApiClient.post(mContext, ApiClient.queryShoppingCartUrl, topMaps, new HttpCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show("网络请求中...");
                }

                @Override
                public void onResult(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        // Gson is given the java.lang.reflect.Type from a fastjson TypeReference
                        // subclass, which keeps the generic ShopCartBean type for parsing.
                        ResponseBean1<ShopCartBean> resultBean1 = gson.fromJson(result, new TypeReference<ResponseBean1<ShopCartBean>>() {
                        }.getType());
                        if (resultBean1 != null) {
                            if (1 == resultBean1.getStatus()) {
                                // The empty view appears only when both lists are empty or the
                                // data is null. For example, no valid rows and 2 invalid ones
                                // first set isEmpty to true, then the invalid branch sets it back
                                // to false, so the cart area shows only the invalid section.
                                boolean isEmpty = false;
                                ShopCartBean shopCartBean = resultBean1.getData();
                                if (shopCartBean != null) {
                                    List<ShopCartBean.ProductListBean> productList = shopCartBean.getProductList();
                                    invalidProducts = shopCartBean.getInvalidProductList();
                                    if (productList != null && productList.size() > 0) {
                                        isEmpty = false;
                                        // The adapter is updated with the new list. An empty
                                        // response clears the previous rows from the adapter.
                                        cartAdapter.update(productList);
                                    } else {
                                        isEmpty = true;
                                        // An empty list is passed rather than skipping the update,
                                        // so rows from an earlier load do not stay on screen.
                                        cartAdapter.update(new ArrayList<ShopCartBean.ProductListBean>());
                                    }
                                    if (invalidProducts != null && invalidProducts.size() > 0) {
                                        isEmpty = false;
                                        llInvalid.setVisibility(View.VISIBLE);
                                        tvInvalid.setText("失效宝贝" + invalidProducts.size() + "件");
                                        invalidAdapter.updata(invalidProducts);
                                    } else {
                                        llInvalid.setVisibility(View.GONE);
                                    }
                                    if (invalidProducts != null && productList != null
                                            && invalidProducts.size() > 0 && productList.size() > 0) {
                                        isEmpty = false;
                                    }

                                    //重置属性
                                    ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                                    tvSelectNum.setText("全选(0)");
                                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
                                    tvTotalPrice.setText(getResources().getString(R.string.str_button_shop_2) + "0.00");
                                    if(llTips.getVisibility()==View.VISIBLE){
                                        llTips.setVisibility(View.GONE);
                                        llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                                    }

                                } else {
                                    isEmpty = true;
                                }
                                // Type 1 gives the empty-cart look and tags btLookAround with 1,
                                // so its tap switches to MainActivity tab 1.
                                showStatusView(isEmpty, 1);
                            } else if (resultBean1.getStatus() == 10) {

                                startActivityForResult(new Intent(mContext, LoginActivity.class), 901);

                                showStatusView(true, 1);
                                cartAdapter.update(new ArrayList<ShopCartBean.ProductListBean>());

                            } else {
                                showStatusView(true, 1);
                                // The server's status message is shown as given.
                                Toast.makeText(mContext,resultBean1.getStatusMessage(),Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            startActivityForResult(new Intent(mContext, LoginActivity.class), 901);

                            showStatusView(true, 1);
                            cartAdapter.update(new ArrayList<ShopCartBean.ProductListBean>());
                        }
                    }
                }

                @Override
                public void onFailed(String errorNo, String strMsg) {
                    super.onFailed(errorNo, strMsg);
                    Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                    showStatusView(true, 2);
                    loadingDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the requested quantity and lets the server decide. On status 1 the bean gets the new
     * quantity and reverseSelect refreshes the row and totals. On any other outcome the picker is
     * set back to getOldNum. It expects AppContext.loginUser to be non-null.
     */
    private void changeProductNum(final ShopCartBean.ProductListBean bean, final int num, final int position,//
                                  final boolean reverseSelect, final NumberPickerView mnumberPicker) {

        // Expects AppContext.loginUser to be set. getUid is called on it without a null check.
        if (!TextUtils.isEmpty(AppContext.loginUser.getUid())) {
            final LoadingDialog loadingDialog = new LoadingDialog(mContext);
            String productNo = bean.getQualityProduct().getProductNo();
            String activityNo = bean.getFromNo();
            HashMap<String, String> topMaps = new HashMap<>();
            topMaps.put("uid", AppContext.loginUser.getUid());
            topMaps.put("token", AppContext.loginUser.getToken());
            topMaps.put("productNo", productNo);
            // The key is sent as "Num" exactly; activityNo is added only when the row has a
            // non-empty fromNo.
            topMaps.put("Num", String.valueOf(num));
            if (!TextUtils.isEmpty(activityNo)) {
                topMaps.put("activityNo", activityNo);
            }

            ApiClient.post(mContext, ApiClient.editShoppingCartUrl, topMaps, new HttpCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show("网络请求中...");
                }

                @Override
                public void onResult(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        ResponseBean resultBean = gson.fromJson(result, new TypeReference<ResponseBean>() {
                        }.getType());
                        if (resultBean != null) {
                            int status = resultBean.getStatus();
                            if (status == 1) {
                                // The quantity is written only after the server accepts it, so the
                                // totals computed next use the accepted value.
                                bean.setQuantity(String.valueOf(num));
                                reverseSelect(position, reverseSelect, bean);
                            } else if (status == 10) {

                                // Status 10 rolls the picker back and shows the token-failure
                                // dialog with the server's detail text.
                                int nums = mnumberPicker.getOldNum();
                                mnumberPicker.setCurrentNum(nums);
                                AuthDialogUtil.tokenFailDialog(mContext, resultBean.getStatusDetail(), null);
                            } else if (status == 11) {
                                ToastUtil.show(resultBean.getStatusDetail());

                                int nums = mnumberPicker.getOldNum();
                                mnumberPicker.setCurrentNum(nums);
                            } else {

                                int nums = mnumberPicker.getOldNum();
                                mnumberPicker.setCurrentNum(nums);
                            }
                        } else {

                            // A body that parses to null opens login and clears the valid rows;
                            // the picker and status view are left as they are.
                            startActivityForResult(new Intent(mContext, LoginActivity.class), 901);

                            cartAdapter.update(new ArrayList<ShopCartBean.ProductListBean>());
                        }
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        // An empty body restores the picker's previous number.
                        mnumberPicker.setCurrentNum(mnumberPicker.getOldNum());
                    }
                }

                @Override
                public void onFailed(String errorNo, String strMsg) {
                    super.onFailed(errorNo, strMsg);
                    loadingDialog.dismiss();

                    int nums = mnumberPicker.getOldNum();
                    mnumberPicker.setCurrentNum(nums);

                    Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    @OnClick({R.id.ivTips, R.id.tvShopEdit, R.id.llSelect, R.id.btLookAround, R.id.btSettlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btLookAround:
                // The tag comes from showStatusView: 1 (empty cart) switches MainActivity to tab
                // 1, and any other value reloads the cart. The cast needs showStatusView to have
                // run first.
                int tag = (Integer) btLookAround.getTag();
                if (tag == 1) {
                    ((MainActivity) getActivity()).showTab(1);
                } else {
                    initData();
                }
                break;
            case R.id.btSettlement:
                // Does nothing when no row is selected. In edit mode it asks to delete; otherwise
                // it checks the selection and opens the order page.
                List<ShopCartBean.ProductListBean> mSelectCartData = cartAdapter.getSelectCartData();
                if (mSelectCartData.size() > 0) {
                    if (editMode) {
                        showDeleteDialog();
                    } else {
                        // Collects the distinct getIsCrossBorder values of the selected rows.
                        // Settlement goes ahead only when there is exactly one value: rows "0","0"
                        // give {"0"} and open the order page, while "0","1" give two values and
                        // show the toast. The set is a field reused across taps, hence the clear.
                        crossBorderTypes.clear();
                        List<ShopCartBean.ProductListBean> mData = new ArrayList<>();
                        for (int i = 0; i < mSelectCartData.size(); i++) {
                            // Param and introduction are set to empty strings on each selected
                            // product before serialising, so those fields go to the order page
                            // empty.
                            mSelectCartData.get(i).getQualityProduct().setParam("");
                            mSelectCartData.get(i).getQualityProduct().setIntroduction("");
                            mData.add(mSelectCartData.get(i));
                            String isCrossBorder = mSelectCartData.get(i).getIsCrossBorder();
                            crossBorderTypes.add(isCrossBorder);
                        }
                        if (crossBorderTypes.size() == 1) {
                            // The selected rows are sent to the order page as a JSON array in the
                            // ShopListData extra.
                            String jsonStr = new Gson().toJson(mData);
                            String baseUrl = "https://shop.example/index.html#/Confirmorder?fromPage=sxApp";
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("htmlKey", baseUrl.trim());
                            intent.putExtra("htmlTitleKey", "确认订单");
                            intent.putExtra("webViewGoBackKey", true);
                            intent.putExtra("lianlianzhifu", false);
                            intent.putExtra("webViewShowTitle", false);
                            intent.putExtra("ShopListData", jsonStr);
                            intent.putExtra("isShopcart", true);
                            startActivityForResult(intent, 901);
                        } else {
                            Toast.makeText(mContext, "请分开结算全球购商品和其他商品", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.ivTips:
                llTips.setVisibility(View.GONE);
                // Closing the banner restores the 60dp bottom padding it had added 40dp to.
                llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                break;
            case R.id.tvShopEdit:
                // Toggling edit mode clears the selection both ways and resets the footer. Leaving
                // it shows the price row and the settlement text; entering it switches the button
                // to delete text and makes the price row INVISIBLE, which keeps its space in the
                // layout.
                if (editMode) {
                    editMode = false;
                    selectAllFlag = true;
                    tvShopEdit.setText("编辑");
                    cartAdapter.selectAll(false);
                    btSettlement.setText(getString(R.string.str_button_shop));
                    llTotalPrice.setVisibility(View.VISIBLE);
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
                    ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                    tvTotalPrice.setText(getResources().getString(R.string.str_button_shop_2) + "0.00");
                    tvSelectNum.setText("全选(0)");
                } else {
                    editMode = true;
                    selectAllFlag = true;
                    tvShopEdit.setText("完成");
                    btSettlement.setText(getString(R.string.str_button_shop_delete));
                    llTotalPrice.setVisibility(View.INVISIBLE);
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
                    ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                    cartAdapter.selectAll(false);
                    tvSelectNum.setText("全选(0)");
                    if(llTips.getVisibility()==View.VISIBLE){
                        llTips.setVisibility(View.GONE);
                        llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                    }
                }
                break;
            case R.id.llSelect:
                // Select-all flips on selectAllFlag and then recomputes the total, count and
                // banner from the adapter's selection, using the same rules as the selection
                // listener.
                if (selectAllFlag) {
                    selectAllFlag = false;
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_blue));
                    ivSelect.setImageResource(R.drawable.ic_address_choose_checked);
                    cartAdapter.selectAll(true);
                } else {
                    selectAllFlag = true;
                    btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
                    ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
                    cartAdapter.selectAll(false);
                }
                List<ShopCartBean.ProductListBean> selectData = cartAdapter.getSelectCartData();
                updateTotalPrice(selectData);
                int totalSize = 0;
                for (ShopCartBean.ProductListBean s : selectData) {
                    totalSize += Integer.parseInt(s.getQuantity());
                }
                tvSelectNum.setText("全选(" + totalSize + ")");
                if (selectData.size() > 1 && !editMode) {
                    llTips.setVisibility(View.VISIBLE);
                    llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 100.0F));
                } else {
                    llTips.setVisibility(View.GONE);
                    llShop.setPadding(0, 0, 0, TitleBarUtil.dipToPx(mContext, 60.0F));
                }
                break;
        }
    }

    /**
     * 删除所选宝贝的Dialog
     */
    private void showDeleteDialog() {
        final PopDialogFragment dialog = PopDialogFragment.newDialog(true,
                false,
                "删除提示",
                "确定要从购物车删除所选商品？",
                "取消",
                "确定",
                null);
        dialog.setOnClickListen(new PopDialogFragment.DialogClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                List<ShopCartBean.ProductListBean> mSelectCartData = cartAdapter.getSelectCartData();
                String productNo = joinProductNos(mSelectCartData);
                if (!TextUtils.isEmpty(productNo)) {
                    deleteProducts(productNo, "1");
                }
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "TAG");
    }

    /**
     * 清空失效宝贝的Dialog
     */
    private void showClearInvalidDialog() {
        final PopDialogFragment popDialogFragment = PopDialogFragment.newDialog(true,
                false,
                "清空失效宝贝",
                "确定清空失效宝贝",
                "取消",
                "确定",
                null);

        popDialogFragment.setOnClickListen(new PopDialogFragment.DialogClickListener() {
            @Override
            public void leftClick() {
                popDialogFragment.dismiss();
            }

            @Override
            public void rightClick() {
                if (invalidAdapter != null) {
                    List<ShopCartBean.InvalidProductListBean> allData = invalidAdapter.getAllData();
                    String productNoStr = joinInvalidProductNos(allData);
                    deleteProducts(productNoStr, "2");
                }
                popDialogFragment.dismiss();
            }
        });
        popDialogFragment.show(getChildFragmentManager(), "popDialogFragment");

    }


    private boolean hasCrossBorder = true;
    /**
     * Filled and read only by the settlement branch of onClick.
     */
    private HashSet<String> crossBorderTypes = new HashSet<>();

    /**
     * 拼接所选商品编号
     *
     * @param mSelectCartData 所选数据
     */
    private String joinProductNos(List<ShopCartBean.ProductListBean> mSelectCartData) {
        String mProductNo = "";
        StringBuilder sb = new StringBuilder();
        if (mSelectCartData.size() > 1) {
            for (ShopCartBean.ProductListBean selectData : mSelectCartData) {
                String productNo = selectData.getQualityProduct().getProductNo();
                if ("1".equals(selectData.getQualityProduct().getIsCrossBorder())) {
                    hasCrossBorder = true;
                }
                if (productNo.length() > 0) {
                    String activityNoStr = selectData.getFromNo();
                    if (!TextUtils.isEmpty(activityNoStr)) {
                        sb.append(",").append(productNo).append("-").append(activityNoStr);
                    } else {
                        sb.append(",").append(productNo);
                    }
                } else {
                    sb.append(productNo);
                }
            }
            mProductNo = sb.toString();
        } else {
            ShopCartBean.ProductListBean selectData = mSelectCartData.get(0);
            String productNo = selectData.getQualityProduct().getProductNo();
            String activityNoStr = selectData.getFromNo();
            if (!TextUtils.isEmpty(activityNoStr)) {
                sb.append(productNo).append("-").append(activityNoStr);
                mProductNo = sb.toString();
            } else {
                mProductNo = productNo;
            }
        }
        return mProductNo;
    }

    /**
     * Same format as joinProductNos, applied to invalid rows: several rows give ",A-X,B" and one
     * row gives "A-X" or "A".
     */
    private String joinInvalidProductNos(List<ShopCartBean.InvalidProductListBean> mSelectCartData) {
        String mProductNo = "";
        StringBuilder sb = new StringBuilder();
        if (mSelectCartData.size() > 1) {
            for (ShopCartBean.InvalidProductListBean s : mSelectCartData) {
                String productNo = s.getQualityProduct().getProductNo();
                //全球购要单独支付
                if ("1".equals(s.getQualityProduct().getIsCrossBorder())) {
                    hasCrossBorder = true;
                }
                if (productNo.length() > 0) {
                    String activityNoStr = s.getFromNo();
                    if (!TextUtils.isEmpty(activityNoStr)) {
                        sb.append(",").append(productNo).append("-").append(activityNoStr);
                    } else {
                        sb.append(",").append(productNo);
                    }
                } else {
                    sb.append(productNo);
                }
            }
            mProductNo = sb.toString();
        } else {
            ShopCartBean.InvalidProductListBean s = mSelectCartData.get(0);
            String productNo = s.getQualityProduct().getProductNo();
            String activityNoStr = s.getFromNo();
            if (!TextUtils.isEmpty(activityNoStr)) {
                sb.append(productNo).append("-").append(activityNoStr);
                mProductNo = sb.toString();
            } else {
                mProductNo = productNo;
            }
        }
        return mProductNo;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Type 1 shows the empty-cart image and texts, and type 2 shows the network-error ones; any
     * other type leaves them as they were but still sets the tag. isShow swaps llNoData with the
     * cart container and hides the edit button while the status view is up.
     */
    private void showStatusView(boolean isShow, int type) {
        switch (type) {
            case 1:
                ivEmpty.setImageResource(R.drawable.shopping_empty_icon);
                tvEmpty.setText(mContext.getString(R.string.str_no_data));
                btLookAround.setText(mContext.getString(R.string.str_no_data_button));
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.ic_error);
                tvEmpty.setText(mContext.getString(R.string.str_no_network));
                btLookAround.setText(mContext.getString(R.string.str_no_network_button));
                break;
        }
        btLookAround.setTag(type);
        llNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
        flShop.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tvShopEdit.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 价格保留两位小数
     */
    private String formatPrice(float szPrice) {
        // "#0.00" always gives at least one integer digit and exactly two decimals: 0.5 becomes
        // "0.50" and 1234.567 becomes "1234.57". DecimalFormat rounds half-even and uses the
        // default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#0.00");
        String format = df.format(szPrice);
        return format;
    }

    /**
     * 删除商品
     *
     * @param productNos 商品编号
     * @param type       "1" 删除所选，"2" 清空失效宝贝
     */
    private void deleteProducts(String productNos, final String type) {
        HashMap<String, String> maps = new HashMap<>();
        // Assumes AppContext.loginUser is set, as getUid and getToken are called on it directly.
        maps.put("uid", AppContext.loginUser.getUid());
        maps.put("token", AppContext.loginUser.getToken());
        maps.put("productNo", productNos);

        ApiClient.post(mContext, ApiClient.delShoppingCartUrl,maps,new HttpCallback(){

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ShopCartDeleteBean resultBean = gson.fromJson(result, new TypeReference<ShopCartDeleteBean>() {
                    }.getType());
                    if (resultBean != null) {

                        String status = resultBean.getStatus();
                        // The status is a string here, compared without regard to case against "1"
                        // and "10".
                        if (String.valueOf(1).equalsIgnoreCase(status)){
                            if ("1".equals(type)) {
                                //清空所选
                                removeSelectedItems();
                            } else {
                                llInvalid.setVisibility(View.GONE);
                                //清空失效词条
                                invalidAdapter.deleteItem(invalidAdapter.getAllData());
                                if (cartAdapter.getItemCount() > 0) {
                                    showStatusView(false, 1);
                                } else {
                                    showStatusView(true, 1);
                                }
                            }
                        } else if ((String.valueOf(10)).equalsIgnoreCase(status)){

                            AuthDialogUtil.tokenFailDialog(mContext, resultBean.getStatusDetail(), null);

                        }



                    }
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 清空所选
     */
    private void removeSelectedItems() {
        List<ShopCartBean.ProductListBean> mSelectCartData = cartAdapter.getSelectCartData();
        cartAdapter.deleteItem(mSelectCartData);

        if (cartAdapter.getItemCount() == 0) {
            if (invalidAdapter.getAllData().size() > 0) {
                showStatusView(false, 1);
            } else {
                showStatusView(true, 1);
            }
            editMode = false;
            selectAllFlag = true;
            tvShopEdit.setText("编辑");
            btSettlement.setText(getString(R.string.str_button_shop));
            llTotalPrice.setVisibility(View.VISIBLE);
        }
        ivSelect.setImageResource(R.drawable.ic_address_choose_normal);
        tvSelectNum.setText("全选(0)");
        btSettlement.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_D7D7D));
        tvTotalPrice.setText(getResources().getString(R.string.str_button_shop_2) + "0.00");
    }

    /**
     * Delivered on the main thread for the "eventbus_update_token_reset" tag, and only while
     * registered; the payload is ignored and the cart is reloaded.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_update_token_reset")
    public void Event(Object response) {
        initData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 901:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int mPosition = data.getIntExtra("mPosition", 4);
                    boolean hasBack = data.getBooleanExtra("isBack", true);
                    if (hasBack) {
                        ((MainActivity) mContext).showTab(mPosition);
                    } else {
                        initData();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
