/*
 * Connects TransportMineFragment's five view fields to views found by id in the inflated layout,
 * and unbind drops those references again.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransportMineFragment_ViewBinding implements Unbinder {
  private TransportMineFragment target;

  public TransportMineFragment_ViewBinding(TransportMineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the requested
    // class. A layout missing any of these five ids therefore fails at bind time rather than later
    // with a null field.
    target.tvWorkTotal = Utils.findRequiredViewAsType(source, R.id.tv_work_total, "field 'tvWorkTotal'", TextView.class);
    target.llMenu0 = Utils.findRequiredViewAsType(source, R.id.ll_menu0, "field 'llMenu0'", LinearLayout.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TransportMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws above instead of running
    // again.
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after unbind.
    target.tvWorkTotal = null;
    target.llMenu0 = null;
    target.btnExit = null;
    target.refreshLayout = null;
    target.tvInfo = null;
  }
}
