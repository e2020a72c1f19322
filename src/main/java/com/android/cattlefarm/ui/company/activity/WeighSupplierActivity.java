/*
 * Shows one supplier's weighing data in a pager of fragments. The pager is built from the
 * SupplierWeighListBean that launch passes as the serializable "data" extra. Only one tab is
 * created, for silage trucks, so the tab bar is hidden and the pager holds a single
 * SupplierWeightFragment for the bean's supplier id. If the extra is missing, the title and pager
 * are left unset.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.TitleTabEntity;
import com.android.cattlefarm.model.company.SupplierWeighListBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.base.adapter.FragmentBaseAdapter;
import com.android.cattlefarm.ui.company.fragment.SupplierWeightFragment;
import com.android.cattlefarm.utils.UIutils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class WeighSupplierActivity extends BaseRxActivity {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ctl_supplier)
    CommonTabLayout ctlSupplier;
    @BindView(R.id.vp_supplier)
    ViewPager vpSupplier;
    /**
     * mFragments and mTabEntities are kept in the same order, so tab i matches page i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    SupplierWeighListBean supplierWeigh;

    public static void launch(Context context, SupplierWeighListBean bean) {
        Intent intent = new Intent(context, WeighSupplierActivity.class);
        // The bean is read back in initView with getSerializableExtra and a cast to
        // SupplierWeighListBean.
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        supplierWeigh = (SupplierWeighListBean) getIntent().getSerializableExtra("data");
        // The tab bar is hidden before the null check, so it stays hidden even when no tabs are
        // added.
        ctlSupplier.setVisibility(View.GONE);
        if (supplierWeigh != null) {
            initTitle(supplierWeigh.getTitle());
            int sid = supplierWeigh.getSupplier_id();
            mTabEntities.add(new TitleTabEntity(getString(R.string.silage_car)));
            mFragments.add(SupplierWeightFragment.newInstance(1, sid));
            vpSupplier.setAdapter(new FragmentBaseAdapter(getSupportFragmentManager(), mFragments, null));
            ctlSupplier.setTabData(mTabEntities);
            // Binding runs only after both the pager adapter and the tab data are in place.
            UIutils.bindTab2ViewPage(ctlSupplier, vpSupplier);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_weight_supplier;
    }
}
