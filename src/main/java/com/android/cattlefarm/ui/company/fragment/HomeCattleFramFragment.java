/*
 * Builds a two-tab navigation in which tab 0 shows BraneVexDatasFragment and tab 1 shows
 * LeaderUserInfoFragment, each with a title and selected and unselected icons, and hands them to
 * ctlHome to swap inside fl_home.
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

public class HomeCattleFramFragment extends BaseRxFragment {

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;

    /**
     * Index i of mTitles, both icon arrays and mFragments describes the same tab, so all four must
     * keep equal length and order; the loop is bounded by mTitles.length and would overrun a
     * shorter icon array.
     */
    private String[] mTitles = {"首页", "我的"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_normal, R.drawable.ic_wode_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_home_click, R.drawable.ic_wode_click};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Created without setTitle, so its initView falls back to its default title.
        mFragments.add(new BraneVexDatasFragment());
        mFragments.add(new LeaderUserInfoFragment());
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
