/*
 * Runs the reset-password screen. The user enters a phone number, requests a verification code,
 * types the code and a new password twice, and submits. A successful send starts a 59-second
 * countdown that blocks resending, and the code returned by that request is kept in smsCode so
 * canSubmit() can compare it with what the user typed. The validators canSend() and canSubmit()
 * copy the inputs into the phone, code, pwd and pwd2 fields, which sendCode() and resetPwd() then
 * read, so a validator must run before each request.
 */
package com.android.cattlefarm.ui.base.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.common.SendCodeBean;
import com.android.cattlefarm.model.common.SendCodeData;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.ToastUtil;

public class ResetPwdActivity extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.iv_pwd2)
    ImageView ivPwd2;
    /**
     * Filled by canSend() and canSubmit() from the trimmed inputs; the request methods read these
     * fields, not the EditTexts.
     */
    private String phone, code, pwd,pwd2;
    /**
     * Starts empty, so before a send request succeeds, any non-empty entered code fails the
     * equality check in canSubmit().
     */
    private String smsCode = "";
    /**
     * False from a successful send until the countdown finishes, so taps on the send button in
     * that window do nothing.
     */
    private boolean canSendCode = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("重置密码");
    }

    /**
     * Runs 59000 ms with a tick every 1000 ms. Each tick shows the whole seconds left and dims the
     * button; for example, 41700 ms left becomes "41s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 59, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String tempText = String.valueOf((int) (millisUntilFinished / 1000));
            // Guards against a tick arriving after the view field has been cleared.
            if (btnSendCode != null) {
                btnSendCode.setText(tempText + "s");
                btnSendCode.setAlpha(0.4f);
            }
        }

        @Override
        public void onFinish() {
            btnSendCode.setAlpha(1.0f);
            btnSendCode.setText(R.string.send_verify_code);
            canSendCode = true;
        }
    };
    /**
     * 0 means the matching password field is masked and 1 means shown; mPwdState tracks edtPwd and
     * mPwdState2 tracks edtPwd2.
     */
    private int mPwdState = 0;
    private int mPwdState2 = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_send_code:
                // canSendCode is checked first, so while the countdown runs the phone number is
                // not even validated.
                if (canSendCode&&canSend()){
                    sendCode();
                }
                break;
            case R.id.iv_pwd:
                changPwdStatus(mPwdState, edtPwd, ivPwd,true);
                break;
            case R.id.iv_pwd2:
                changPwdStatus(mPwdState2, edtPwd2, ivPwd2,false);
                break;
            case R.id.btn_submit:
                if (canSubmit()){
                    resetPwd();
                }
                break;
        }
    }

    /**
     * pwdState arrives by value, so the first flag picks which field to update. With mPwdState 0
     * and first true, the text becomes visible, the open-eye icon shows and mPwdState becomes 1,
     * so the next tap masks it again.
     */
    private void changPwdStatus(int pwdState, EditText edtPwd, ImageView iv, boolean first) {
        if (pwdState == 1) {
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.drawable.ic_eye_close);
            if (first) {
                mPwdState = 0;
            }else {
                mPwdState2 = 0;
            }
        } else {
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.drawable.ic_eye_open);
            if (first) {
                mPwdState = 1;
            }else {
                mPwdState2 = 1;
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(){
        showDialog();
        requestData(getApi().sendCode(new SendCodeData(phone)), new BaseObserver<SendCodeBean>() {
            @Override
            protected void onSuccess(SendCodeBean data) {
                // The returned code is stored for the local match in canSubmit(). The countdown
                // and the send lock start only on success, so a failed request can be retried at
                // once.
                smsCode =  data.getCode();
                countDownTimer.start();//开始计时
                canSendCode = false;//发送成功后设置不能再发了
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPwd(){
        // pwd fills both password positions; canSubmit() has already required pwd2 to equal it.
        requestData(getApi().resetPwd(phone,pwd,pwd,code), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showLong("密码重置成功");
                finish();
            }
        });
    }

    /**
     * Stores the trimmed phone for sendCode(). Anything other than exactly 11 characters, empty
     * included, is rejected with a toast.
     */
    private boolean canSend() {
        phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.pls_input_right_phone);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: an 11-character phone,
     * a non-empty code, a code equal to smsCode, a non-empty password of at least 6 characters (so
     * "12345" fails), and a matching confirmation.
     */
    private boolean canSubmit() {
        phone = edtPhone.getText().toString().trim();
        code = edtCode.getText().toString().trim();
        pwd = edtPwd.getText().toString().trim();
        pwd2 = edtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.pls_input_right_phone);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.pls_input_code);
            return false;
        }
        if (!smsCode.equals(code)) {
            showToast(R.string.verify_code_error);
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.pls_input_new_pwd);
            return false;
        }
        if (pwd.length()<6) {
            showToast(R.string.pwd_too_short);
            return false;
        }
        if (!pwd2.equals(pwd)) {
            showToast(R.string.pwd_not_same);
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick or finish runs against this closed screen.
        countDownTimer.cancel();//销毁计时器
    }
}
