/*
 * Binds WeighSupplierActivity's three view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity's decor view as that root.
 */
package com.android.cattlefarm.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class WeighSupplierActivity_ViewBinding implements Unbinder {
  private WeighSupplierActivity target;

  public WeighSupplierActivity_ViewBinding(WeighSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeighSupplierActivity_ViewBinding(WeighSupplierActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing or has another type, so the layout must
    // contain all three views.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ctlSupplier = Utils.findRequiredViewAsType(source, R.id.ctl_supplier, "field 'ctlSupplier'", CommonTabLayout.class);
    target.vpSupplier = Utils.findRequiredViewAsType(source, R.id.vp_supplier, "field 'vpSupplier'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WeighSupplierActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.ctlSupplier = null;
    target.vpSupplier = null;
  }
}
