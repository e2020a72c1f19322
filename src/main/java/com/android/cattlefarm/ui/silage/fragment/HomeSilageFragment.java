/*
 * Builds the bottom-tab home screen for the silage company, choosing tabs by the signed-in user's
 * role. initView loads the user, then fills mFragments and mTabEntities in the same index order
 * and hands both to the tab layout. With role 5 there are three tabs: work group, silage car
 * management and the manager "mine" page. Any other role gets two tabs: work group and the driver
 * "mine" page.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.TabEntity;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 青贮公司
 */
public class HomeSilageFragment extends BaseRxFragment {
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;
    /**
     * Three-tab titles, index-aligned with mIconSelectIds1 and mIconUnselectIds1 and with the
     * fragment order built for role 5.
     */
    private String[] mTitles = {"工作组", "青贮车管理", "我"};
    /**
     * Two-tab titles, index-aligned with the second pair of icon arrays and with the fragment
     * order built for other roles.
     */
    private String[] mTitles2 = {"工作组","我"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds1 = {
            R.drawable.ic_gongzuozu_normal, R.drawable.ic_cheliangxuqiu_normal,
            R.drawable.ic_wode_normal};
    private int[] mIconSelectIds1 = {
            R.drawable.ic_gongzuozu_click, R.drawable.ic_cheliangxuqiu_click,
            R.drawable.ic_wode_click};
    private int[] mIconUnselectIds2 = {
            R.drawable.ic_gongzuozu_normal,R.drawable.ic_wode_normal};
    private int[] mIconSelectIds2= {
            R.drawable.ic_gongzuozu_click, R.drawable.ic_wode_click};


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the role checks below, because they read mUserInfo.
        initUser();
        mFragments.add(new SilageWorkGroupFragment());
        // Adding the management page here, right after the work group page, makes it the second
        // tab. That matches the second title in mTitles.
        if (mUserInfo.getRole()==5)
            mFragments.add(new SilageManageFragment());
        if (mUserInfo.getRole()==5) {
            mFragments.add(new SilageMineFragment());
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds1[i], mIconUnselectIds1[i]));
            }
            // setTabData pairs tab i with fragment i inside the fl_home container, so both lists
            // must have the same length: 3 on this branch.
            ctlHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);
        }else{
            // Non-role-5 users get the driver "mine" page as the second fragment, matching the two
            // entries in mTitles2.
            mFragments.add(new SilageDriverMineFragment());
            for (int i = 0; i < mTitles2.length; i++) {
                mTabEntities.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
            }
            ctlHome.setTabData(mTabEntities, getActivity(), R.id.fl_home, mFragments);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_common;
    }


}
