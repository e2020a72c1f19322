/*
 * Binds the add button for SilageManageFragment on top of the list bindings its parent binder
 * handles. Unbinding clears the add button first, then lets the parent clear its own fields.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment_ViewBinding;

public class SilageManageFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private SilageManageFragment target;

  public SilageManageFragment_ViewBinding(SilageManageFragment target, View source) {
    // The parent binder runs first and binds the shared list-fragment views from the same source
    // view.
    super(target, source);

    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    SilageManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;

    // Called last, after this subclass's own field is cleared and its repeat-unbind check has
    // passed.
    super.unbind();
  }
}
