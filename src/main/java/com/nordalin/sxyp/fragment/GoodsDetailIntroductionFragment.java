/*
 * Shows a product's HTML introduction in a WebView. The factory stores the product bean in the
 * arguments under "gooddetail". initView configures the WebView, and initData reads the bean back
 * and loads its introduction text as an HTML page.
 */
package com.nordalin.sxyp.fragment;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.SimlpFragment;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.widget.RecyclerViewFitWebView;

public class GoodsDetailIntroductionFragment extends SimlpFragment {

    @BindView(R.id.webview)
    RecyclerViewFitWebView webview;
    
    public static GoodsDetailIntroductionFragment newInstance(GoodDetailBean goodDetailBean) {
        GoodsDetailIntroductionFragment fragment = new GoodsDetailIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gooddetail", goodDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        initWebSettings();
    }

    @Override
    public void initData() {
        super.initData();
        // The bean is read from the arguments under the same key that newInstance wrote, so a
        // fragment created without newInstance has null arguments and fails here.
        GoodDetailBean goodDetail = (GoodDetailBean) getArguments().getSerializable("gooddetail");
        // The introduction string is loaded as the page content itself rather than fetched from a
        // URL, with no base URL and no history URL.
        webview.loadDataWithBaseURL(null, goodDetail.getIntroduction(), "text/html", "utf-8", null);
    }

    private void initWebSettings() {
        webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);

        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip this call
        // and keep their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // modify default config
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        // The device's default agent string is kept, and the suffix is appended directly with no
        // separator.
        settings.setUserAgentString(settings.getUserAgentString() + "waterMall");

        settings.setDomStorageEnabled(true);
        // 20*1024*1024 is 20,971,520 bytes, which is 20 MiB of application cache.
        settings.setAppCacheMaxSize(20*1024*1024);
        settings.setAppCacheEnabled(true);

        // UI Config
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true); // view the web page as a whole
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_gooddetail_introduction;
    }
    
}
