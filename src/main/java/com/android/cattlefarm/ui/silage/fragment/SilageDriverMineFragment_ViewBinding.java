/*
 * Looks up every view SilageDriverMineFragment declares with @BindView and assigns it to the
 * matching field. unbind later nulls them all so the fragment stops holding views.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SilageDriverMineFragment_ViewBinding implements Unbinder {
  private SilageDriverMineFragment target;

  public SilageDriverMineFragment_ViewBinding(SilageDriverMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error.
    target.tvWorkTotal = Utils.findRequiredViewAsType(source, R.id.tv_work_total, "field 'tvWorkTotal'", TextView.class);
    target.llMenu0 = Utils.findRequiredViewAsType(source, R.id.ll_menu0, "field 'llMenu0'", LinearLayout.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    // The layout must contain a SmartRefreshLayout under refresh_layout, because initView and both
    // request callbacks use this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTotalTrans = Utils.findRequiredViewAsType(source, R.id.tv_total_trans, "field 'tvTotalTrans'", TextView.class);
    target.llMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'llMenu1'", LinearLayout.class);
    target.tvBeLoad = Utils.findRequiredViewAsType(source, R.id.tv_be_load, "field 'tvBeLoad'", TextView.class);
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
  }

  @Override
  public void unbind() {
    SilageDriverMineFragment target = this.target;
    // Clearing target below makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the fragment keeps no view references after unbinding.
    target.tvWorkTotal = null;
    target.llMenu0 = null;
    target.btnExit = null;
    target.refreshLayout = null;
    target.tvInfo = null;
    target.tvTotalTrans = null;
    target.llMenu1 = null;
    target.tvBeLoad = null;
    target.tvTrans = null;
  }
}
