/*
 * Connects the activity's name and size inputs and its address text to its fields, from the
 * window's decor view or from a given view. unbind nulls them once and throws
 * IllegalStateException on a repeated call.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AddGrowerEarthActivity_ViewBinding implements Unbinder {
  private AddGrowerEarthActivity target;

  public AddGrowerEarthActivity_ViewBinding(AddGrowerEarthActivity target) {
    // The one-argument form searches the whole window, so the content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddGrowerEarthActivity_ViewBinding(AddGrowerEarthActivity target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSize = Utils.findRequiredViewAsType(source, R.id.edt_size, "field 'edtSize'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGrowerEarthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtSize = null;
    target.tvAddress = null;
  }
}
