/*
 * Connects the @BindView fields of BraneVexDatasFragment to views in its inflated layout and
 * releases them again. The constructor looks up each id in source and assigns the view straight to
 * the fragment's package-private field; unbind clears the same fields. Every field bound in the
 * fragment needs a matching line in both methods, or it stays null.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BraneVexDatasFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a second
     * call.
     */
    private BraneVexDatasFragment target;

    public BraneVexDatasFragment_ViewBinding(BraneVexDatasFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class, putting the quoted field name in the error message. Because
        // fragment_company_datas is shared, ll_wait and tv_wait must exist in it for this binding
        // to succeed.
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
        target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
        target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    }

    @Override
    public void unbind() {
        BraneVexDatasFragment target = this.target;
        // Nulling target before the fields makes unbind one-shot: a repeat call fails here instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every bound field of the fragment is null, so fragment code that runs
        // later, such as a late network callback in initData writing to the text views, meets null
        // views.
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
        target.llWait = null;
        target.tvWait = null;
    }
}
