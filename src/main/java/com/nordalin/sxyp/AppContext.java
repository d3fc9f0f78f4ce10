/*
 * Holds process-wide state in static fields that onCreate seeds from UserStorage, and offers
 * static helpers for the version name, a device id and the WebView cache. Activities read and
 * write these fields directly: AppendAddressActivity reads loginUser for the uid and token, and
 * takes the picked area from the shared AddressInfo. AddressInfo passes data between screens:
 * fields are set and the OK flag is raised, and the reader clears the flag. Because every field is
 * static, the values last as long as the process, not as long as any one screen.
 */
package com.nordalin.sxyp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.nordalin.sxyp.model.BillUserInfoBean;
import com.nordalin.sxyp.model.User;
import com.nordalin.sxyp.storage.UserStorage;

/**
 * The application: the app's shared state (login, user, location, credit-user info) and small
 * helpers. The saved user is restored at start, so a login lasts until logout or token failure.
 */
public class AppContext extends Application {

    /**
     * Set in onCreate, so it is null only before the application object has been created.
     */
    public static AppContext instance;
    /**
     * Kept in step with loginUser at start: true exactly when a saved user was found.
     */
    public static boolean isLoggedIn;
    public static User loginUser;
    /** Filled by MainActivity's location fixes; empty strings until the first fix. */
    public static LocationInfo locationInfo = new LocationInfo();
    public static BillUserInfoBean billUserInfo;
    /**
     * One instance for the app's lifetime. Readers reset only its OK flag, so the fields of an
     * earlier pick stay until they are overwritten.
     */
    private static AddressInfo addressInfo = new AddressInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // UserStorage yields null when nothing is saved, and isLoggedIn is then false.
        // AppendAddressActivity.save reads loginUser's uid and token without a null check, so it
        // relies on a login having happened.
        loginUser = new UserStorage(this).getUserInfo();
        isLoggedIn = loginUser != null;
    }

    /**
     * Looks up the app's own PackageInfo with no flags; a NameNotFoundException gives the caller
     * an empty string.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device id: the IMEI where the system still gives it, else the Android id. Never null. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        // The IMEI path is tried only below API 29 and only with READ_PHONE_STATE granted;
        // otherwise id stays null and falls through to the Android id.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        }
        // isEmpty covers both a missing TelephonyManager or a null IMEI and an empty one, so any
        // of these falls back to ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static void clearWebViewCache(Context context) {
        // A throwaway WebView is enough because the WebView cache is shared by the whole app; true
        // also deletes the disk cache files. Like any WebView, it must be created on the UI
        // thread.
        new WebView(context).clearCache(true);
    }

    public static AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public static class LocationInfo {
        private String longitude = "";
        private String latitude = "";
        private String address = "";

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /** The address being picked, step by step: province, city, county, town; OK once complete. */
    public static class AddressInfo {
        private String addProvince;
        private String addProvinceCode;
        private String addCity;
        private String addCityCode;
        private String addCounty;
        private String addCountyCode;
        private String addTown;
        private String addTownCode;
        /**
         * AppendAddressActivity.onResume copies the fields only while this is true and then clears
         * it, so each pick is applied once.
         */
        private boolean ok;

        public String getAddProvince() {
            return addProvince;
        }

        public void setAddProvince(String addProvince) {
            this.addProvince = addProvince;
        }

        public String getAddProvinceCode() {
            return addProvinceCode;
        }

        public void setAddProvinceCode(String addProvinceCode) {
            this.addProvinceCode = addProvinceCode;
        }

        public String getAddCity() {
            return addCity;
        }

        public void setAddCity(String addCity) {
            this.addCity = addCity;
        }

        public String getAddCityCode() {
            return addCityCode;
        }

        public void setAddCityCode(String addCityCode) {
            this.addCityCode = addCityCode;
        }

        public String getAddCounty() {
            return addCounty;
        }

        public void setAddCounty(String addCounty) {
            this.addCounty = addCounty;
        }

        public String getAddCountyCode() {
            return addCountyCode;
        }

        public void setAddCountyCode(String addCountyCode) {
            this.addCountyCode = addCountyCode;
        }

        public String getAddTown() {
            return addTown;
        }

        public void setAddTown(String addTown) {
            this.addTown = addTown;
        }

        public String getAddTownCode() {
            return addTownCode;
        }

        public void setAddTownCode(String addTownCode) {
            this.addTownCode = addTownCode;
        }

        public boolean isOK() {
            return ok;
        }

        public void setOK(boolean ok) {
            this.ok = ok;
        }
    }
}
