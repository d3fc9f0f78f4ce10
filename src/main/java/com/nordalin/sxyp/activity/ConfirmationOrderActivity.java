/*
 * Shows the order confirmation screen for a list of cart products passed in through the launching
 * Intent, and submits that order to the server. onCreate reads the product list and source page,
 * then initViews wires the click handlers and calls refreshOrderData. refreshOrderData sums the
 * price and starts three requests: the default address, the last-used invoice details, and, for a
 * single product, a red bag. Fields such as addressNo, invoiceType, useRedBag, redBagId and
 * totalPrice are filled by those callbacks, the invoice dialog and onActivityResult. submitOrder
 * reads them to build the request, and on success opens the cashier screen and closes this one.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.nordalin.sxyp.ActivityManagerHolder;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.ShopCartAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.InvoiceSelectDialog;
import com.nordalin.sxyp.model.ConfirTipsBean;
import com.nordalin.sxyp.model.CouponBean;
import com.nordalin.sxyp.model.InvoiceMessageBean;
import com.nordalin.sxyp.model.NewAddOrderBean;
import com.nordalin.sxyp.model.OrderInvoiceBean;
import com.nordalin.sxyp.model.QueryReceiptAddressBean;
import com.nordalin.sxyp.model.ReceivingAddressBean;
import com.nordalin.sxyp.model.RedBagBean;
import com.nordalin.sxyp.model.ShopCartBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.ConfirmationTipsDialog;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ConfirmationOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout   rlTitle;
    @BindView(R.id.tvName)
    TextView         tvName;
    @BindView(R.id.tvPhone)
    TextView         tvPhone;
    @BindView(R.id.tvDefaultAddress)
    TextView         tvDefaultAddress;
    @BindView(R.id.ivAddress)
    ImageView        ivAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout   rlAddress;
    @BindView(R.id.rlOrder)
    RecyclerView     rlOrder;
    @BindView(R.id.tvPayment)
    TextView         tvPayment;
    @BindView(R.id.btOrder)
    Button           btOrder;
    @BindView(R.id.rlAddressSelect)
    RelativeLayout   rlAddressSelect;
    @BindView(R.id.llNoAddress)
    LinearLayout     llNoAddress;
    @BindView(R.id.llRedBag)
    LinearLayout     llRedBag;
    @BindView(R.id.tvRedBag)
    TextView         tvRedBag;
    @BindView(R.id.tvInvoice)
    TextView         tvInvoice;
    @BindView(R.id.llCompany)
    LinearLayout     llCompany;
    @BindView(R.id.llPerson)
    LinearLayout     llPerson;
    @BindView(R.id.llInvoice)
    LinearLayout     llInvoice;
    @BindView(R.id.ll_title)
    LinearLayout     llTitle;
    @BindView(R.id.edRecognitionPersion)
    EditText         edRecognitionPersion;
    @BindView(R.id.edRise)
    EditText         edRise;
    @BindView(R.id.edMailbox)
    EditText         edMailbox;
    @BindView(R.id.edRecognition)
    EditText         edRecognition;
    @BindView(R.id.iv_right_menu)
    ImageView        ivRightMenu;
    @BindView(R.id.tv_right_menu)
    TextView         tvRightMenu;
    @BindView(R.id.tvShopEdit)
    TextView         tvShopEdit;
    @BindView(R.id.slLayout)
    NestedScrollView slLayout; //滑动

    /**
     * Request code for the red bag picker; onActivityResult only handles its result when
     * resultCode is 1, not RESULT_OK.
     */
    private static final int                                  redPacketRequestCode = 0x00000011; //选择红包请求码
    private              ShopCartAdapter                      productAdapter; //商品列表适配器
    /**
     * The product list from the Intent; it feeds the adapter, the price sum and the submitted
     * JSON, and showErrorTips writes error messages into its items.
     */
    private              List<ShopCartBean.ProductListBean>   productList; //商品列表
    /**
     * Sum of quantity times price for every product, recomputed in refreshOrderData; red bag
     * amounts are subtracted only in the displayed text, never from this field.
     */
    private              float                                totalPrice; // 总价格
    /**
     * Address id of the chosen address, set from the default-address response or from the address
     * picker result; submitOrder refuses to send while it is empty.
     */
    private              String                               addressNo; //收货地址id

    /**
     * Sent as redBagId only while useRedBag is true, so a stale value is harmless once the red bag
     * is deselected.
     */
    private String redBagId = ""; //红包id

    /**
     * Extra keys shared by start() and onCreate; both sides must use the same constants.
     */
    public static final String orderDateKey   = "OrderDate";
    public static final String orderFromPageKey   = "orderFromPage";//订单来源页面
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * First address from the default-address response; addresses picked on the address screen only
     * update addressNo and the views, not this field.
     */
    private QueryReceiptAddressBean.DataBean selectedAddress;
    private String fromPage = "";
    /**
     * Created in initViews and shown or dismissed by the loadDefaultAddress callbacks, so it must
     * exist before refreshOrderData runs.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected String getLayoutTitle() {
        // Returns no title; initViews sets the title text on tvTitle directly.
        return null;
    }

    /**
     * Launches this screen with the products to order and a source-page tag that is later sent as
     * the frompage parameter.
     */
    public static void start(Activity activity, List<ShopCartBean.ProductListBean> productList, String fromPage) {
        Intent intent = new Intent(activity, ConfirmationOrderActivity.class);
        // The list is cast to Serializable, so the runtime list type must implement it or the cast
        // throws ClassCastException.
        intent.putExtra(orderDateKey, (Serializable) productList);
        intent.putExtra(orderFromPageKey, fromPage);
        activity.startActivity(intent);
    }

    /**
     * True while a red bag applies to the order; set by loadRedBag or the red bag picker, and
     * cleared when the picker returns the "不使用" choice.
     */
    private boolean useRedBag = false; //是否使用红包

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(activity, llTitle);

        // Both extras are read before initViews, because refreshOrderData inside it needs
        // productList and submitOrder later sends fromPage.
        productList = (List<ShopCartBean.ProductListBean>) getIntent().getSerializableExtra(orderDateKey);
        fromPage = getIntent().getStringExtra(orderFromPageKey);
        initViews();

    }

    private void initViews() {
        tvTitle.setText("确认订单");
        loadingDialog = new LoadingDialog(activity);
        // Nested scrolling is turned off so the product list grows to full height and the outer
        // NestedScrollView does the scrolling.
        rlOrder.setLayoutManager(new LinearLayoutManager(this));
        rlOrder.setNestedScrollingEnabled(false);
        productAdapter = new ShopCartAdapter(activity);
        rlOrder.setAdapter(productAdapter);

        // Passes the first product's number to the red bag list, matching loadRedBag, which also
        // queries by the first product only.
        llRedBag.setOnClickListener(v -> {
            String productNo = productList.get(0).getQualityProduct().getProductNo();
            Intent intent = new Intent(activity, MyRedPacketActivity.class);
            intent.putExtra("redPacketKey", "不使用"); //不使用红包
            intent.putExtra("firstpayment", "不使用"); //首付款
            intent.putExtra("upCategoryTypeKey", productNo);
            startActivityForResult(intent, redPacketRequestCode);
        }); //选择红包
        // Back arrow finishes through the activity manager without setting a result, unlike the
        // hardware back key in onKeyDown.
        ivBack.setOnClickListener(v -> ActivityManagerHolder.getActivitysManager().finishActivity(activity));
        llInvoice.setOnClickListener(v -> {
            InvoiceSelectDialog invoiceSelectDialog = InvoiceSelectDialog.newInstance();
            // Type 1 hides both invoice forms; type 2 shows the personal email form; type 3 shows
            // the company form. The stored type later decides what submitOrder validates and
            // sends.
            invoiceSelectDialog.setOnSelectTypeClickLinser((type, content) -> {
                tvInvoice.setText(content);
                invoiceType = type;
                switch (invoiceType) {
                    case 1:
                        llCompany.setVisibility(View.GONE);
                        llPerson.setVisibility(View.GONE);
                        break;
                    case 2:
                        llPerson.setVisibility(View.VISIBLE); //个人
                        llCompany.setVisibility(View.GONE);
                        break;
                    case 3:
                        llPerson.setVisibility(View.GONE); //公司
                        llCompany.setVisibility(View.VISIBLE);
                        break;
                }
                invoiceSelectDialog.dismiss();
            });
            invoiceSelectDialog.show(getSupportFragmentManager(), "DIALOG");
        });  //选择发票抬头
        // The address picker only opens when logged in; its result arrives in onActivityResult
        // under request code 19.
        rlAddressSelect.setOnClickListener(v -> {
            //判断是否登录
            if (AppContext.isLoggedIn) {
                Intent intent = new Intent();
                intent.setClass(activity, MyReceivingAddressActivity.class);
                // Flag telling the address screen to return the chosen address as the "setAddress"
                // extra, which case 19 below reads.
                intent.putExtra("setConsigneeAddressKey", true);
                startActivityForResult(intent, 19);
            }
        });//选择地址
        btOrder.setOnClickListener(v -> submitOrder());
        // Runs once at startup; case 901 in onActivityResult reloads only the address and invoice
        // parts.
        refreshOrderData();
    }

    /**
     * Refreshes the adapter and price from productList, then starts the address, invoice and
     * optional red bag requests, whose callbacks fill the remaining fields.
     */
    private void refreshOrderData() {
        //刷新订单数据
        if (productList != null) {
            productAdapter.update(productList);
            // Reset before summing so a repeated call does not add onto the previous total.
            totalPrice = 0.0f;
            for (ShopCartBean.ProductListBean product : productList) {
                String productCount = product.getQuantity();
                // Quantity and price arrive as strings; for example, "2" × "12.5" plus "1" × "3"
                // gives totalPrice 28.0, shown as 28.00.
                float count = Float.parseFloat(productCount);
                float productPrice = Float.parseFloat(product.getQualityProduct().getPrice());
                totalPrice += count * productPrice;
            }
            tvPayment.setText(getResources().getString(R.string.str_button_shop_2) + formatPrice(totalPrice));
        }
        //加载默认地址
        loadDefaultAddress();
        // Prefills the invoice forms with the user's last invoice; it does not change invoiceType,
        // so nothing is sent until a type is chosen.
        loadInvoiceInfo();
        // Red bags are only queried for a single-product order.
        if (productList != null && productList.size() == 1) {
            loadRedBag();
        }
    }

    /**
     * Invoice type chosen in the invoice dialog; it stays 0 until one is chosen, and 0 or 1 submit
     * an empty invoiceData.
     */
    private int invoiceType;

    /**
     * 提交订单
     */
    private void submitOrder() {
        // addressNo comes from the default-address response or the address picker; without it the
        // order is never sent.
        if (TextUtils.isEmpty(addressNo)) {
            Toast.makeText(activity, "请添加收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        OrderInvoiceBean orderInvoiceBean = new OrderInvoiceBean();
        String invoiceData = "";
        Gson invoiceGson = new Gson();
        // Only types 2 and 3 build invoice JSON; any other value leaves invoiceData as the empty
        // string.
        switch (invoiceType) {
            case 2:
                //个人
                String email = edRecognitionPersion.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(activity, "请填写收票人邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Personal invoices send invoiceTitle 1, company invoices send 2, and both send
                // invoiceType 1; fillInvoiceInfo reads the same "1"/"2" codes back.
                orderInvoiceBean.setInvoiceTitle(1);
                orderInvoiceBean.setInvoiceType(1);
                orderInvoiceBean.setEmail(email);
                invoiceData = invoiceGson.toJson(orderInvoiceBean);
                break;
            case 3:
                String invoiceUnit = edRise.getText().toString();
                String emailCompany = edMailbox.getText().toString();
                String taxpayerNumber = edRecognition.getText().toString();

                // Fields are checked in the order title, email, taxpayer number, and the first
                // empty one stops submission with its own toast.
                if (TextUtils.isEmpty(invoiceUnit)) {
                    Toast.makeText(activity, "请填写发票抬头", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(emailCompany)) {
                    Toast.makeText(activity, "请填写收票人邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(taxpayerNumber)) {
                    Toast.makeText(activity, "请填写纳税人识别号或统一社会信用代码", Toast.LENGTH_SHORT).show();
                    return;
                }

                orderInvoiceBean.setInvoiceUnit(invoiceUnit);
                orderInvoiceBean.setInvoiceTitle(2);
                orderInvoiceBean.setInvoiceType(1);
                orderInvoiceBean.setEmail(emailCompany);
                orderInvoiceBean.setTaxpayerNumber(taxpayerNumber);
                invoiceData = invoiceGson.toJson(orderInvoiceBean);
                break;
        }


        // A local dialog for this request, separate from the field used by loadDefaultAddress, so
        // the two requests show and dismiss their own spinners.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show("网络请求中...");
        // The same Gson instance serializes the products and later parses the response.
        String productData = buildProductJson(invoiceGson);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("addressNo", addressNo);
        params.put("productData", productData);
        params.put("invoiceData", invoiceData);
        params.put("frompage", fromPage);
        params.put("orderChannel", "android"); //添加安卓渠道
        // The red bag id is added only when one is in use, so an unused redBagId is never sent.
        if (useRedBag) {
            params.put("redBagId",redBagId);
        }
        ApiClient.post(activity, ApiClient.newOrderAddUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(String content) {
                if (!TextUtils.isEmpty(content)) {
                    // The fastjson TypeReference anonymous subclass only supplies the target Type;
                    // Gson does the parsing.
                    ConfirTipsBean confirTipsBean = invoiceGson.fromJson(content, new TypeReference<ConfirTipsBean>() {
                    }.getType());
                    if (confirTipsBean != null) {
                        // Status "42" lists per-product errors, "1" means the order was created,
                        // and "10" shows the token-failure dialog; any other status only dismisses
                        // the spinner.
                        if (confirTipsBean.getStatus().equals(String.valueOf(42))) {
                            //弹出提示
                            showErrorTips(confirTipsBean);
                        } else if (confirTipsBean.getStatus().equals(String.valueOf(1))) {
                            String orderNo = confirTipsBean.getOrderId();
                            // The last argument is true when the order holds at most one product
                            // line.
                            CashierActivity.start(activity, orderNo, productAdapter.getItemCount() <= 1); //收银台
                            // This screen closes after the cashier starts, so going back from the
                            // cashier skips the confirmation page.
                            AppManager.getInstance().finishActivity(activity);
                        } else if (confirTipsBean.getStatus().equals(String.valueOf(10))) {
                            AuthDialogUtil.tokenFailDialog(activity, confirTipsBean.getStatusDetail(), null);
                        }
                    }
                }
                // Dismissed after every parsed response, whatever the status; onFailure and
                // onFinish also dismiss it.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                super.onFailure(call, t);
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Always two decimals with at least one integer digit, for example 0.5f becomes "0.50" and 28f
     * becomes "28.00".
     */
    private String formatPrice(float price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(price);
    }

    /**
     * Matches each server error to order products by product number, copies the message onto each
     * match, and shows the matches in a dialog; nothing is shown when the error list is null or
     * empty.
     */
    private void showErrorTips(ConfirTipsBean bean) {
        List<ConfirTipsBean.ErrorlistBean> errorlistBeans = bean.getErrorlist();
        if (errorlistBeans != null && errorlistBeans.size() > 0) {
            List<ShopCartBean.ProductListBean> errorProducts = new ArrayList<>();
            for (ConfirTipsBean.ErrorlistBean errorlistBean : errorlistBeans) {
                String productNo = errorlistBean.getProductNo(); //商品编号
                // Every product with the same number matches, so one error can add several
                // entries; a product listed in two errors appears twice.
                for (ShopCartBean.ProductListBean productListBean : productList) {
                    if (productNo.equals(productListBean.getQualityProduct().getProductNo())) {
                        String errorMessage = errorlistBean.getErrorMessage();
                        // This writes into the shared productList items, so the message stays on
                        // them after the dialog closes.
                        productListBean.setErrorMsg(errorMessage);
                        errorProducts.add(productListBean);
                    }
                }
            }

            ConfirmationTipsDialog dialog = ConfirmationTipsDialog.newInstance(errorProducts);
            dialog.show(getSupportFragmentManager(), "confirmationTipsDialog");
        }
    }

    /**
     * 加载上一次输入的发票内容
     */
    private void loadInvoiceInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Returns before any request when no user is logged in, leaving the invoice forms empty.
        if (!AppContext.isLoggedIn || AppContext.loginUser == null || TextUtils.isEmpty(AppContext.loginUser.getUid())) {
            return;
        }
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        ApiClient.post(activity, ApiClient.getInvoiceUrl, params, new HttpCallback() {
            @Override
            public void onResult(String content) {
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    InvoiceMessageBean messageBean = gson.fromJson(content, new TypeReference<InvoiceMessageBean>() {
                    }.getType());
                    // Only status "1" fills the forms; any other status leaves them unchanged.
                    if (messageBean != null && messageBean.getStatus().equals(String.valueOf(1))) {
                        String invoiceTitle = messageBean.getInvoiceTitle();
                        fillInvoiceInfo(messageBean, invoiceTitle);
                    }
                }
            }
        });
    }

    /**
     * Title "1" fills the personal email field and "2" fills the company fields; other values
     * change nothing.
     */
    private void fillInvoiceInfo(InvoiceMessageBean messageBean, String invoiceTitle) {
        switch (invoiceTitle) {
            case "1":
                String email = messageBean.getEmail();
                // Empty or null values become "" so the field is cleared rather than left with
                // older text.
                edRecognitionPersion.setText(TextUtils.isEmpty(email) ? "" : email);
                break;
            case "2":
                String invoiceUnit = messageBean.getInvoiceUnit();
                String taxpayerNumber = messageBean.getTaxpayerNumber();
                String emailCompany = messageBean.getEmail();

                edRise.setText(TextUtils.isEmpty(invoiceUnit) ? "" : invoiceUnit);
                edMailbox.setText(TextUtils.isEmpty(emailCompany) ? "" : emailCompany);
                edRecognition.setText(TextUtils.isEmpty(taxpayerNumber) ? "" : taxpayerNumber);
                break;
        }
    }

    /**
     * 请求默认地址
     */
    private void loadDefaultAddress() {
        HashMap<String, String> params = new HashMap<>();
        // Without a logged-in user with a uid, no request is made and the address views keep their
        // layout defaults.
        if (AppContext.isLoggedIn && AppContext.loginUser != null && !TextUtils.isEmpty(AppContext.loginUser.getUid())) {
            params.put("uid", AppContext.loginUser.getUid());
            params.put("token", AppContext.loginUser.getToken());
            params.put("defaultAdd", "0");
            params.put("pageNo", "1");
            ApiClient.post(activity, ApiClient.queryReceiptAddressSxypUrl, params, new HttpCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Uses the shared field dialog, so initViews must create it before this runs.
                    loadingDialog.show("网络请求中...");
                }

                @Override
                public void onResult(String content) {
                    if (!TextUtils.isEmpty(content)) {
                        Gson gson = new Gson();
                        QueryReceiptAddressBean bean = gson.fromJson(content, new TypeReference<QueryReceiptAddressBean>() {
                        }.getType());
                        if (bean != null) {
                            if (bean.getStatus().equals(String.valueOf(1))) {
                                List<QueryReceiptAddressBean.DataBean> data = bean.getData();
                                if (data != null && data.size() > 0) {
                                    // The first entry is taken as the default address; it sets
                                    // addressNo, which is what submitOrder requires.
                                    selectedAddress = data.get(0);
                                    if (selectedAddress != null) {
                                        addressNo = selectedAddress.getAddressNo();
                                        showAddress(selectedAddress);
                                        llNoAddress.setVisibility(View.GONE);
                                        rlAddress.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    //没有地址
                                    Toast.makeText(activity, activity.getString(R.string.str_no_address), Toast.LENGTH_SHORT).show();
                                    llNoAddress.setVisibility(View.VISIBLE);
                                    rlAddress.setVisibility(View.GONE);
                                }
                            } else if (bean.getStatus().equals(String.valueOf(10))) {
                                // Token校验失败
                                AuthDialogUtil.tokenFailDialog(activity, bean.getStatusDetail(), null);
                                llNoAddress.setVisibility(View.VISIBLE);
                                rlAddress.setVisibility(View.GONE);
                            } else if (bean.getStatus().equals(String.valueOf(11))) {
                                // 没有地址数据
                                Toast.makeText(activity, activity.getString(R.string.str_no_address), Toast.LENGTH_SHORT).show();
                                llNoAddress.setVisibility(View.VISIBLE);
                                rlAddress.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached when the JSON parses to null; the views are not switched
                            // here.
                            Toast.makeText(activity, activity.getString(R.string.str_no_address), Toast.LENGTH_SHORT).show();
                        }

                    }
                    // Dismissed for every non-empty or empty body; onFailed and onFinish also
                    // dismiss it.
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailed(String statusCode, String errorCode) {
                    super.onFailed(statusCode, errorCode);
                    // Any failed request shows the no-address view, so the user can still pick an
                    // address manually.
                    llNoAddress.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.GONE);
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
     * Accepts either address model and shows name, phone and a joined address; other types are
     * ignored.
     */
    private <T> void showAddress(T data) {
        if (data != null) {
            if (data instanceof QueryReceiptAddressBean.DataBean) {
                QueryReceiptAddressBean.DataBean dataBean = (QueryReceiptAddressBean.DataBean) data;
                String name = dataBean.getConsignee();
                // Name and phone are only overwritten when non-empty, so a blank value keeps the
                // previous text.
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                }
                String mobile = dataBean.getConsigneeMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    tvPhone.setText(mobile);
                }

                String address = "";
                String addProvince =
                        TextUtils.isEmpty(dataBean.getAddProvince()) ? "" : dataBean.getAddProvince();
                String addCity =
                        TextUtils.isEmpty(dataBean.getAddCity()) ? "" : dataBean.getAddCity();
                String addCounty =
                        TextUtils.isEmpty(dataBean.getAddCounty()) ? "" : dataBean.getAddCounty();
                String addTown = TextUtils.isEmpty(dataBean.getAddTown()) ? "" : dataBean.getAddTown();
                String addDetail =
                        TextUtils.isEmpty(dataBean.getAddDetail()) ? "" : dataBean.getAddDetail();
                // Parts are joined without separators and missing parts become "", for example "P"
                // + "C" + "" + "" + "D" gives "PCD".
                address = addProvince + addCity + addCounty + addTown + addDetail;
                tvDefaultAddress.setText(address);
            } else if (data instanceof ReceivingAddressBean.DataBean) {
                ReceivingAddressBean.DataBean dataBean = (ReceivingAddressBean.DataBean) data;
                String name = dataBean.getConsignee();
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                }
                String mobile = dataBean.getConsigneeMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    tvPhone.setText(mobile);
                }

                String address = "";
                String addProvince =
                        TextUtils.isEmpty(dataBean.getAddProvince()) ? "" : dataBean.getAddProvince();
                String addCity =
                        TextUtils.isEmpty(dataBean.getAddCity()) ? "" : dataBean.getAddCity();
                String addCounty =
                        TextUtils.isEmpty(dataBean.getAddCounty()) ? "" : dataBean.getAddCounty();
                String addTown = TextUtils.isEmpty(dataBean.getAddTown()) ? "" : dataBean.getAddTown();
                String addDetail =
                        TextUtils.isEmpty(dataBean.getAddDetail()) ? "" : dataBean.getAddDetail();
                address = addProvince + addCity + addCounty + addTown + addDetail;
                tvDefaultAddress.setText(address);
            }
        }
    }

    /**
     * 配置商品数据
     */
    private String buildProductJson(Gson gson) {
        // Returns "" when productList is null or empty; otherwise a JSON array with one object per
        // product.
        String productData = "";
        if (productList != null && productList.size() > 0) {
            List<NewAddOrderBean> addOrderBeans = new ArrayList<>();
            for (ShopCartBean.ProductListBean productListBean : productList) {
                String quantity = productListBean.getQuantity();
                float price = Float.parseFloat(productListBean.getQualityProduct().getPrice());
                String productNo = productListBean.getQualityProduct().getProductNo();
                String fromNo = productListBean.getFromNo();
                NewAddOrderBean addOrderBean = new NewAddOrderBean(); //不能使用同一个对象 因为有多个bean对象 浅复制储存的是bean的地址
                // Price is parsed to float and back, so "12.50" is sent as "12.5".
                addOrderBean.setPrice(String.valueOf(price));
                addOrderBean.setProductNo(productNo);
                addOrderBean.setQuantity(quantity);
                String leaveMessage = productListBean.getLeaveMessage();
                addOrderBean.setLeaveMessage(TextUtils.isEmpty(leaveMessage) ? "" : leaveMessage);
                // fromNo is only set when non-empty; otherwise the bean keeps its default value.
                if (!TextUtils.isEmpty(fromNo)) {
                    addOrderBean.setFromNo(fromNo); //不能为空
                }
                addOrderBeans.add(addOrderBean);
            }

            productData = gson.toJson(addOrderBeans);
        }

        return productData;
    }

    /**
     * 获取红包
     */
    private void loadRedBag() {

        // Queries red bags for the first product at full payment and applies the first one
        // returned.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        if (!AppContext.isLoggedIn || AppContext.loginUser == null || TextUtils.isEmpty(AppContext.loginUser.getUid())) {
            return;
        }
        // Callers must ensure productList has an element; refreshOrderData only calls this when it
        // holds exactly one.
        String productNo = productList.get(0).getQualityProduct().getProductNo(); //商品编号
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("mobile", AppContext.loginUser.getMobile());
        params.put("productNo", productNo);
        params.put("firstPayment", "100"); //全款
        ApiClient.post(activity, ApiClient.qualityQueryNotUseRedBagSxypUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show("网络请求中...");
            }

            @Override
            public void onResult(String content) {
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    RedBagBean redBagBean =
                            gson.fromJson(content, new TypeReference<RedBagBean>() {
                            }.getType());
                    if (redBagBean != null) {

                        if (redBagBean.getStatus().equals(String.valueOf(1))) {
                            List<RedBagBean.DataBean> dataBeans = redBagBean.getData();
                            // An empty list still shows the red bag row with blank text, so the
                            // user can open the picker; useRedBag stays false.
                            if (dataBeans != null && dataBeans.size() > 0) {
                                llRedBag.setVisibility(View.VISIBLE);
                                //得到红包参数
                                RedBagBean.DataBean bagBean = dataBeans.get(0);
                                if (bagBean != null) {
                                    // The first red bag is applied automatically, and its id will
                                    // be sent on submit.
                                    useRedBag = true;
                                    String parValue = bagBean.getParValue();
                                    redBagId = bagBean.getId();
                                    tvRedBag.setText("-" + parValue);
                                    float redPacketMoney = Float.parseFloat(parValue); //红包金额

                                    // The discount is applied only to the displayed amount; for
                                    // example totalPrice 28.0 minus parValue "5" shows 23.00,
                                    // while totalPrice stays 28.0.
                                    float finalMoney = totalPrice - redPacketMoney; //  计算减去红包后的价格
                                    String finalMoneyResult = formatPrice(finalMoney); // 转化为2位有效小数点
                                    tvPayment.setText(
                                            getResources().getString(R.string.str_button_shop_2) + finalMoneyResult);
                                }
                            } else {
                                llRedBag.setVisibility(View.VISIBLE);
                                tvRedBag.setText("");
                            }
                        } else if (redBagBean.getStatus().equals(String.valueOf(10))) {
                            //Token校验失败
                        } else if (redBagBean.getStatus().equals(String.valueOf(11))) {
                        }
                    }
                }
                // Statuses "10" and "11" change nothing on screen apart from dismissing the
                // spinner.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(String statusCode, String errorCode) {
                super.onFailed(statusCode, errorCode);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Back sets RESULT_OK with isBack=true and mPosition=3 before finishing. Other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent().putExtra("isBack", true).putExtra("mPosition", 3));
            AppManager.getInstance().finishActivity(this);
            // Returning true consumes the key so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Handles three request codes: 19 for the address picker, redPacketRequestCode for the red
        // bag picker, and 901, which reloads the address and invoice data.
        switch (requestCode) {
            case 19: {
                if (resultCode == RESULT_OK) {
                    if (resultData != null) {
                        // The picker returns a serializable address model under "setAddress";
                        // showAddress handles this type in its second branch.
                        ReceivingAddressBean.DataBean dataBean = (ReceivingAddressBean.DataBean) resultData.getSerializableExtra("setAddress");
                        if (dataBean != null) {
                            addressNo = dataBean.getAddressNo();
                            showAddress(dataBean);
                            llNoAddress.setVisibility(View.GONE);
                            rlAddress.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Cancelling the picker only warns when no address has been set yet.
                    if (TextUtils.isEmpty(addressNo)) {
                        Toast.makeText(activity, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            case redPacketRequestCode:
                // The red bag picker signals a choice with resultCode 1, not RESULT_OK.
                if (resultCode == 1) {
                    String useTag = resultData.getStringExtra("redPacketKey");
                    // "不使用" is the same sentinel this screen sent as redPacketKey, meaning no red
                    // bag; the row is hidden and the full price is shown again.
                    if (useTag.equals("不使用")) {
                        useRedBag = false;
                        llRedBag.setVisibility(View.GONE); //隐藏起来
                        tvPayment.setText(getResources().getString(R.string.str_button_shop_2) + formatPrice(totalPrice));
                    } else {
                        // A chosen coupon replaces any auto-applied red bag; its par value is
                        // subtracted from totalPrice only for display.
                        useRedBag = true;
                        CouponBean couponBean = (CouponBean) resultData
                                .getSerializableExtra("redPacketModelKey");
                        redBagId = String.valueOf(couponBean.getId()); //红包id
                        tvRedBag.setText("-" + couponBean.getParValue());
                        tvPayment.setText(getResources().getString(R.string.str_button_shop_2)
                                + formatPrice(totalPrice - Float.parseFloat(couponBean.getParValue())));
                    }
                }
                break;
            case 901: {
                //监听address的变化
                if (resultCode == Activity.RESULT_OK) {
                    //进行地址请求
                    loadDefaultAddress();
                    loadInvoiceInfo();
                }
            }
            break;
        }
    }
}
