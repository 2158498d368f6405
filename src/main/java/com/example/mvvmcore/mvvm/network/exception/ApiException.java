package com.example.mvvmcore.mvvm.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * What a request's error callback receives: the envelope's errorCode and message for a failed
 * envelope, or one of the codes below for an error on the way.
 */
public class ApiException extends Exception {
    /**
     * These codes do not collide with HTTP statuses, which from() passes through as codes.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int NULL_DATA = 1003;

    private final int code;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    /**
     * cause is null for envelope errors.
     */
    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An HTTP error keeps its status code; MalformedJsonException is an IOException, so it is
     * tested before the network case.
     */
    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            // An error already mapped passes through unchanged, so it keeps its first code.
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), "网络错误(HTTP " + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ApiException(PARSE_ERROR, "解析错误", e);
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败", e);
        }
        // Anything else, including runtime exceptions from the caller's own operators, becomes
        // UNKNOWN with the original kept as cause.
        return new ApiException(UNKNOWN, "未知错误", e);
    }
}
