/*
 * Callback that reports an action as an integer code.
 */
package com.nordalin.sxyp.listener;

public interface ActionListener {
    void onAction(int action);
}
