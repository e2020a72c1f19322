/*
 * Binds the tab layout view into HomeSilageFragment and clears it again on unbind. A second unbind
 * call throws instead of running silently.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeSilageFragment_ViewBinding implements Unbinder {
  private HomeSilageFragment target;

  public HomeSilageFragment_ViewBinding(HomeSilageFragment target, View source) {
    this.target = target;

    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeSilageFragment target = this.target;
    // target is set to null below, so a repeated unbind lands here and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlHome = null;
  }
}
