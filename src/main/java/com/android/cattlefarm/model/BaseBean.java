package com.android.cattlefarm.model;

/**
 * Envelope of every server answer: code 200 means success, message says why otherwise, data holds
 * the payload.
 */
public class BaseBean<T> {
    /**
     * Check for 200 before reading data. On other codes, read message for the reason.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
