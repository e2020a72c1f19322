/*
 * Collects a registration form for one of several account roles, checks the phone with an SMS
 * code, uploads identity and document photos, and then registers. Choosing a radio button changes
 * which extra rows are shown and sets isSupplier and isTransCar. Sending a code stores the
 * server's code in smsCode and starts a countdown that blocks resending. Submit runs canSubmit,
 * which reads every field and derives roleType. uploadImage then pushes two or three photos
 * through OssManager, and only once all have succeeded does register build a role-specific
 * RegisterData and close the screen. Photo paths arrive through onActivityResult from the picker.
 */
package com.android.cattlefarm.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.app.Constants;
import com.android.cattlefarm.model.common.RegisterData;
import com.android.cattlefarm.model.common.SendCodeBean;
import com.android.cattlefarm.model.common.SendCodeData;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.GlideImageLoader;
import com.android.cattlefarm.utils.MediaChooseUtils;
import com.android.cattlefarm.utils.MyLog;
import com.android.cattlefarm.utils.OssManager;
import com.android.cattlefarm.utils.ToastUtil;
import com.android.cattlefarm.widget.RadioGroupEx;
import com.heytap.mcssdk.utils.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseRxActivity implements View.OnClickListener {


    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.divider_real_name)
    View dividerRealName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.iv_pwd2)
    ImageView ivPwd2;
    @BindView(R.id.rg_type)
    RadioGroupEx rgType;
    @BindView(R.id.rb_grower)
    RadioButton rbGrower;
    @BindView(R.id.rb_silage)
    RadioButton rbSilage;
    @BindView(R.id.rb_silage_driver)
    RadioButton rbSilageDriver;
    @BindView(R.id.iv_person_img)
    ImageView ivPersonImg;
    @BindView(R.id.iv_person_img2)
    ImageView ivPersonImg2;
    @BindView(R.id.ll_other_img)
    LinearLayout llOtherImg;
    @BindView(R.id.tv_other_img)
    TextView tvOtherImg;
    @BindView(R.id.iv_other_img)
    ImageView ivOtherImg;
    @BindView(R.id.cb_areement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * smsCode is initialized so it is never null when canSubmit compares it against the typed
     * code.
     */
    private String phone, name, pwd, pwd2, code, smsCode = "", realName;
    private int roleType;
    /**
     * Set to false after a successful send and back to true when the countdown finishes; this
     * blocks repeated sends.
     */
    private boolean canSendCode = true;
    /**
     * For each of the two password fields, 0 means masked and 1 means shown.
     */
    private int mPwdState = 0, mPwdState2 = 0;
    /**
     * Each *Path is a local file chosen in the picker. The matching *Url is filled in by the
     * upload callbacks and is what RegisterData carries.
     */
    private String personImgPath, personImgUrl, personImgPath2, personImgUrl2, otherImgPath, otherImgUrl;
    /**
     * These are the request codes passed to the image picker and matched again in
     * onActivityResult.
     */
    private final int SELEC_PERSON_IMG = 10, SELEC_PERSON_IMG2 = 11, SELEC_OTHER_IMG = 12;

    /**
     * Runs for 59000 ms with one tick per second. Each tick shows the whole seconds left by
     * integer division, so 58400 ms remaining shows "58s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String text = String.valueOf((int) (millisUntilFinished / 1000));
            if (btnSendCode != null) {
                btnSendCode.setText(text + "s");
                btnSendCode.setAlpha(0.4f);
            }
        }

        @Override
        public void onFinish() {
            // Restores full opacity and the original label, and re-enables sending.
            btnSendCode.setAlpha(1f);
            btnSendCode.setText(R.string.send_verify_code);
            canSendCode = true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    boolean isSupplier; //是否是饲料供应商
    boolean isTransCar; //是否是运输公司

    @Override
    protected void initView(Bundle savedInstanceState) {
        // rb_supplier shows the licence-photo and real-name rows. rb_trans_car shows the
        // plate-photo row and hides real name. Any other id hides both rows.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {
                case R.id.rb_supplier:
                    llOtherImg.setVisibility(View.VISIBLE);
                    tvOtherImg.setText("营业执照");
                    isSupplier = true;
                    isTransCar = false;
                    llRealName.setVisibility(View.VISIBLE);
                    dividerRealName.setVisibility(View.VISIBLE);
                    edtName.setHint("请填写和牛场签约时留下的的公司名称");
                    edtPhone.setHint("请填写和牛场签约时留下的手机号");
                    break;
                case R.id.rb_trans_car:
                    llOtherImg.setVisibility(View.VISIBLE);
                    llRealName.setVisibility(View.GONE);
                    dividerRealName.setVisibility(View.GONE);
                    tvOtherImg.setText("车牌照片");
                    isTransCar = true;
                    isSupplier = false;
                    edtName.setHint("请填写真实车牌号");
                    edtPhone.setHint(R.string.pls_input_phone);
                    break;
                default:
                    llOtherImg.setVisibility(View.GONE);
                    llRealName.setVisibility(View.GONE);
                    dividerRealName.setVisibility(View.GONE);
                    isSupplier = false;
                    isTransCar = false;
                    // Clearing the document path matters because uploadImage only adds a third
                    // photo when this path is non-empty.
                    otherImgPath = "";
                    edtName.setHint(R.string.pls_input_name);
                    edtPhone.setHint(R.string.pls_input_phone);
                    ivOtherImg.setImageResource(R.drawable.icon_add_photo);
                    break;
            }
        });

        // This runs after the listener is attached, so the listener is already in place when the
        // initial role is checked.
        rbSilage.setChecked(true);

        // The box starts checked, but canSubmit still refuses to continue if the user unchecks it.
        cbAgreement.setChecked(true);

        tvAgreement.setOnClickListener(v -> {
            CommonWebActivity.launch(this, "服务条款和隐私协议", "http://www.cattle-farm.example/index/index/agreement.html");
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_send_code:
                // canSendCode blocks sends during the countdown, and canSend validates the phone
                // and stores it for sendCode.
                if (canSendCode && canSend()) {
                    sendCode();
                }
                break;
            case R.id.iv_person_img:
                MediaChooseUtils.chooseSigleImg(this, SELEC_PERSON_IMG);
                break;
            case R.id.iv_person_img2:
                MediaChooseUtils.chooseSigleImg(this, SELEC_PERSON_IMG2);
                break;

            case R.id.iv_other_img:
                MediaChooseUtils.chooseSigleImg(this, SELEC_OTHER_IMG);
                break;
            case R.id.iv_pwd:
                changPwdStatus(mPwdState, edtPwd, ivPwd, true);
                break;
            case R.id.iv_pwd2:
                changPwdStatus(mPwdState2, edtPwd2, ivPwd2, false);
                break;
            case R.id.btn_submit:
                if (canSubmit()) {
                    uploadImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An int parameter cannot be written back, so the caller passes the current state value plus a
     * flag that tells which state field to update.
     */
    private void changPwdStatus(int pwdState, EditText edtPwd, ImageView iv, boolean first) {
        if (pwdState == 1) {
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.drawable.ic_eye_close);
            if (first) {
                mPwdState = 0;
            } else {
                mPwdState2 = 0;
            }
        } else {
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv.setImageResource(R.drawable.ic_eye_open);
            if (first) {
                mPwdState = 1;
            } else {
                mPwdState2 = 1;
            }
        }
    }

    private void sendCode() {
        showDialog();
        requestData(getApi().sendCode(new SendCodeData(phone)), new BaseObserver<SendCodeBean>() {
            @Override
            protected void onSuccess(SendCodeBean sendCodeBean) {
                // The server's code is kept locally for canSubmit to compare against. The timer
                // starts only on success, so a failed request leaves the button usable.
                smsCode = sendCodeBean.getCode();
                countDownTimer.start();
                canSendCode = false;
            }
        });
    }

    private void register() {
        showDialog();
        // The photo URLs are the ones the upload callbacks set; this method runs only after every
        // upload in the batch has succeeded.
        RegisterData registerData = new RegisterData(phone, pwd, personImgUrl, personImgUrl2, roleType);
        registerData.code = code;
        // role 7: supplier, role 8: transport company
        if (roleType == 7 || roleType == 8) {
            registerData.name = name;
            if (roleType == 7) {
                registerData.license = otherImgUrl;
                registerData.realname = realName;
            } else {
                registerData.chepai_photo = otherImgUrl;
            }
        } else {
            // For every other role, the name field is sent as realname and the separate real-name
            // field is ignored.
            registerData.realname = name;
        }
        requestData(getApi().register(registerData), new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> strings) {
                // On success the screen finishes and returns to whatever started it.
                showToast(R.string.register_success);
                finish();
            }
        });
    }

    private boolean canSend() {
        phone = edtPhone.getText().toString().trim();
        // Uses the same 11-character rule as the login screen.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.pls_input_right_phone);
            return false;
        } else {
            return true;
        }
    }

    private boolean canSubmit() {
        // The checked button's position among rgType's children is used as an index into
        // Constants.ROLES, so the third child yields ROLES[2]. This relies on the child order
        // matching the order of ROLES.
        RadioButton checkedButton = findViewById(rgType.getCheckedRadioButtonId());
        roleType = Constants.ROLES[rgType.indexOfChild(checkedButton)];

        LogUtil.e("register role ", roleType + "");

        // Every field is read before any check, so the fields hold the current input even when
        // validation fails.
        name = edtName.getText().toString().trim();
        realName = edtRealName.getText().toString().trim();
        phone = edtPhone.getText().toString().trim();
        code = edtCode.getText().toString().trim();
        pwd = edtPwd.getText().toString().trim();
        pwd2 = edtPwd2.getText().toString().trim();

        if (!cbAgreement.isChecked()) {
            showToast("请同意服务条款和隐私协议");
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("请将信息填写完整");
            return false;
        }

        // Only role 7 requires the real-name field, which matches what register sends.
        if (roleType == 7) {
            if (TextUtils.isEmpty(realName)) {
                showToast(R.string.pls_input_real_name);
                return false;
            }
        }

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.pls_input_right_phone);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.pls_input_code);
            return false;
        }
        // The typed code must exactly equal the code stored by the last successful send.
        if (!smsCode.equals(code)) {
            showToast(R.string.verify_code_error);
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
        // The confirmation must match the trimmed password exactly.
        if (!pwd2.equals(pwd)) {
            showToast(R.string.pwd_not_same);
            return false;
        }

        if (rgType.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtil.show(R.string.pls_select_type);
            return false;
        }

        if (TextUtils.isEmpty(personImgPath)) {
            showToast("请上传身份证正面照");
            return false;
        }

        if (TextUtils.isEmpty(personImgPath2)) {
            showToast("请上传身份证反面照");
            return false;
        }

        // The document photo is required only for the supplier and transport roles, as flagged by
        // the radio listener.
        if (isSupplier && TextUtils.isEmpty(otherImgPath)) {
            showToast("请上传营业执照");
            return false;
        }

        if (isTransCar && TextUtils.isEmpty(otherImgPath)) {
            showToast("请上传车牌照片");
            return false;
        }

        return true;
    }

    /**
     * Counts successful uploads in the current batch and is reset by each uploadImage call.
     */
    int uploadedCount = 0;

    private void uploadImage() {
        showDialog();
        uploadedCount = 0;

        // List position becomes the upload index. Index 0 is the first person image, 1 is the
        // second, and 2 is the optional document, so the callback can route each URL back.
        List<String> images = new ArrayList<>();
        images.add(personImgPath);
        images.add(personImgPath2);
        if (!TextUtils.isEmpty(otherImgPath)) {
            images.add(otherImgPath);
        }

        for (int i = 0; i < images.size(); i++) {
            MyLog.e("upload img: " + images.get(i));
            OssManager.getInstance().upload(this, i, images.get(i), new OssManager.OnUploadListener() {
                @Override
                public void onProgress(int index, long progress, long total) {
                    MyLog.e("position = " + index + " onProgress = " + progress);
                }

                @Override
                public void onSuccess(int index, String path, String url) {

                    MyLog.e("position = " + index + " imageUrl = " + url + "\n uploadPath = " + path);

                    // The index given back by OssManager decides which URL field receives the
                    // result.
                    if (index == 0) {
                        personImgUrl = url;
                    } else if (index == 1) {
                        personImgUrl2 = url;
                    } else {
                        otherImgUrl = url;
                    }
                    uploadedCount++;
                    // register runs once the count reaches the list size, whatever order the
                    // uploads finish in. For example, a supplier's third success triggers it.
                    if (uploadedCount == images.size()) {
                        register();
                    }
                }

                @Override
                public void onFailure(int index) {
                    // A failed upload does not increment uploadedCount, so this batch never
                    // reaches register; a new submit resets the count.
                    showToast("图片上传失败");
                    hideDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only accepted picks are handled; a cancelled pick keeps the earlier path and preview.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                if (requestCode == SELEC_PERSON_IMG) {
                    // Only the first selected item is used. Its real path is preferred, falling
                    // back to getPath when the real path is empty.
                    if (!TextUtils.isEmpty(localMediaList.get(0).getRealPath())) {
                        personImgPath = localMediaList.get(0).getRealPath();
                    } else {
                        personImgPath = localMediaList.get(0).getPath();
                    }
                    GlideImageLoader.load(ivPersonImg, personImgPath);
                }

                if (requestCode == SELEC_PERSON_IMG2) {
                    if (!TextUtils.isEmpty(localMediaList.get(0).getRealPath())) {
                        personImgPath2 = localMediaList.get(0).getRealPath();
                    } else {
                        personImgPath2 = localMediaList.get(0).getPath();
                    }
                    GlideImageLoader.load(ivPersonImg2, personImgPath2);
                }

                if (requestCode == SELEC_OTHER_IMG) {
                    if (!TextUtils.isEmpty(localMediaList.get(0).getRealPath())) {
                        otherImgPath = localMediaList.get(0).getRealPath();
                    } else {
                        otherImgPath = localMediaList.get(0).getPath();
                    }
                    GlideImageLoader.load(ivOtherImg, otherImgPath);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the screen is destroyed.
        countDownTimer.cancel();
    }
}
