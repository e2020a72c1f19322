/*
 * Starts the in-app update flow and turns dotted version strings into integers that can be
 * compared. showUpdateDialog builds an UpdateConfig and a UiConfig from a VersionInfo and passes
 * them, with the APK URL and the update text, to the UpdateAppUtils singleton. parseVersion pads
 * each part to three digits, so comparing two results with ordinary integer order compares the
 * versions.
 */
package com.android.cattlefarm.utils;

import android.os.Environment;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.VersionInfo;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpdateUtils {
    static String testUrl = "https://updates.example/appupgrade/app.apk";

    /**
     * 展示更新弹框
     * @param info
     */
    public static void showUpdateDialog(VersionInfo info){
        // The downloaded APK is saved in a "cattle" folder at the root of external storage.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/cattle";
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setShowNotification(true);
        updateConfig.setNotifyImgRes(R.drawable.icon_logo);
        updateConfig.setApkSavePath(path);
        updateConfig.setApkSaveName("branevex_new");
        // A VersionInfo type of 2 makes the update forced; any other value lets the user skip it.
        updateConfig.setForce(info.getType() == 2);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils
                .getInstance()
                .apkUrl(info.getUrl())
                .updateTitle("发现新版本")
                .updateContent(info.getName())
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .update();
    }

    /**
     * 比较版本号
     * @param version
     * @return
     */
    public static Integer parseVersion(String version){
        // The version needs at least three dot-separated parts. For example, "1.2.10" becomes 001
        // 002 010, which gives 1002010, and "1.10.0" gives 1010000, the larger of the two.
        String[] vals = version.split("\\.");
        String a1 = vals[0];
        String a2 = vals[1];
        String a3 = vals[2];
        if (a1.length() == 1){
            a1 = "00" + a1;
        }
        if (a1.length() == 2){
            a1 = "0" + a1;
        }
        if (a2.length() == 1){
            a2 = "00" + a2;
        }

        if (a2.length() == 2){
            a2 = "0" + a2;
        }
        if (a3.length() == 1){
            a3 = "00" + a3;
        }
        if (a3.length() == 2){
            a3 = "0" + a3;
        }
        return Integer.parseInt(a1 + a2 + a3);
    }
}
