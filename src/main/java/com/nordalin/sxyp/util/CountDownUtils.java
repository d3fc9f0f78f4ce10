package com.nordalin.sxyp.util;

import android.os.Handler;
import android.os.Message;

public class CountDownUtils {

    public static final int MSG_TICK = 10001;
    public static final int MSG_DONE = 20001;

    /**
     * One step of a countdown: a second later the handler gets MSG_TICK with the seconds then left
     * in arg1, or MSG_DONE when none are left. The handler calls this again on each tick.
     */
    public static void countDwon(int secondsLeft, Handler handler, String tag) {
        int next = secondsLeft - 1;
        if (next > 0) {
            handler.sendMessageDelayed(Message.obtain(handler, MSG_TICK, next, 0, tag), 1000);
        } else {
            handler.sendEmptyMessageDelayed(MSG_DONE, 1000);
        }
    }
}
