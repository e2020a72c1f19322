/*
 * Wires UserInfoActivity's annotated view fields to the views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so the content view must already be set. Each lookup throws an exception naming the field
 * if the id is missing or the view is of a different type.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Delegates to the two-argument form, with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // Kept so that unbind knows which activity to clear. Setting it to null afterwards marks the
    // bindings as released.
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_name_, "field 'tvNameDesc'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    target.ivPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person_img, "field 'ivPersonImg'", ImageView.class);
    target.ivPersonImg2 = Utils.findRequiredViewAsType(source, R.id.iv_person_img2, "field 'ivPersonImg2'", ImageView.class);
    target.tvOtherImg = Utils.findRequiredViewAsType(source, R.id.tv_other_img, "field 'tvOtherImg'", TextView.class);
    target.ivOtherImg = Utils.findRequiredViewAsType(source, R.id.iv_other_img, "field 'ivOtherImg'", ImageView.class);
    target.llOtherImg = Utils.findRequiredViewAsType(source, R.id.ll_other_img, "field 'llOtherImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call to unbind throws instead of passing silently, because target is set to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference lets the views be collected while the activity object itself
    // may live on.
    target.tvPhone = null;
    target.tvName = null;
    target.tvNameDesc = null;
    target.llName = null;
    target.tvRealName = null;
    target.llRealName = null;
    target.ivPersonImg = null;
    target.ivPersonImg2 = null;
    target.tvOtherImg = null;
    target.ivOtherImg = null;
    target.llOtherImg = null;
  }
}
