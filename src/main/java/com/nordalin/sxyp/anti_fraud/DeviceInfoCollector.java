/*
 * Each call reads the system services afresh and returns one fastjson object as a string. A
 * missing telephony service or battery intent drops its keys, a missing network gives "", and
 * position comes from the caller as strings.
 */
package com.nordalin.sxyp.anti_fraud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;

/**
 * Collects the device data sent with the white-bill activation ("equitmentInfo"): device and
 * system, SIM and network, battery, storage, screen and position.
 */
public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        // The application context is kept so the collector holds no activity.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public String getDeviceWithJsonString(String latitude, String longitude) {
        JSONObject info = new JSONObject();
        info.put("deviceId", AppContext.getIMEI(context));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("appVersion", AppContext.getAppVersionName(context));

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            info.put("simOperator", tm.getSimOperatorName());
            info.put("networkOperator", tm.getNetworkOperatorName());
            info.put("simState", tm.getSimState());
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both give "".
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        info.put("networkType", network == null ? "" : network.getTypeName());

        // With a null receiver this only returns the current sticky battery intent, so nothing has
        // to be unregistered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Integer percent: level 45 of scale 50 gives 90; a missing level (-1) or a scale of
            // zero or less gives -1.
            info.put("batteryLevel", scale > 0 && level >= 0 ? level * 100 / scale : -1);
            // A full battery counts as charging.
            info.put("charging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        }

        // Sizes in bytes of the internal data partition.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        info.put("totalStorage", stat.getTotalBytes());
        info.put("availableStorage", stat.getAvailableBytes());

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes for the current orientation.
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        info.put("density", metrics.density);

        info.put("latitude", latitude);
        info.put("longitude", longitude);
        // Collection time in milliseconds since the epoch, from the device clock.
        info.put("collectTime", System.currentTimeMillis());
        return info.toJSONString();
    }
}
