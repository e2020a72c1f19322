/*
 * Hosts the grower home screen as a two-tab layout: plots and "mine". initView pairs each title
 * with its selected and unselected icons into tab entities. It then gives the tabs and the two
 * fragments to the tab layout, which shows the chosen fragment inside fl_home.
 */
package com.android.cattlefarm.ui.grower.fragment;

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

public class HomeGrowerFragment extends BaseRxFragment {

    /**
     * mTitles, both icon arrays and mFragments are parallel by index. Index 0 is the plots tab and
     * index 1 is the mine tab.
     */
    private String[] mTitles = {"地块", "我"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Used for unselected tabs. Each icon array needs at least mTitles.length entries, or the loop
     * below goes out of bounds.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_dikuai_noraml, R.drawable.ic_wode_normal
    };
    private int[] mIconSelectIds = {
            R.drawable.ic_dikuai_click, R.drawable.ic_wode_click
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The order of adding must match mTitles, because the tab layout pairs tab i with fragment
        // i.
        mFragments.add(new GrowerEarthFragment());
        mFragments.add(new GrowerMineFragment());

        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity takes the title, then the selected icon, then the unselected icon.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Passes the host activity and the fl_home container id so the tab layout can place the
        // fragments there and switch between them.
        ctlHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_common;
    }

}
