/*
 * Grants a driver access to a silage car by phone number. lauch passes the car id as the sid
 * extra, and initView reads it back. On confirm the phone is checked before authorize sends it
 * together with the id, then shows a toast and finishes on success.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.ui.base.BaseRxActivity;

/**
 * 授权
 */
public class AuthorizeActivity extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    String phone;
    /**
     * Left at 0 when the sid extra is missing.
     */
    int silageId;

    public static void lauch(Context context, int silageId) {
        Intent intent = new Intent(context, AuthorizeActivity.class);
        intent.putExtra("sid", silageId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("授权");
        silageId = getIntent().getIntExtra("sid", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                phone = edtPhone.getText().toString().trim();
                // Accepts only a trimmed value of exactly 11 characters; the characters themselves
                // are not checked. For example, "138 0000 0000" keeps its inner spaces, is 13
                // characters long and is rejected.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    authorize();
                } else {
                    showToast(R.string.pls_input_right_phone);
                }
                break;
        }
    }

    private void authorize() {
        showDialog();
        // The second argument is always 1 on this screen.
        requestData(getSilageApi().authorizeDriver(phone, 1, silageId), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                showToast("授权成功");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silage_authorize;
    }
}
