// Stand-in for the heytap push SDK's LogUtil (com.heytap.mcssdk, not served by any registry): logs through
// android.util.Log.
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
