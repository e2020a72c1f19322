/*
 * Carries the login mobile and password. The fields are set once and have no getters.
 */
package com.android.cattlefarm.model.common;

/**
 * Login request body.
 */
public class LoginData {
    private String mobile;
    private String password;

    public LoginData(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
