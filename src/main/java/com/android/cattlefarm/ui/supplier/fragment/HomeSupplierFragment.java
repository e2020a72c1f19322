/*
 * Builds the supplier home screen as four bottom tabs over one frame container. initView fills
 * mTabEntities from the title and icon arrays, lists one fragment per tab, then hands both to the
 * CommonTabLayout, which shows the fragment of the selected tab inside R.id.fl_home.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.TabEntity;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * description: 供应商首页
 */

public class HomeSupplierFragment extends BaseRxFragment {

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlSupllierHome;

    /**
     * mTitles, both icon arrays and mFragments are matched by index, so they must keep the same
     * length and order; the loop indexes all three arrays by i.
     */
    private String[] mTitles = {"小组", "联系人", "车辆需求", "我"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.ic_songhuo_nromal, R.drawable.ic_lianxiren_normal,
            R.drawable.ic_cheliangxuqiu_normal, R.drawable.ic_wode_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_songhuo_click, R.drawable.ic_lianxiren_click,
            R.drawable.ic_cheliangxuqiu_click, R.drawable.ic_wode_click};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity takes the selected icon before the unselected one.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(new HarverstHomeFragment());
        mFragments.add(new ContactsFragment());
        mFragments.add(new CarDemandFragment());
        mFragments.add(new SupplierMineFragment());
        // The fragment list must be complete before setTabData, which receives it together with
        // the container id.
        ctlSupllierHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_common;
    }

}
