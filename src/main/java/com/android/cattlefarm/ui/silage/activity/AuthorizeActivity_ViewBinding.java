/*
 * Binds edtPhone for the authorize screen, from the window decor view or a given root, and unbind
 * clears it. After one unbind the target is gone.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  private AuthorizeActivity target;

  public AuthorizeActivity_ViewBinding(AuthorizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeActivity_ViewBinding(AuthorizeActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    AuthorizeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
  }
}
