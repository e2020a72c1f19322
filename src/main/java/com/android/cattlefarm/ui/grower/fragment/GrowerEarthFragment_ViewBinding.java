/*
 * Binds GrowerEarthFragment's add icon on top of the views bound by its base list fragment
 * binding, and clears it again on unbind.
 */
package com.android.cattlefarm.ui.grower.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment_ViewBinding;

public class GrowerEarthFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GrowerEarthFragment target;

  public GrowerEarthFragment_ViewBinding(GrowerEarthFragment target, View source) {
    // The base binding runs first so that the inherited view fields are bound before this class's
    // own field.
    super(target, source);

    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowerEarthFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;

    // The base fields are released after this class's own field.
    super.unbind();
  }
}
