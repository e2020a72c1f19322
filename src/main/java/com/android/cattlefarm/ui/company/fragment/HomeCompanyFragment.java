/*
 * Builds a two-tab home screen. Each title is paired with its selected and unselected icons into a
 * tab entry. The entries and the two child fragments go to the tab layout, which shows the
 * fragment at the selected index inside the frame container.
 */
package com.android.cattlefarm.ui.company.fragment;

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

public class HomeCompanyFragment extends BaseRxFragment {


    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;
    private String[] mTitles = {"首页", "我的"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_normal, R.drawable.ic_wode_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_home_click, R.drawable.ic_wode_click};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFragments.add(new CompanyDatasFragment());
        mFragments.add(new LeaderUserInfoFragment());
        // The loop is bounded by mTitles, so both icon arrays and mFragments need at least as many
        // entries, in the same order, because index i ties a title, its icons and its fragment
        // together.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        ctlHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_common;
    }


}
