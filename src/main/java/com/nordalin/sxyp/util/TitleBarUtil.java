package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Title bar and status bar handling, and small checks and conversions the screens share.
 */
public class TitleBarUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Weights of the first 17 digits of an 18-digit ID number, and the check characters. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";
    /** Marks of the web pages that show a user's own data. */
    private static final String[] LOGIN_PAGES = {"orderList", "orderdetail", "aftersaleslist", "myBankCart",
            "cardVoucher", "cardRate", "shopCart", "Confirmorder", "contractlist"};

    /**
     * Lets the title bar's colour run under a transparent status bar: the bar is made taller by
     * the status bar's height, once.
     */
    public static void setTitle(Context context, View titleBar) {
        if (!(context instanceof Activity) || titleBar == null || Build.VERSION.SDK_INT < 21
                || Boolean.TRUE.equals(titleBar.getTag(R.id.rl_title))) {
            return;
        }
        setStatusTransColor((Activity) context);
        int statusBar = statusBarHeight(context);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBar,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBar;
            titleBar.setLayoutParams(params);
        }
        titleBar.setTag(R.id.rl_title, Boolean.TRUE);
    }

    /** The content is laid out under a transparent status bar. */
    public static void setStatusTransColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** An opaque status bar in the app's colour, above the content. */
    public static void setStatusColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMobilePhoneVerify(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** An 18-character resident ID number with a valid check character (GB 11643). */
    public static boolean checkIdentityCard(String id) {
        if (id == null || !id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    /** The file's bytes in Base64; "" when it cannot be read. */
    public static String Image2Base64String(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.printLog("图片读取失败：" + path + " " + e);
            return "";
        }
    }

    /** The distribution channel from the manifest's UMENG_CHANNEL meta-data; "" when none. */
    public static String getAppChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens the dialer with the number of a tel: URL. */
    public static void callContactService(Activity activity, String telUrl) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
    }

    /** Asks msg first, then opens the dialer. */
    public static void callPhone(final Activity activity, String msg, final String telUrl) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callContactService(activity, telUrl);
                    }
                })
                .show();
    }

    /** Whether the page at url shows the user's own data while no one is logged in. */
    public static boolean isNeedLogin(String url) {
        if (AppContext.isLoggedIn || url == null) {
            return false;
        }
        for (String page : LOGIN_PAGES) {
            if (url.contains(page)) {
                return true;
            }
        }
        return false;
    }

    public static void startWebViewActivity(Context context, String url, boolean showTitle, boolean setTopMargin,
                                            boolean goBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.HTML_KEY, url);
        intent.putExtra(WebViewActivity.WEB_VIEW_SHOW_TITLE, showTitle);
        intent.putExtra(WebViewActivity.WEB_VIEW_SET_TOP_MARGIN_KEY, setTopMargin);
        intent.putExtra(WebViewActivity.WEB_VIEW_GO_BACK_KEY, goBack);
        context.startActivity(intent);
    }
}
