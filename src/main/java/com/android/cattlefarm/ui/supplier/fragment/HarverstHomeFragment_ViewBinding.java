/*
 * Finds HarverstHomeFragment's tab bar, pager and add button under a root view and stores them in
 * its fields, and unbind sets them back to null. A missing id or a wrong view type throws at
 * lookup, naming the field.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class HarverstHomeFragment_ViewBinding implements Unbinder {
  private HarverstHomeFragment target;

  @UiThread
  public HarverstHomeFragment_ViewBinding(HarverstHomeFragment target, View source) {
    this.target = target;

    target.ctlHarvest = Utils.findRequiredViewAsType(source, R.id.ctl_harvest, "field 'ctlHarvest'", CommonTabLayout.class);
    target.vpHarvest = Utils.findRequiredViewAsType(source, R.id.vp_harvest, "field 'vpHarvest'", ViewPager.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HarverstHomeFragment target = this.target;
    // Throws if unbind has already run, because target was cleared at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlHarvest = null;
    target.vpHarvest = null;
    target.ivAdd = null;
  }
}
