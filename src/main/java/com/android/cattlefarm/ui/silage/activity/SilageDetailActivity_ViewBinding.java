/*
 * Connects SilageDetailActivity's five annotated view fields to views found by id. Each view is
 * looked up in a source view and must exist with the expected type. unbind clears the fields
 * again.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class SilageDetailActivity_ViewBinding implements Unbinder {
  private SilageDetailActivity target;

  public SilageDetailActivity_ViewBinding(SilageDetailActivity target) {
    // With no explicit source view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SilageDetailActivity_ViewBinding(SilageDetailActivity target, View source) {
    this.target = target;

    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SilageDetailActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.tvSource = null;
    target.tvBrand = null;
    target.btnComment = null;
    target.recycleView = null;
  }
}
