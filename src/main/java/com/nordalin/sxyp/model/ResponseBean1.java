/*
 * Generic reply wrapper whose data field holds whatever payload type T the caller names.
 */
package com.nordalin.sxyp.model;

/**
 * Reply of the newer endpoints: status, statusMessage and the payload under "data".
 */
public class ResponseBean1<T> {
    private int status;
    private String statusMessage;
    /**
     * T is erased at run time, so whatever fills data must be given the full parameterized type.
     * status defaults to 0 if never set.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
