/*
 * Looks up the activity's three views by id, assigns them to its fields, and clears the fields
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * once; a second call throws IllegalStateException because the target is already null.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;

public class ContactsEarthActivity_ViewBinding implements Unbinder {
  private ContactsEarthActivity target;

  public ContactsEarthActivity_ViewBinding(ContactsEarthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsEarthActivity_ViewBinding(ContactsEarthActivity target, View source) {
    this.target = target;

    // The lookup fails if no view has this id or if the view has the wrong type; the quoted field
    // name appears in that error.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ctlLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctlLayout'", CommonTabLayout.class);
    target.vpEarth = Utils.findRequiredViewAsType(source, R.id.vp_earth, "field 'vpEarth'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContactsEarthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.ivAdd = null;
    target.ctlLayout = null;
    target.vpEarth = null;
  }
}
