/*
 * Connects the @BindView fields of CompanyDatasFragment to views in its inflated layout and
 * releases them in unbind. It binds the same ids as the BraneVexDatasFragment binding except
 * ll_wait and tv_wait, so this fragment works whether or not those two views exist. Every field
 * bound in the fragment needs a matching line in both methods.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyDatasFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
     */
    private CompanyDatasFragment target;

    public CompanyDatasFragment_ViewBinding(CompanyDatasFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class,
        // naming the quoted field in the message, so a layout change shows up at bind time rather
        // than as a later null.
        target.tvAverageDry = Utils.findRequiredViewAsType(source, R.id.tv_average_dry, "field 'tvAverageDry'", TextView.class);
        target.llMenu0 = Utils.findRequiredViewAsType(source, R.id.ll_menu0, "field 'llMenu0'", LinearLayout.class);
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
        target.llMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'llMenu1'", LinearLayout.class);
        target.tvAverageStarch = Utils.findRequiredViewAsType(source, R.id.tv_average_starch, "field 'tvAverageStarch'", TextView.class);
        target.llMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'llMenu2'", LinearLayout.class);
        target.tvTotalSilage = Utils.findRequiredViewAsType(source, R.id.tv_total_silage, "field 'tvTotalSilage'", TextView.class);
        target.llMenu3 = Utils.findRequiredViewAsType(source, R.id.ll_menu3, "field 'llMenu3'", LinearLayout.class);
        target.tvTotalTrans = Utils.findRequiredViewAsType(source, R.id.tv_total_trans, "field 'tvTotalTrans'", TextView.class);
        target.llMenu4 = Utils.findRequiredViewAsType(source, R.id.ll_menu4, "field 'llMenu4'", LinearLayout.class);
        target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
        target.llMenu5 = Utils.findRequiredViewAsType(source, R.id.ll_menu5, "field 'llMenu5'", LinearLayout.class);
        target.tvReapProgress = Utils.findRequiredViewAsType(source, R.id.tv_reap_progress, "field 'tvReapProgress'", TextView.class);
        target.llMenu6 = Utils.findRequiredViewAsType(source, R.id.ll_menu6, "field 'llMenu6'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CompanyDatasFragment target = this.target;
        // target is nulled before the fields, so any repeat call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared these fields are null, so fragment code that runs later, such as the
        // refresh callbacks in initData, finds no views.
        target.tvAverageDry = null;
        target.llMenu0 = null;
        target.tvTotalWeight = null;
        target.llMenu1 = null;
        target.tvAverageStarch = null;
        target.llMenu2 = null;
        target.tvTotalSilage = null;
        target.llMenu3 = null;
        target.tvTotalTrans = null;
        target.llMenu4 = null;
        target.tvAbnormal = null;
        target.llMenu5 = null;
        target.tvReapProgress = null;
        target.llMenu6 = null;
        target.refreshLayout = null;
    }
}
