/*
 * Harvest list screen with three tabs. Each tab is a HarvestListFragment built with the value 1, 2
 * or 3 and paired by index with the pending-approval, harvesting and done titles. The fragments go
 * to a ViewPager and the titles to a CommonTabLayout, and UIutils.bindTab2ViewPage links the two.
 * The add button opens AddHarvestApplyActiviy.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.TitleTabEntity;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.base.adapter.FragmentBaseAdapter;
import com.android.cattlefarm.ui.supplier.activity.AddHarvestApplyActiviy;
import com.android.cattlefarm.utils.UIutils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class HarverstHomeFragment extends BaseRxFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("收割列表");

        ivAdd.setOnClickListener(view -> toActivity(AddHarvestApplyActiviy.class));
        // Order matters here: fragment i appears under tab title i. Adding or reordering a page
        // therefore needs the matching title change below.
        mFragments.add(new HarvestListFragment(1));
        mFragments.add(new HarvestListFragment(2));
        mFragments.add(new HarvestListFragment(3));
        mTabEntities.add(new TitleTabEntity(getString(R.string.to_be_apporval)));
        mTabEntities.add(new TitleTabEntity(getString(R.string.harvesting)));
        mTabEntities.add(new TitleTabEntity(getString(R.string.already_done)));
        // The adapter uses the host activity's support fragment manager, and null is passed as its
        // third argument.
        vpHarvest.setAdapter(new FragmentBaseAdapter(getActivity().getSupportFragmentManager(), mFragments, null));
        ctlHarvest.setTabData(mTabEntities);
        UIutils.bindTab2ViewPage(ctlHarvest, vpHarvest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_harvest;
    }

    @BindView(R.id.ctl_harvest)
    CommonTabLayout ctlHarvest;
    @BindView(R.id.vp_harvest)
    ViewPager vpHarvest;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
}
