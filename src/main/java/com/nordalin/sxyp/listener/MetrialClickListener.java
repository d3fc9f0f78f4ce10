/*
 * Callback invoked with the view that was clicked.
 */
package com.nordalin.sxyp.listener;

import android.view.View;

public interface MetrialClickListener {
    public void onMetrialClick(View view);

}
