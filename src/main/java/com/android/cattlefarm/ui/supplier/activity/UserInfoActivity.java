/*
 * Shows the profile held in mUserInfo: the display name, the mobile number, both ID card images
 * and one role-dependent extra image. initUser must run before any field is read, because initView
 * reads mUserInfo right after it. initImg picks the extra image by role, and onClick opens the
 * full image in the gallery screen using the same role split.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.base.activity.ImgGalleryActivty;
import com.android.cattlefarm.utils.GlideImageLoader;

public class UserInfoActivity extends BaseRxActivity implements View.OnClickListener {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_)
    TextView tvNameDesc;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.iv_person_img)
    ImageView ivPersonImg;
    @BindView(R.id.iv_person_img2)
    ImageView ivPersonImg2;
    @BindView(R.id.tv_other_img)
    TextView tvOtherImg;
    @BindView(R.id.iv_other_img)
    ImageView ivOtherImg;
    @BindView(R.id.ll_other_img)
    LinearLayout llOtherImg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle("个人资料");
        // Falls back to the real name when the display name is null or empty. For example, a name
        // of "" with a real name set shows the real name.
        if (!TextUtils.isEmpty(mUserInfo.getName())) {
            tvName.setText(mUserInfo.getName());
        } else {
            tvName.setText(mUserInfo.getRealname());
        }
        tvPhone.setText(mUserInfo.getMobile());
        initImg();
    }

    private void initImg() {
        GlideImageLoader.load(ivPersonImg, mUserInfo.getId_card_z());
        GlideImageLoader.load(ivPersonImg2, mUserInfo.getId_card_f());
        // Role 7 captions the extra row as a licence and loads the licence image, and role 8 loads
        // the plate photo. Any other role hides the whole extra-image row.
        switch (mUserInfo.getRole()) {
            case 7:
                llOtherImg.setVisibility(View.VISIBLE);
                tvOtherImg.setText("营业执照");
                GlideImageLoader.load(ivOtherImg, mUserInfo.getLicense());
                break;
            case 8:
                llOtherImg.setVisibility(View.VISIBLE);
                tvOtherImg.setText("车牌照片");
                GlideImageLoader.load(ivOtherImg, mUserInfo.getChepai_photo());
                break;
            default:
                llOtherImg.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_person_img:
                // Opens the same front ID card image that was loaded into ivPersonImg.
                ImgGalleryActivty.launch(this, mUserInfo.getId_card_z());
                break;
            case R.id.iv_person_img2:
                ImgGalleryActivty.launch(this, mUserInfo.getId_card_f());
                break;
            case R.id.iv_other_img:
                // Only role 7 maps to the licence. Every other role opens the plate photo, which
                // matches the image that initImg showed for role 8.
                if (mUserInfo.getRole() == 7) {
                    ImgGalleryActivty.launch(this, mUserInfo.getLicense());
                } else {
                    ImgGalleryActivty.launch(this, mUserInfo.getChepai_photo());
                }
                break;
            default:
                break;
        }
    }
}
