/*
 * Plain holder of the server envelope with getters only; a field absent from the response keeps
 * its default false, 0 or null.
 */
package com.example.mvvmcore.mvvm.network.response;

/**
 * The server's envelope: {"success", "errorCode", "message", "data"}.
 */
public class HttpResponse<T> {
    private boolean success;
    private int errorCode;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
