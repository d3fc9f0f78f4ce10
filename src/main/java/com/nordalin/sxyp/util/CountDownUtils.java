package com.nordalin.sxyp.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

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

    /** Drives a verify-code button: "剩余Ns" on each tick, enabled again as 获取验证码 on MSG_DONE. */
    public static Handler buttonCountDown(final Button button) {
        return new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_TICK) {
                    button.setText("剩余" + message.arg1 + "s");
                    countDwon(message.arg1, this, "");
                } else if (message.what == MSG_DONE) {
                    button.setEnabled(true);
                    button.setText("获取验证码");
                }
            }
        };
    }
}
