/*
 * Looks up GrowerMineFragment's ten views in the inflated layout and stores each in the matching
 * fragment field. unbind sets every one of those fields back to null. Each lookup is required, so
 * a layout without one of these ids fails at bind time instead of leaving a null field.
 */
package com.android.cattlefarm.ui.grower.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrowerMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is set to null on unbind so that a second unbind can be
   * detected.
   */
  private GrowerMineFragment target;

  public GrowerMineFragment_ViewBinding(GrowerMineFragment target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's declared type. The quoted field name identifies
    // the binding in the error raised when the view is missing or has another type.
    target.llMenu0 = Utils.findRequiredViewAsType(source, R.id.ll_menu0, "field 'llMenu0'", LinearLayout.class);
    target.llMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'llMenu1'", LinearLayout.class);
    target.llMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'llMenu2'", LinearLayout.class);
    target.llMenu3 = Utils.findRequiredViewAsType(source, R.id.ll_menu3, "field 'llMenu3'", LinearLayout.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvTransCar = Utils.findRequiredViewAsType(source, R.id.tv_trans_car, "field 'tvTransCar'", TextView.class);
    target.tvSilage = Utils.findRequiredViewAsType(source, R.id.tv_silage, "field 'tvSilage'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GrowerMineFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared so the fragment no longer holds its views after unbinding. This
    // class has no base binding to release.
    target.llMenu0 = null;
    target.llMenu1 = null;
    target.llMenu2 = null;
    target.llMenu3 = null;
    target.btnExit = null;
    target.refreshLayout = null;
    target.tvTotalWeight = null;
    target.tvTransCar = null;
    target.tvSilage = null;
    target.tvInfo = null;
  }
}
