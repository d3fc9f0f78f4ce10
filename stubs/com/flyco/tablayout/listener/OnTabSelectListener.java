// Stand-in for the com.flyco.tablayout library, which no registry here serves: the tab selection listener.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
