/*
 * Connects the comment activity to its layout. The one-argument constructor searches the window
 * decor view, the two-argument one fills edtComment from the given root, and unbind clears that
 * field.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AddCommentActiviy_ViewBinding implements Unbinder {
  private AddCommentActiviy target;

  public AddCommentActiviy_ViewBinding(AddCommentActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCommentActiviy_ViewBinding(AddCommentActiviy target, View source) {
    this.target = target;

    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCommentActiviy target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtComment = null;
  }
}
