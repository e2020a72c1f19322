/*
 * Connects the name and phone text views and the exit button in the given view to the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class LeaderUserInfoFragment_ViewBinding implements Unbinder {
  private LeaderUserInfoFragment target;

  public LeaderUserInfoFragment_ViewBinding(LeaderUserInfoFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Every lookup is required, so the layout must hold all three ids with these exact view types.
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
  }

  @Override
  public void unbind() {
    LeaderUserInfoFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.btnExit = null;
  }
}
