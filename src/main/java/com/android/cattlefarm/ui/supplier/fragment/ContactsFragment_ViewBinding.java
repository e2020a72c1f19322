/*
 * Looks up ContactsFragment's three menu rows under the given root view and clears them on unbind.
 * Each lookup throws, naming the field, if the id is absent or the view is not a LinearLayout.
 * unbind may run only once: target is then null, and a second call throws IllegalStateException.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.llCattle = Utils.findRequiredViewAsType(source, R.id.ll_cattle, "field 'llCattle'", LinearLayout.class);
    target.llSilage = Utils.findRequiredViewAsType(source, R.id.ll_silage, "field 'llSilage'", LinearLayout.class);
    target.llEarth = Utils.findRequiredViewAsType(source, R.id.ll_earth, "field 'llEarth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding its old views after they are
    // destroyed.
    target.llCattle = null;
    target.llSilage = null;
    target.llEarth = null;
  }
}
