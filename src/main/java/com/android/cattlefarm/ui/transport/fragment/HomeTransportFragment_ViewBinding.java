/*
 * Connects HomeTransportFragment's two view fields to views found by id in the inflated layout,
 * and releases them again in unbind.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeTransportFragment_ViewBinding implements Unbinder {
  private HomeTransportFragment target;

  public HomeTransportFragment_ViewBinding(HomeTransportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // mismatched layout fails at bind time.
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeTransportFragment target = this.target;
    // A second unbind reaches this throw, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.ctlHome = null;
  }
}
