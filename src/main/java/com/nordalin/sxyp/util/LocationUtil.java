/*
 * Formats a location result as one readable line for the log, covering a null, a failed and a
 * successful result.
 */
package com.nordalin.sxyp.util;

import com.amap.api.location.AMapLocation;

public class LocationUtil {

    /** A readable account of a location result, for the log. */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "定位失败";
        }
        // A non-zero error code marks a failed fix, so no coordinates are reported then.
        if (location.getErrorCode() != 0) {
            return "定位失败，错误码：" + location.getErrorCode() + "，" + location.getErrorInfo();
        }
        return "经度：" + location.getLongitude() + "，纬度：" + location.getLatitude()
                + "，精度：" + location.getAccuracy() + "米，地址：" + location.getAddress();
    }
}
