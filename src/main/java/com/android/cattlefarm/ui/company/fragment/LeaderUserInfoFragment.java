/*
 * Shows the current user's display name and mobile number, with a button that logs out. The user
 * record comes from initUser in the base class, which must run before the lines below read
 * mUserInfo.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;

public class LeaderUserInfoFragment extends BaseRxFragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leader_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("我的");
        initUser();
        // Prefers getName and falls back to getRealname when the name is null or empty.
        if (!TextUtils.isEmpty(mUserInfo.getName())) {
            tvName.setText(mUserInfo.getName());
        } else {
            tvName.setText(mUserInfo.getRealname());
        }
        tvPhone.setText(mUserInfo.getMobile());
        btnExit.setOnClickListener(v -> logout());
    }
}
