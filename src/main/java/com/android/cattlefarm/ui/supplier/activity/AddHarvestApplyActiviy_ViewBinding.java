/*
 * Connects AddHarvestApplyActiviy's view fields to its layout. The constructor finds each view by
 * id under a root view and casts it to its field type, and unbind clears those fields again.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AddHarvestApplyActiviy_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; unbind checks this null to detect a second
   * call.
   */
  private AddHarvestApplyActiviy target;

  public AddHarvestApplyActiviy_ViewBinding(AddHarvestApplyActiviy target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddHarvestApplyActiviy_ViewBinding(AddHarvestApplyActiviy target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent under the root or the
    // view is not of the given class; the quoted text names the field in that message.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvCattle = Utils.findRequiredViewAsType(source, R.id.tv_cattle, "field 'tvCattle'", TextView.class);
    target.tvEarth = Utils.findRequiredViewAsType(source, R.id.tv_earth, "field 'tvEarth'", TextView.class);
    target.tvSilage = Utils.findRequiredViewAsType(source, R.id.tv_silage, "field 'tvSilage'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llCattle = Utils.findRequiredViewAsType(source, R.id.ll_cattle, "field 'llCattle'", LinearLayout.class);
    target.llEarth = Utils.findRequiredViewAsType(source, R.id.ll_earth, "field 'llEarth'", LinearLayout.class);
    target.llSilage = Utils.findRequiredViewAsType(source, R.id.ll_silage, "field 'llSilage'", LinearLayout.class);
    target.rbCut = Utils.findRequiredViewAsType(source, R.id.rb_cut, "field 'rbCut'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddHarvestApplyActiviy target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity no longer holds its views.
    target.rgType = null;
    target.edtName = null;
    target.tvCattle = null;
    target.tvEarth = null;
    target.tvSilage = null;
    target.llName = null;
    target.llCattle = null;
    target.llEarth = null;
    target.llSilage = null;
    target.rbCut = null;
  }
}
