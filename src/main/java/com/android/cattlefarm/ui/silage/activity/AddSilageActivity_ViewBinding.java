/*
 * Connects the add-car activity's fields to views in its layout. The one-argument constructor uses
 * the window decor view as the search root. The two-argument one looks up each of the thirteen
 * fields by id and type, and the lookup fails if a view is missing or has another type. unbind
 * nulls the same thirteen fields and detaches the target, so it can be called only once.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AddSilageActivity_ViewBinding implements Unbinder {
  private AddSilageActivity target;

  public AddSilageActivity_ViewBinding(AddSilageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSilageActivity_ViewBinding(AddSilageActivity target, View source) {
    this.target = target;

    // Each id matches a @BindView annotation in the activity. The description string is used in
    // the error raised when the view is missing or has another type.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.edtModel = Utils.findRequiredViewAsType(source, R.id.edt_model, "field 'edtModel'", EditText.class);
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'edtBrand'", EditText.class);
    target.edtLength = Utils.findRequiredViewAsType(source, R.id.edt_length, "field 'edtLength'", EditText.class);
    target.edtEngineNumber = Utils.findRequiredViewAsType(source, R.id.edt_engine_number, "field 'edtEngineNumber'", EditText.class);
    target.edtFrameNumber = Utils.findRequiredViewAsType(source, R.id.edt_frame_number, "field 'edtFrameNumber'", EditText.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.ivDelCarImg = Utils.findRequiredViewAsType(source, R.id.iv_del_car_img, "field 'ivDelCarImg'", ImageView.class);
    target.ivPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person_img, "field 'ivPersonImg'", ImageView.class);
    target.ivDelPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_del_person_img, "field 'ivDelPersonImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddSilageActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the layout once the bindings
    // end.
    target.tvSource = null;
    target.edtModel = null;
    target.edtBrand = null;
    target.edtLength = null;
    target.edtEngineNumber = null;
    target.edtFrameNumber = null;
    target.rbPerson = null;
    target.rbCompany = null;
    target.rgType = null;
    target.ivCarImg = null;
    target.ivDelCarImg = null;
    target.ivPersonImg = null;
    target.ivDelPersonImg = null;
  }
}
