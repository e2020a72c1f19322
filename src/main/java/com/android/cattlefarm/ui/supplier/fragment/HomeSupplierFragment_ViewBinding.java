/*
 * Binds the two views HomeSupplierFragment uses: the constructor looks each id up under the source
 * view and stores it in the target's field, and unbind clears both fields again.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeSupplierFragment_ViewBinding implements Unbinder {
  private HomeSupplierFragment target;

  public HomeSupplierFragment_ViewBinding(HomeSupplierFragment target, View source) {
    this.target = target;

    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ctlSupllierHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlSupllierHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeSupplierFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.ctlSupllierHome = null;
  }
}
