/*
 * Binds the add button on top of the list views that BaseListFragment_ViewBinding binds, and that
 * base constructor runs first. unbind clears the add button before handing off to the base unbind.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment_ViewBinding;

public class CarDemandFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CarDemandFragment target;

  @UiThread
  public CarDemandFragment_ViewBinding(CarDemandFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarDemandFragment target = this.target;
    // Throws on a repeated unbind, so the base unbind is reached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;

    super.unbind();
  }
}
