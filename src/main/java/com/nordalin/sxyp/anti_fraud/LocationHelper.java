package com.nordalin.sxyp.anti_fraud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.nordalin.sxyp.AppContext;

/**
 * The device's latest known position, for the anti-fraud device data.
 */
public class LocationHelper {

    /**
     * key "latitude" or "longitude". The newest last-known fix of any provider is used, else the
     * app's own location fix; "" when there is none.
     */
    @SuppressLint("MissingPermission")
    public static String getLocation(Context context, String key) {
        Location best = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best != null) {
            return String.valueOf("latitude".equals(key) ? best.getLatitude() : best.getLongitude());
        }
        String value = "latitude".equals(key) ? AppContext.locationInfo.getLatitude() : AppContext.locationInfo.getLongitude();
        return value == null ? "" : value;
    }
}
