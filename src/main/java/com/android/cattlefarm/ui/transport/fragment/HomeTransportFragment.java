/*
 * Hosts a two-tab home screen whose tabs switch between TransportWorkGroupFragment and
 * TransportMineFragment inside the fl_home container.
 */
package com.android.cattlefarm.ui.transport.fragment;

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

// 拖车方主页 -> 入口
public class HomeTransportFragment extends BaseRxFragment {

    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;
    @BindView(R.id.fl_home)
    FrameLayout flHome;

    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are parallel arrays read by the same index.
     * Each needs at least as many entries as mTitles, which here is 2.
     */
    private String[] mTitles =  {"工作组", "我"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.ic_gongzuozu_normal, R.drawable.ic_wode_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_gongzuozu_click, R.drawable.ic_wode_click};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_common;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The order of these adds decides which fragment each tab shows: index 0 pairs with the
        // first title and index 1 with the second.
        mFragments.add(new TransportWorkGroupFragment());
        mFragments.add(new TransportMineFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Uses the bound views, so binding must finish before initView runs. The tab layout
        // receives the host activity, the container id and the fragment list, which it uses to
        // swap fragments as tabs change.
        ctlHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);
    }
}
