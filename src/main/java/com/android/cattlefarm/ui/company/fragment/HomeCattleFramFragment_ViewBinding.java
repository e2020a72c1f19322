/*
 * Binds the fl_home frame and the ctl_home tab layout of HomeCattleFramFragment from its inflated
 * view and clears both on unbind. Either view being missing or of the wrong class throws at bind
 * time, and a second unbind throws IllegalStateException.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeCattleFramFragment_ViewBinding implements Unbinder {
  private HomeCattleFramFragment target;

  public HomeCattleFramFragment_ViewBinding(HomeCattleFramFragment target, View source) {
    this.target = target;

    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeCattleFramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.ctlHome = null;
  }
}
