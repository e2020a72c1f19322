package com.android.cattlefarm.model.common;

/**
 * Answer of the SMS request: the code that was sent.
 */
public class SendCodeBean {
    /**
     * Kept as a string, so leading zeros survive.
     */
    private String code;

    public String getCode() { return code; }
}
