/*
 * Shows land plots under two tabs, each tab backed by a ContactEarthFragment built with a
 * different number, in a ViewPager linked to a CommonTabLayout. initView fills the fragment and
 * tab lists in matching order, attaches both to their widgets, and then installs the listeners.
 * The add button shows only while the second tab is selected, and it opens AddGrowerEarthActivity.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.TitleTabEntity;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.base.adapter.FragmentBaseAdapter;
import com.android.cattlefarm.ui.grower.activity.AddGrowerEarthActivity;
import com.android.cattlefarm.ui.supplier.fragment.ContactEarthFragment;
import com.android.cattlefarm.utils.UIutils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ContactsEarthActivity extends BaseRxActivity {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ctl_layout)
    CommonTabLayout ctlLayout;
    @BindView(R.id.vp_earth)
    ViewPager vpEarth;

    /**
     * Fragments and tab entities are kept index-aligned: position 0 holds the fragment built with
     * 1 and the first tab title, and position 1 holds the fragment built with 2 and the second
     * title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.earth_str);

        mFragments.add(new ContactEarthFragment(1));
        mFragments.add(new ContactEarthFragment(2));
        mTabEntities.add(new TitleTabEntity("合作地块"));
        mTabEntities.add(new TitleTabEntity("自有地块"));

        // The adapter and the tab data are set before bindTab2ViewPage links the two widgets, so
        // both widgets have the same two entries when they are joined.
        vpEarth.setAdapter(new FragmentBaseAdapter(getSupportFragmentManager(), mFragments, null));
        ctlLayout.setTabData(mTabEntities);
        UIutils.bindTab2ViewPage(ctlLayout,vpEarth);

        setListener();
    }

    private void setListener() {
        ctlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpEarth.setCurrentItem(position);
                // Position 1 is the second tab, so the add button is visible only there; on any
                // other tab it is GONE and takes no space.
                ivAdd.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) { }
        });

        ivAdd.setOnClickListener(v-> toActivity(AddGrowerEarthActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_contact_earth;
    }
}
