/*
 * Registers a silage car. The user fills text fields, picks an origin from a popup and an owner
 * type with radio buttons, and chooses two photos through a picker, whose results arrive in
 * onActivityResult. On confirm, canSubmit copies the trimmed field text into the string fields and
 * checks it. uploadImage then sends both photos to object storage, and addSilage posts the record
 * with the returned URLs only after both upload callbacks succeed. On success an AddSilageEvent
 * goes out on the default EventBus and the screen closes.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddSilageEvent;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.GlideImageLoader;
import com.android.cattlefarm.utils.MediaChooseUtils;
import com.android.cattlefarm.utils.MyLog;
import com.android.cattlefarm.utils.OssManager;
import com.android.cattlefarm.utils.PopUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加青贮车
 */
public class AddSilageActivity extends BaseRxActivity implements View.OnClickListener {

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.edt_model)
    EditText edtModel;
    @BindView(R.id.edt_brand)
    EditText edtBrand;
    @BindView(R.id.edt_length)
    EditText edtLength;
    @BindView(R.id.edt_engine_number)
    EditText edtEngineNumber;
    @BindView(R.id.edt_frame_number)
    EditText edtFrameNumber;

    /**
     * canSubmit fills these from the edit texts just before submission, and addSilage sends them
     * in this order.
     */
    private String model, brand, getaiLength, engine,chejia;

    /**
     * Set only by the origin popup, as list position plus one. A value of 0 means no origin has
     * been chosen and blocks submission.
     */
    private int carSource; //1: 进口 2: 国产
    /**
     * 1 for a person and 2 for a company, set through changType by the radio group listener.
     */
    private int ownerType;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.iv_del_car_img)
    ImageView ivDelCarImg;
    @BindView(R.id.iv_person_img)
    ImageView ivPersonImg;
    @BindView(R.id.iv_del_person_img)
    ImageView ivDelPersonImg;

    /**
     * Request codes passed to the picker and compared in onActivityResult to tell which photo slot
     * a result fills.
     */
    private final int SELEC_CAR_IMG = 20;
    private final int SELEC_PERSON_IMG = 21;

    /**
     * Local file paths the user picked. An empty or null value means no photo and fails canSubmit.
     */
    private String carImgPath, personImgPath;
    /**
     * Remote addresses returned by the upload callbacks and sent by addSilage.
     */
    private String carImgUrl, personImgUrl;

    /**
     * Origin labels. The index chosen in the popup, plus one, becomes carSource.
     */
    List<String> sources = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUser();
        initTitle("添加青贮车");

        sources.add("进口");
        sources.add("国产");

        rgType.setOnCheckedChangeListener((group, checkedId) -> changType(checkedId));
        // The listener is attached first, so checking this button fires changType and ownerType
        // starts at 1 rather than 0.
        rbPerson.setChecked(true);
    }

    private void changType(int id) {
        switch (id) {
            case R.id.rb_person:
                ownerType = 1;
                break;
            case R.id.rb_company:
                ownerType = 2;
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silage_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                if (canSubmit()) {
                    uploadImage();
                }
                break;
            case R.id.tv_source:
                showCarSourcePop();
                break;
            case R.id.iv_car_img:
                MediaChooseUtils.chooseSigleImg(this, SELEC_CAR_IMG);
                break;
            // Clearing the path is what makes canSubmit ask for a new photo; the image goes back
            // to the add icon.
            case R.id.iv_del_car_img:
                carImgPath = "";
                ivCarImg.setImageResource(R.drawable.icon_add_photo);
                ivDelCarImg.setVisibility(View.GONE);
                break;
            case R.id.iv_person_img:
                MediaChooseUtils.chooseSigleImg(this, SELEC_PERSON_IMG);
                break;
            case R.id.iv_del_person_img:
                personImgPath = "";
                ivPersonImg.setImageResource(R.drawable.icon_add_photo);
                ivDelPersonImg.setVisibility(View.GONE);
                break;
        }
    }

    private void addSilage() {
        showDialog();
        requestData(getSilageApi().addSilageCar(carSource, model, brand, getaiLength,
                engine,chejia, ownerType, carImgUrl, personImgUrl), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                showToast("添加成功");
                EventBus.getDefault().post(new AddSilageEvent());
                finish();
            }
        });
    }

    private void showCarSourcePop() {
        // Example: picking the second entry (position 1) shows its label and sets carSource to 2.
        PopUtils.showTextPop(this, R.layout.pop_add_silage_text, sources, tvSource, position -> {
            tvSource.setText(sources.get(position));
            carSource = position+1;
        });
    }

    /**
     * Reads and trims all five fields first, then checks them in screen order and stops at the
     * first missing one, showing its prompt. Both photo paths must also be set. ownerType is not
     * checked here.
     */
    private boolean canSubmit() {
        model = edtModel.getText().toString().trim();
        brand = edtBrand.getText().toString().trim();
        getaiLength = edtLength.getText().toString().trim();
        engine = edtEngineNumber.getText().toString().trim();
        chejia = edtFrameNumber.getText().toString().trim();

        if (TextUtils.isEmpty(model)) {
            showToast("请输入型号");
            return false;
        } else if (carSource==0) {
            showToast("请选择产地");
            return false;
        } else if (TextUtils.isEmpty(brand)) {
            showToast("请输入车牌号");
            return false;
        } else if (TextUtils.isEmpty(getaiLength)) {
            showToast("请输入割台长度");
            return false;
        } else if (TextUtils.isEmpty(engine)) {
            showToast("请输入发动机号");
            return false;
        } else if (TextUtils.isEmpty(chejia)) {
            showToast("请输入车架号");
            return false;
        } else if (TextUtils.isEmpty(carImgPath)) {
            showToast("请选择车辆照片");
            return false;
        } else if (TextUtils.isEmpty(personImgPath)) {
            showToast("请选择证件照片");
            return false;
        }
        return true;
    }

    /**
     * Counts successful upload callbacks for the current submission and is reset at the start of
     * each uploadImage call.
     */
    int uploadedCount = 0;

    private void uploadImage() {
        showDialog();
        uploadedCount = 0;
        List<String> images = new ArrayList<>();
        images.add(carImgPath);
        images.add(personImgPath);
        // The loop index is passed as position, so callback position 0 is the car photo and 1 the
        // person photo. The two uploads run independently, which is why completion is detected by
        // count rather than by order.
        for (int i = 0; i< images.size(); i++) {
            OssManager.getInstance().upload(this, i, images.get(i), new OssManager.OnUploadListener() {
                @Override
                public void onProgress(int position, long currentSize, long totalSize) {
                    MyLog.e("position = " + position + " onProgress = " + currentSize);
                }

                @Override
                public void onSuccess(int position, String uploadPath, String url) {
                    MyLog.e("position = " + position + " imageUrl = " + url +
                            "\n uploadPath = " + uploadPath);
                    if (position == 0) {
                        carImgUrl = url;
                    } else {
                        personImgUrl = url;
                    }

                    uploadedCount++;

                    // Only the callback that brings the count up to the list size (2) starts
                    // addSilage, so the record is posted once, with both URLs.
                    if (uploadedCount == images.size()) {
                        addSilage();
                    }
                }

                @Override
                public void onFailure(int position) {
                    // A failure does not increase uploadedCount, so for this submission the count
                    // cannot reach two and addSilage is not called.
                    showToast("图片上传失败");
                    hideDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. A cancelled or empty result leaves the current
            // photo unchanged.
            if (localMediaList != null && localMediaList.size() > 0) {
                if (requestCode == SELEC_CAR_IMG) {
                    // The real path is preferred, and getPath is the fallback when it is empty.
                    if (!TextUtils.isEmpty(localMediaList.get(0).getRealPath())) {
                        carImgPath = localMediaList.get(0).getRealPath();
                    } else {
                        carImgPath = localMediaList.get(0).getPath();
                    }
                    GlideImageLoader.load(ivCarImg, carImgPath);
                    ivDelCarImg.setVisibility(View.VISIBLE);
                }
                if (requestCode == SELEC_PERSON_IMG) {
                    if (!TextUtils.isEmpty(localMediaList.get(0).getRealPath())) {
                        personImgPath = localMediaList.get(0).getRealPath();
                    } else {
                        personImgPath = localMediaList.get(0).getPath();
                    }
                    GlideImageLoader.load(ivPersonImg, personImgPath);
                    ivDelPersonImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
