/*
 * Confirm/cancel dialog set up with chained setters before it is shown. The setters only store
 * fields; onCreate, which runs on the first show, inflates dialog_custom and copies those fields
 * onto the views in initView, so setter calls after that point do not change what is shown. A
 * submit click calls the listener with true and a cancel click with false, and the dialog then
 * dismisses itself. Back press and outside touches are disabled, so the user can close it only
 * through its buttons.
 */
package com.android.cattlefarm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.cattlefarm.R;

//自定义dialog
public class CustomDialog extends Dialog implements View.OnClickListener {

    //上下文
    private Context mContext;
    //Dialog内容
    private String content;
    //点击事件监听
    private OnCloseListener listener;
    //标题
    private String title;
    /**
     * Null or empty button names keep the text defined in the layout.
     */
    private String positiveName;//确定按钮
    private String negativeName;//取消按钮
    private boolean oneButton;//是否为单个按钮
    /**
     * A color of 0 means "keep the layout color", so fully transparent (0x00000000) cannot be
     * chosen.
     */
    private int positiveColor;
    private int negativeColor;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private View line;

    /**
     * Leaves content and listener unset; clicks then only dismiss the dialog.
     */
    public CustomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }


    /**
     * The only constructor that sets the click listener.
     */
    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * 确定按钮方法
     *
     * @param positiveName
     * @return
     */
    public CustomDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;

    }

    /**
     * 确定按钮颜色
     *
     * @param color
     * @return
     */
    public CustomDialog setPositiveButtonColor(int color) {
        this.positiveColor = color;
        return this;

    }

    /**
     * 取消按钮颜色
     *
     * @param color
     * @return
     */
    public CustomDialog setNegativeButtonColor(int color) {
        this.negativeColor = color;
        return this;

    }


    /**
     * 取消按钮方法
     *
     * @param negativeName
     * @return
     */
    public CustomDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;

    }

    /**
     * 是否为单个按钮
     *
     * @param oneButton
     * @return
     */
    public CustomDialog setOneButton(boolean oneButton) {
        this.oneButton = oneButton;
        return this;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        // Both calls together block outside touches and back press.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        line = findViewById(R.id.v_line);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (positiveColor != 0) {
            submitTxt.setTextColor(positiveColor);
        }
        if (negativeColor != 0) {
            cancelTxt.setTextColor(negativeColor);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // One-button mode hides the cancel button and the v_line divider, leaving only submit.
        if (oneButton) {
            line.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * confirm is true for the submit button and false for cancel.
     */
    public interface OnCloseListener {
        /**
         * 点击事件
         *
         * @param dialog
         * @param confirm
         */
        void onClick(Dialog dialog, boolean confirm);
    }

}
