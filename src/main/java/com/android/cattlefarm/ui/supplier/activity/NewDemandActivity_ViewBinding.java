/*
 * Connects NewDemandActivity's annotated view fields to views found by id, and clears them again.
 * Construction looks up every field at once under a root view, and unbind nulls the same fields
 * and then refuses to run a second time.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class NewDemandActivity_ViewBinding implements Unbinder {
  private NewDemandActivity target;

  /**
   * With no root given, the activity window's decor view is searched, which covers the whole
   * content layout.
   */
  public NewDemandActivity_ViewBinding(NewDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDemandActivity_ViewBinding(NewDemandActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message, so a layout change that drops a view fails at bind time rather than at
    // first use.
    target.rbSilage = Utils.findRequiredViewAsType(source, R.id.rb_silage, "field 'rbSilage'", RadioButton.class);
    target.rbTrans = Utils.findRequiredViewAsType(source, R.id.rb_trans, "field 'rbTrans'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtEarthSize = Utils.findRequiredViewAsType(source, R.id.edt_earth_size, "field 'edtEarthSize'", EditText.class);
    target.ivEarthLocation = Utils.findRequiredViewAsType(source, R.id.iv_earth_location, "field 'ivEarthLocation'", ImageView.class);
    target.llSilageCar = Utils.findRequiredViewAsType(source, R.id.ll_silage_car, "field 'llSilageCar'", LinearLayout.class);
    target.edtLength = Utils.findRequiredViewAsType(source, R.id.edt_length, "field 'edtLength'", EditText.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    target.edtTransDistance = Utils.findRequiredViewAsType(source, R.id.edt_trans_distance, "field 'edtTransDistance'", EditText.class);
    target.llTransCar = Utils.findRequiredViewAsType(source, R.id.ll_trans_car, "field 'llTransCar'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.edtGetai = Utils.findRequiredViewAsType(source, R.id.edt_getai, "field 'edtGetai'", EditText.class);
    target.tvSuili = Utils.findRequiredViewAsType(source, R.id.tv_suili, "field 'tvSuili'", TextView.class);
    target.tvZixie = Utils.findRequiredViewAsType(source, R.id.tv_zixie, "field 'tvZixie'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally so the field can be nulled before the views are released.
    NewDemandActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from keeping the view tree referenced after it
    // is unbound.
    target.rbSilage = null;
    target.rbTrans = null;
    target.rgType = null;
    target.edtPrice = null;
    target.edtEarthSize = null;
    target.ivEarthLocation = null;
    target.llSilageCar = null;
    target.edtLength = null;
    target.edtNumber = null;
    target.edtTransDistance = null;
    target.llTransCar = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvSource = null;
    target.edtGetai = null;
    target.tvSuili = null;
    target.tvZixie = null;
  }
}
