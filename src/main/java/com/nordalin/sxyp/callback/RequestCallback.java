package com.nordalin.sxyp.callback;

/**
 * The same callback under the name some screens use.
 */
public abstract class RequestCallback extends HttpCallback {
}
