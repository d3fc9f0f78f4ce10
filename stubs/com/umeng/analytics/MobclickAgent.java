// Stand-in for Umeng analytics (com.umeng.analytics), which cannot run here: analytics is an outside service, nothing is recorded.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onProfileSignOff() {
    }
}
