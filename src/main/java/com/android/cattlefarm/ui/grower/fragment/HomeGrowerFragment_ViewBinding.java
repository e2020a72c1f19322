/*
 * Finds HomeGrowerFragment's fragment container and tab layout in the inflated view, and clears
 * both fields on unbind.
 */
package com.android.cattlefarm.ui.grower.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeGrowerFragment_ViewBinding implements Unbinder {
  private HomeGrowerFragment target;

  /**
   * Both views are required, so a layout without fl_home or ctl_home fails here with an error
   * naming the field.
   */
  public HomeGrowerFragment_ViewBinding(HomeGrowerFragment target, View source) {
    this.target = target;

    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeGrowerFragment target = this.target;
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.ctlHome = null;
  }
}
