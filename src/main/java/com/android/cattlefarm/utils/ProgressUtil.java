/*
 * The dialog lives in a static field, so startLoad and stopLoad pair up across screens; the back
 * key can cancel it, an outside tap cannot.
 */
package com.android.cattlefarm.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.cattlefarm.R;

/**
 *  描述 : 加载中对话框，同一时间只显示一个
 */
public class ProgressUtil {

    private static Dialog mDialog;

    public static void startLoad(Context context) {
        startLoad(context, "加载中...");
    }

    public static void startLoad(Context context, String text) {
        // Dismisses any earlier dialog before the field is overwritten, so it is not left showing
        // with no reference.
        stopLoad();
        View root = View.inflate(context, R.layout.dialog_loading, null);
        ((TextView) root.findViewById(R.id.tv_loading)).setText(text);
        mDialog = new Dialog(context, R.style.CustomDialog);
        mDialog.setContentView(root);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void stopLoad() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Nulled even when the dialog was not showing, for example after a back-key cancel, so a
        // later stopLoad does nothing.
        mDialog = null;
    }
}
