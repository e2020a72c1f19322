/*
 * Short or long toasts built on the application context, so they do not depend on a live activity.
 */
package com.android.cattlefarm.utils;

import android.widget.Toast;

import com.android.cattlefarm.app.BaseApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
