/*
 * Asks for one runtime permission through AndPermission and forwards the granted or denied list to
 * a PermissionListener.
 */
package com.android.cattlefarm.utils;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

/**
 *  描述 : 运行时权限申请（AndPermission）
 */
public class PermissionUtils {

    public static void requestPermission(Activity activity, String permission, PermissionListener listener) {
        AndPermission.with(activity)
                .runtime()
                .permission(permission)
                .onGranted(listener::onSuccees)
                .onDenied(listener::onFailed)
                .start();
    }
}
