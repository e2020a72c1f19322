/*
 * Runs a phone-and-password login screen. Clicks from the layout arrive in onClick, which opens
 * registration or password reset, toggles password visibility, or calls login once canSubmit has
 * passed. canSubmit writes the trimmed phone and password into fields that login then sends. When
 * the response's role appears in Constants.ROLES, the user is saved through UserManager,
 * MainActivity opens and this screen finishes; otherwise a failure toast appears.
 */
package com.android.cattlefarm.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.app.Constants;
import com.android.cattlefarm.model.UserInfo;
import com.android.cattlefarm.model.common.LoginData;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.utils.UserManager;

import java.util.Arrays;

public class LoginActivity extends BaseRxActivity implements View.OnClickListener {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;

    private String phone, pwd;
    /**
     * 0 means the password is masked and 1 means it is shown; it starts masked and only the iv_pwd
     * click changes it.
     */
    private int mPwdState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (canSubmit()) {
                    login();
                }
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_pwd:
                // Each tap flips between the masked and visible text input types and swaps the eye
                // icon to match, so the icon always reflects the current state.
                if (mPwdState == 1) {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPwd.setImageResource(R.drawable.ic_eye_close);
                    mPwdState = 0;
                } else {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPwd.setImageResource(R.drawable.ic_eye_open);
                    mPwdState = 1;
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        showDialog();
        // Sends the phone and pwd fields exactly as canSubmit last stored them, so login must only
        // run right after a successful canSubmit.
        requestData(getApi().login(new LoginData(phone, pwd)), new BaseObserver<UserInfo>() {
            @Override
            protected void onSuccess(UserInfo userInfo) {
                // A null body, or a role that is not listed in Constants.ROLES, is treated as a
                // failed login, and nothing is saved.
                if (userInfo == null || !Arrays.asList(Constants.ROLES).contains(userInfo.getRole())) {
                    showToast("登录失败");
                } else {
                    // Copies the getCattle_id and getCompany_id values into the setCattleId and
                    // setCompanyId fields before the user is saved.
                    userInfo.setCattleId(userInfo.getCattle_id());
                    userInfo.setCompanyId(userInfo.getCompany_id());
                    UserManager.getInstance().saveUser(userInfo);
                    toActivity(MainActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Each rule is checked in order and only the first failure is shown. The phone must be exactly
     * 11 characters after trim, so "138 0000 0000" (13 with inner spaces) is rejected. The
     * password must be at least 6 after trim, so "  abc12 " trims to 5 and is rejected.
     */
    private boolean canSubmit() {
        phone = edtPhone.getText().toString().trim();
        pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.pls_input_right_phone);
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.pls_input_pwd);
            return false;
        }
        if (pwd.length() < 6) {
            showToast(R.string.pwd_too_short);
            return false;
        }
        return true;
    }
}
