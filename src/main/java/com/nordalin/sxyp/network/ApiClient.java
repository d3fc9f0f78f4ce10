/*
 * Builds the shop and core API endpoint addresses and sends requests to them through Retrofit
 * services obtained from RetrofitClient. Before most requests it adds version, platform, timestamp
 * and key entries to the caller's map, signs the map's string form and adds the result under
 * "signed". Each Retrofit call is enqueued and then recorded under the Context passed in, so
 * cancelRequestNet can later cancel every call started for that Context in one pass. The thin
 * wrappers only choose a URL for post, while postAsync sends a form POST through its own OkHttp
 * client and skips both the signing and the tracking.
 */
package com.nordalin.sxyp.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.util.PasswordEncoder;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * All members are static, so the address constants and the per-Context call registry are shared by
 * every caller in the process.
 */
public class ApiClient {


    public static final String webBaseUrl = "https://mall.shop.example/index.html#/";
    public static final String bankWebBaseUrl = "https://bill.shop.example/index.html#/";
    public static final String totalActivityRuleHash = "#/totalactivityRule";
    public static final String supportBankListHash = "#/supportBankList";


    /**
     * The base address can be overridden by a system property, but only before this class loads:
     * every endpoint constant below is concatenated once during static initialization. Assigning a
     * new value to apiBaseUrl or coreApiBaseUrl later leaves those constants pointing at the old
     * base.
     */
    public static String apiBaseUrl = System.getProperty("sxyp.apiBaseUrl", "https://api.shop.example/");
    public static String coreApiBaseUrl = System.getProperty("sxyp.coreApiBaseUrl", "https://core.shop.example/");


    public static final String catHomeDataUrl = apiBaseUrl + "shop/Index";
    public static final String agreeDiscoveryImgTxtUrl = apiBaseUrl + "mall/AgreeDiscoveryImgTxt";
    public static final String cancelAgreeDiscoveryImgTxtUrl = apiBaseUrl + "mall/CancelAgreeDiscoveryImgTxt";
    public static final String automaticCompletionUrl = apiBaseUrl + "mall/AutomaticCompletion";
    public static final String searchHotWordUrl = apiBaseUrl + "mall/searchhotwordnew";
    public static final String activeTemplateUrl = apiBaseUrl + "shop/ActiveTemplateNew";
    public static final String cashLoanUrl = apiBaseUrl + "mall/CashLoan";
    public static final String productDetailUrl = apiBaseUrl + "shop/productdetailshowspujd";
    public static final String sendValidCodeUrl = apiBaseUrl + "mall/SendValidCode";
    public static final String confirmCashLoanUrl = apiBaseUrl + "mall/ConfirmCashLoan";
    public static final String subjectAppUrl = apiBaseUrl + "shop/getsubjectapp";

    /**
     * These endpoints are built on coreApiBaseUrl rather than apiBaseUrl, so overriding one base
     * property never moves the other group.
     */
    public static final String activateBillUrl = coreApiBaseUrl + "apply/activateBill";
    public static final String perInfoUrl = coreApiBaseUrl + "apply/getPerInfo";
    public static final String identityAuthInfoUrl = coreApiBaseUrl + "whitebill/identityauthInfo";
    public static final String userInfoUrl = coreApiBaseUrl + "apply/getUserInfo";
    public static final String personInfoUrl = coreApiBaseUrl + "whitebill/personInfo";
    public static final String personContractUrl = coreApiBaseUrl + "whitebill/personContract";
    public static final String readyBindCardUrl = coreApiBaseUrl + "cardAuth/readyBindCard";
    public static final String sureBindCardUrl = coreApiBaseUrl + "cardAuth/sureBindCard";
    public static final String zmScoreUrl = coreApiBaseUrl + "whitebill/zmscore";
    public static final String urlInfoUrl = coreApiBaseUrl + "phoneAuthen/getUrlInfo";
    public static final String billStagInfoUrl = coreApiBaseUrl + "loanbill/getBillStagInfo";
    public static final String billStagListUrl = coreApiBaseUrl + "loanbill/getBillStagList";
    public static final String billStagListDetailUrl = coreApiBaseUrl + "loanbill/getBillStagListDetail";


    /**
     * loginDesUrl and mallLoginDesUrl produce the same string, so either name reaches the same
     * endpoint.
     */
    public static final String loginDesUrl = apiBaseUrl + "mall/LoginDes";
    public static final String mallLoginDesUrl = apiBaseUrl + "mall/LoginDes";
    public static final String queryLogHomeUrl = apiBaseUrl + "shop/QueryLogHome";
    public static final String sxypSendValidCodeUrl = apiBaseUrl + "shop/SendValidCode";
    public static final String registUrl = apiBaseUrl + "shop/Regist";
    public static final String logoutUrl = apiBaseUrl + "shop/Logout";
    public static final String modifyPwdUrl = apiBaseUrl + "mall/ModifyPwd";
    public static final String downloadVerifyCodeUrl = apiBaseUrl + "oss/downloadverifyCode.do";
    public static final String findPwdUrl = apiBaseUrl + "shop/FindPwd";
    public static final String queryCountOrderUrl = apiBaseUrl + "shop/querycountorder";
    public static final String appSwitchUrl = apiBaseUrl + "mall/AppSwitch";
    public static final String myCouponShowUrl = apiBaseUrl + "shop/MyCouponShow";
    public static final String qualityQueryNotUseRedBagUrl = apiBaseUrl + "shop/QualityQueryNotUseRedBag";
    public static final String getVersionUrl = apiBaseUrl + "shop/GetVersion";
    public static final String queryReceiptAddressUrl = apiBaseUrl + "shop/QueryReceiptAddress";
    public static final String deleteReceiptAddressUrl = apiBaseUrl + "shop/DelReceiptAddress";
    public static final String preData4PersonalInfoUrl = apiBaseUrl + "shop/PreData4PersonalInfo";
    public static final String addReceiptAddressUrl = apiBaseUrl + "shop/AddReceiptAddress";
    public static final String setReceivingAddressUrl = apiBaseUrl + "shop/SetReceivingAddress";
    public static final String setReceivingAddressCoreUrl = coreApiBaseUrl + "setreceivingaddress";
    public static final String updateAddDefaultUrl = apiBaseUrl + "shop/UpdateAddDefault";
    public static final String uploadUrl = apiBaseUrl + "oss/upload.do";
    public static final String contactUrl = apiBaseUrl + "mall/Contact";
    public static final String qualityCategoryShowTagUrl = apiBaseUrl + "shop/QualityCategoryShowTag";
    public static final String categoryProductUrl = apiBaseUrl + "shop/CategoryProduct";
    public static final String sxypSearchHotWordUrl = apiBaseUrl + "shop/searchhotwordnew";
    public static final String sxypAutomaticCompletionUrl = apiBaseUrl + "shop/AutomaticCompletion";
    public static final String productSearchUrl = apiBaseUrl + "shop/productsearch";
    public static final String queryShoppingCartUrl = apiBaseUrl + "shop/queryShoppingCart";
    public static final String editShoppingCartUrl = apiBaseUrl + "shop/editShoppingCart";
    public static final String delShoppingCartUrl = apiBaseUrl + "shop/delShoppingCart";
    public static final String getInvoiceUrl = apiBaseUrl + "shop/GetInvoice";
    public static final String queryReceiptAddressSxypUrl = apiBaseUrl + "shop/QueryReceiptAddress";
    public static final String newOrderAddUrl = apiBaseUrl + "shop/NewOrderAdd";
    public static final String qualityQueryNotUseRedBagSxypUrl = apiBaseUrl + "shop/QualityQueryNotUseRedBag";
    public static final String showCashierUrl = apiBaseUrl + "shop/ShowCashier";
    public static final String bankCardShowUrl = apiBaseUrl + "shop/BankCardShow";
    public static final String creditLineUrl = apiBaseUrl + "shop/CreditLine";
    public static final String cashLoanUseUrl = apiBaseUrl + "mall/CashLoanUse";
    public static final String cashLoanPeriodsUrl = apiBaseUrl + "mall/CashLoanPeriods";
    public static final String cashLoanPageUrl = apiBaseUrl + "mall/CashLoan";
    public static final String cashLoanApplyUrl = apiBaseUrl + "mall/CashLoanApply";
    public static final String cashLoanApplyCheckUrl = apiBaseUrl + "mall/CashLoanApplyCheck";
    public static final String cashLoanApplyInfoUrl = apiBaseUrl + "mall/CashLoanApplyInfo";
    public static final String userMessageUnReadUrl = apiBaseUrl + "mall/UserMessageUnRead";
    public static final String updateQualityUserMessageUrl = apiBaseUrl + "mall/UpdateQualityUserMessage";
    public static final String qualityUserMessageShowUrl = apiBaseUrl + "mall/QualityUserMessageShow";
    public static final String appCashLoanSwitchUrl = apiBaseUrl + "mall/AppCashLoanSwitch";


    /**
     * These page addresses are complete literals and are not built from webBaseUrl or
     * bankWebBaseUrl, so changing those constants does not change them.
     */
    public static class Pages {
        public static class PageUrls {
            public static final String categoryPage = "https://mall.shop.example/index.html#/category";
            public static final String cartPage = "https://mall.shop.example/index.html#/shopCart";
            public static final String orderListPage = "https://mall.shop.example/index.html#/orderList";
            public static final String orderListIndex1Page = "https://mall.shop.example/index.html#/orderList?orderIndex=1";
            public static final String orderListIndex3Page = "https://mall.shop.example/index.html#/orderList?orderIndex=3";
            public static final String afterSalesListPage = "https://mall.shop.example/index.html#/aftersaleslist";
            public static final String myBankCardPage = "https://mall.shop.example/index.html#/myBankCart";
            public static final String contactCsPage = "https://mall.shop.example/index.html#/contactCS";
            public static final String userAgreementPage = "https://mall.shop.example/index.html#/yhzcxy";//用户注册协议

            public static final String supportBankListPage = "https://bill.shop.example/index.html#/supportBankList";
            /**
             * Addresses ending in "=" expect the caller to append the query value. For example,
             * productDetailPage + "123" gives "...#/detail?productNo=123".
             */
            public static final String verifySuccessPage = "https://bill.shop.example/index.html#/verifySuccess?authorized=";

            public static final String confirmOrderPage = "https://mall.shop.example/index.html#/Confirmorder";
            public static final String productDetailPage = "https://mall.shop.example/index.html#/detail?productNo=";
            public static final String orderDetailPage = "https://mall.shop.example/index.html#/orderdetail?orderId=";
            public static final String protocolListPage = "https://mall.shop.example/index.html#/protocolList";
            public static final String contractListPage = "https://mall.shop.example/index.html#/contractlist";

            public static final String cardRatePage = "https://mall.shop.example/index.html#/cardRate";
            public static final String cardVoucherPage = "https://mall.shop.example/index.html#/cardVoucher";

            public static final String applyServicePage = "https://mall.shop.example/index.html#/applyservice";

        }
    }


    // Pending calls per context, so they can be cancelled together
    private static Map<Context, List<Call<String>>> activeCallsByContext = new HashMap<>();


    /**
     * Uses 30-second connect, write and read timeouts. The caller's map is modified in place, as
     * described for the full overload.
     */
    public static Call<String> post(Context context, String url, Map<String, String> params, HttpCallback callback) {
        return post(context, 30, 30, 30, url, params, callback);
    }


    /**
     * The params map must be non-null and writable, because the four common entries and "signed"
     * are put into it directly. Those entries are still in the caller's map after the method
     * returns. The timeout values are passed unchanged to RetrofitClient.getApiService.
     */
    public static Call<String> post(Context context, long connectTimeOut, long writeTimeOut, long readTimeOut, String url, Map<String, String> params, HttpCallback callback) {

        params.put("ver", AppContext.getAppVersionName(AppContext.instance));
        params.put("Plat", "android");
        params.put("timestamp", new Date().getTime() + "");
        params.put("key", "YOUR_APP_KEY");
        // The signature is computed from the map's toString output, so it depends on the map's
        // iteration order and on exactly which entries exist at this moment. "signed" is added
        // only afterwards, so it is not part of its own input. Filtering also runs afterwards,
        // which means the signing input is the unfiltered map.
        String str = PasswordEncoder.signContent(params.toString());
        LogUtil.printLog("--已签名的内容：" + str);
        params.put("signed", str);
        // Only the filtered copy is sent, while the caller's map keeps every entry. The log line
        // below therefore shows the filtered map.
        Map<String, String> filterParams = RetrofitClient.filterEmptyParams(params);

        LogUtil.printLog("url:" + url + "--请求参数：" + filterParams.toString());
        Call<String> call = RetrofitClient.getApiService(connectTimeOut, writeTimeOut, readTimeOut).getAPiString(url, filterParams);
        // The call is enqueued before it is registered, so the callback can already be running
        // when addCallTag adds it to the Context's list.
        call.enqueue(callback);
        addCallTag(context, call);
        return call;
    }


    /**
     * A null Context means the call is not tracked at all, so cancelRequestNet can never reach it.
     * The list for each Context is created on its first call. Entries are never removed here when
     * a call finishes; only cancelRequestNet clears them.
     */
    private static void addCallTag(Context context, Call<String> call) {
        if (context != null) {
            List<Call<String>> activeCalls = activeCallsByContext.get(context);
            if (activeCalls == null) {
                activeCalls = new ArrayList<>();
                activeCallsByContext.put(context, activeCalls);
            }
            // This logs at error level for every tracked call, whether or not anything went wrong.
            Log.e("addCallTag", call.request().url().toString());
            activeCalls.add(call);
        }
    }

    /**
     * Cancels every call in the Context's list that is not already cancelled, then drops the list.
     * The removal happens only inside the non-empty branch, so calls added for the same Context
     * afterwards start a fresh list.
     */
    public static void cancelRequestNet(Context context) {
        if (context != null) {
            List<Call<String>> activeCalls = activeCallsByContext.get(context);
            if (!TitleBarUtil.isEmptyList(activeCalls)) {
                // An index loop is used, and the list is not modified until the loop has finished.
                for (int i = 0; i < activeCalls.size(); i++) {
                    Call<String> call = activeCalls.get(i);
                    if (!call.isCanceled()) {
                        call.cancel();
                        Log.e("cancel", call.request().url().toString());
                    }
                }
                activeCallsByContext.remove(context);
            }
        }
    }


    /**
     * Unlike the other senders, this one adds no common entries and no signature; it only filters
     * the headers. It always uses fixed 60-second timeouts.
     */
    public static Call<String> uploadFileWithHeader(Context context, String fileUrl, Map<String, String> headers,
                                                    Map<String, RequestBody> params, HttpCallback callback) {
        Map<String, String> filterHeaders = RetrofitClient.filterEmptyParams(headers);

        Call<String> call = RetrofitClient.getApiService(60, 60, 60).uploadFileWithHeader(fileUrl, filterHeaders, params);
        call.enqueue(callback);
        addCallTag(context, call);
        return call;
    }

    /**
     * Uses 60-second timeouts for all three phases, twice post's default, and delegates to the
     * full overload.
     */
    public static Call<String> uploadFileWithText(Context context, String fileUrl, Map<String, String> headers,
                                                  Map<String, RequestBody> params, final HttpCallback callback) {
        return uploadFileWithText(context, 60, 60, 60, fileUrl, headers, params, callback);
    }


    /**
     * Signs the headers map the same way post signs params, so the caller's headers map also keeps
     * the added entries. The multipart params are sent as given and are not part of the signature.
     */
    public static Call<String> uploadFileWithText(Context context, long connectTimeOut, long writeTimeOut, long readTimeOut, String fileUrl, Map<String, String> headers,
                                                  Map<String, RequestBody> params, final HttpCallback callback) {
        headers.put("ver", AppContext.getAppVersionName(AppContext.instance));
        headers.put("Plat", "android");
        headers.put("timestamp", new Date().getTime() + "");
        headers.put("key", "YOUR_APP_KEY");
        String str = PasswordEncoder.signContent(headers.toString());
        LogUtil.printLog("--已签名的内容：" + str);
        headers.put("signed", str);
        // Unlike in post, logging happens before filtering, so this line shows the unfiltered
        // headers including the signature.
        LogUtil.printLog("url:" + fileUrl + "--请求参数：" + headers.toString());
        Map<String, String> filterHeaders = RetrofitClient.filterEmptyParams(headers);


        Call<String> call = RetrofitClient.getApiService(connectTimeOut, writeTimeOut, readTimeOut).uploadFileWithText(fileUrl, filterHeaders, params);
        call.enqueue(callback);
        addCallTag(context, call);
        return call;
    }


    /**
     * Sends a single multipart part with the same signing steps as uploadFileWithText, always with
     * fixed 60-second timeouts.
     */
    public static Call<String> uploadOneFileWithText(Context context, String fileUrl, Map<String, String> headers,
                                                     MultipartBody.Part params, HttpCallback callback) {
        headers.put("ver", AppContext.getAppVersionName(AppContext.instance));
        headers.put("Plat", "android");
        headers.put("timestamp", new Date().getTime() + "");
        headers.put("key", "YOUR_APP_KEY");
        String str = PasswordEncoder.signContent(headers.toString());
        LogUtil.printLog("--已签名的内容：" + str);
        headers.put("signed", str);
        LogUtil.printLog("url:" + fileUrl + "--请求参数：" + headers.toString());

        // The signature was computed over the unfiltered headers, exactly as in the other signed
        // senders.
        Map<String, String> filterHeaders = RetrofitClient.filterEmptyParams(headers);

        Call<String> call = RetrofitClient.getApiService(60, 60, 60).uploadOneFileWithText(fileUrl, filterHeaders, params);
        call.enqueue(callback);
        addCallTag(context, call);
        return call;
    }


    /**
     * The wrappers from here on discard the Call that post returns. A caller can only stop these
     * requests in bulk through cancelRequestNet with the same Context.
     */
    public static void queryReceiptAddress(Context context, Map<String, String> headers, HttpCallback callback) {
        post(context, queryReceiptAddressUrl, headers, callback);
    }


    public static void deleteReceiptAddress(Context context, Map<String, String> headers, HttpCallback callback) {
        post(context, deleteReceiptAddressUrl, headers, callback);
    }


    public static void addReceiptAddress(Context context, Map<String, String> headers, final HttpCallback callback) {
        post(context, addReceiptAddressUrl, headers, callback);
    }

    /**
     * isNav true sends to the shop route under apiBaseUrl; false sends to setreceivingaddress
     * directly under coreApiBaseUrl.
     */
    public static void setReceivingAddress(Context context, boolean isNav, Map<String, String> headers, final HttpCallback callback) {
        post(context, isNav ? setReceivingAddressUrl : setReceivingAddressCoreUrl, headers, callback);
    }

    public static void updateAddDefault(Context context, Map<String, String> headers, final HttpCallback callback) {
        post(context, updateAddDefaultUrl, headers, callback);
    }


    /**
     * Despite targeting the upload endpoint, this sends the map through post, not through the
     * multipart upload methods.
     */
    public static void updateBitmap(Context context, Map<String, String> headers, HttpCallback callback) {
        post(context, uploadUrl, headers, callback);
    }


    public static void uploadContacts(Context context, Map<String, String> headers, HttpCallback callback) {
        post(context, contactUrl, headers, callback);
    }

    public static void catHomeData(Context context, Map<String, String> headers, HttpCallback callback) {
        post(context, catHomeDataUrl, headers, callback);
    }


    /**
     * Builds a new OkHttpClient on every call with timeouts of 30 s for connect and write and 60 s
     * for read. The request is neither signed nor registered per Context, so cancelRequestNet does
     * not affect it.
     */
    public static void postAsync(String url, @NonNull JSONObject JSONObjectParams, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Reads the whole body into a string, which consumes the original body. The
                // response is then rebuilt with those bytes and the same content type, so the
                // callback gets a body it can still read. The bytes come from getBytes() with the
                // platform default charset.
                Response response = chain.proceed(chain.request());
                ResponseBody responseBody = response.body();
                String bodyStr = responseBody.string();
                response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyStr.getBytes())).build();
                return response;
            }
        });

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Each top-level JSON key becomes one form field, with its value converted by optString.
        // Nested objects or arrays are therefore sent as their JSON text, and field order follows
        // the JSONObject's key iteration.
        Iterator<String> iterator = JSONObjectParams.keys();
        while (iterator.hasNext()) {
            String k = iterator.next();
            bodyBuilder.add(k, JSONObjectParams.optString(k));
        }

        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url).post(bodyBuilder.build()).build();
        OkHttpClient client = builder.build();
        // enqueue returns immediately. OkHttp invokes the callback on one of its own background
        // threads, so any UI work in the callback has to be posted back to the main thread.
        client.newCall(request).enqueue(callback);
    }


}
