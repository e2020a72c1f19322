/*
 * Inflates fragment_company_mine and makes a tap on tv_logout call the inherited logout().
 */
package com.android.cattlefarm.ui.company.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;

public class CompanyMineFragment extends BaseRxFragment {
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment's only listener; logout itself comes from the base class.
        tvLogout.setOnClickListener(v -> logout());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_mine;
    }
}
