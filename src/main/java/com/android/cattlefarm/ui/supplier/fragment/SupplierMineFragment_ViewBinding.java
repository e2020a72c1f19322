/*
 * Binds the eighteen views SupplierMineFragment uses, by id from its layout. The constructor looks
 * each id up under the source view and stores it, cast to the declared type, in the matching field
 * of the target. unbind drops the target and sets each of those fields back to null, after which a
 * further unbind throws.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is null once unbind has run.
   */
  private SupplierMineFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails, naming the quoted field, when the id is
   * missing or the view has another type, so the fragment's layout must contain all eighteen ids.
   */
  public SupplierMineFragment_ViewBinding(SupplierMineFragment target, View source) {
    this.target = target;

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
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws.
    SupplierMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field reset here must match one bound in the constructor, so adding or removing a bound
    // view means changing both lists.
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
    target.btnExit = null;
    target.ivScan = null;
    target.refreshLayout = null;
    target.tvSelf = null;
  }
}
