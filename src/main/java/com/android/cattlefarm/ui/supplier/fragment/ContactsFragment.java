/*
 * Contacts menu screen with three rows, for cattle, silage and land, each opening its own contacts
 * activity. The rows are ButterKnife-bound fields, so the listeners set in initView depend on
 * binding having completed before initView runs.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.supplier.activity.ContactsCattleActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsEarthActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsSilageActivity;

public class ContactsFragment extends BaseRxFragment {


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(R.string.contacts);
        llCattle.setOnClickListener(v -> toActivity(ContactsCattleActivity.class));
        llSilage.setOnClickListener(v -> toActivity(ContactsSilageActivity.class));
        llEarth.setOnClickListener(v -> toActivity(ContactsEarthActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_contacts;
    }

    /**
     * Filled by ContactsFragment_ViewBinding from the ids ll_cattle, ll_silage and ll_earth,
     * although they are declared after the methods.
     */
    @BindView(R.id.ll_cattle)
    LinearLayout llCattle;
    @BindView(R.id.ll_silage)
    LinearLayout llSilage;
    @BindView(R.id.ll_earth)
    LinearLayout llEarth;
}
