/*
 * Small static helpers: the app's version read from the package manager, comma joining, rounding
 * numeric strings and playing the notification sound.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.android.cattlefarm.app.BaseApplication;

import java.util.List;

public class CommonUtils {

    /**
     * Looks up this app's own package; on NameNotFoundException it returns null, which the two
     * version getters turn into 0 or an empty string.
     */
    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //版本号
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    //版本名
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    //以逗号连接
    public static String ListToString(List<String> list) {
        // ["a", "b"] gives "a,b"; an empty list gives an empty string.
        return TextUtils.join(",", list);
    }

    //数字字符串取整（四舍五入），空为0
    public static int getInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Math.round rounds half up: "2.5" gives 3 and "-2.5" gives -2; a non-numeric string
        // throws NumberFormatException.
        return (int) Math.round(Double.parseDouble(value));
    }

    //播放系统默认通知音
    public static void playNotifySound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null when the default URI cannot be played, hence the check.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
