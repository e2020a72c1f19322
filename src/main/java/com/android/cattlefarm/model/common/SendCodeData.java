package com.android.cattlefarm.model.common;

/**
 * SMS code request body.
 */
public class SendCodeData {
    /**
     * The number the code is texted to; it is sent as given, with no format check here.
     */
    private String mobile;

    public SendCodeData(String mobile) {
        this.mobile = mobile;
    }
}
