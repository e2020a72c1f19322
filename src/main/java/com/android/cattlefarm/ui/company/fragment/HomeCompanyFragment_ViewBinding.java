/*
 * Finds the frame container and the tab layout in the given view and stores them on the fragment.
 * unbind clears them and works once per binding; a second call throws IllegalStateException.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeCompanyFragment_ViewBinding implements Unbinder {
  private HomeCompanyFragment target;

  public HomeCompanyFragment_ViewBinding(HomeCompanyFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain these ids with these view types, or
    // binding fails instead of leaving the fields null.
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.ctlHome = null;
  }
}
