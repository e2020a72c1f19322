/*
 * Wires the views of the registration screen into the fields of a RegisterActivity and later
 * clears them, implementing ButterKnife's Unbinder. The constructor looks up each view by resource
 * id under a root view and assigns it to the matching activity field. unbind() sets those same
 * fields back to null. The calls must come in that order and only once each: unbind() needs a
 * target still held, and a second call throws.
 */
package com.android.cattlefarm.ui.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.android.cattlefarm.widget.RadioGroupEx;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); a null here marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * This form binds against the activity window's decor view, so the activity's content must
   * already be set or the lookups below fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the source view tree for one id. A missing view, or one of the wrong
   * class, makes ButterKnife throw with the quoted field description in the message, so dropping
   * or retyping any of these ids in the layout breaks construction.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edtPwd2'", EditText.class);
    // The type group is cast to the project's own RadioGroupEx, so the layout must use that class
    // for this id; a plain RadioGroup fails the typed lookup.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroupEx.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.ivPwd2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd2, "field 'ivPwd2'", ImageView.class);
    target.ivPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person_img, "field 'ivPersonImg'", ImageView.class);
    target.ivPersonImg2 = Utils.findRequiredViewAsType(source, R.id.iv_person_img2, "field 'ivPersonImg2'", ImageView.class);
    target.tvOtherImg = Utils.findRequiredViewAsType(source, R.id.tv_other_img, "field 'tvOtherImg'", TextView.class);
    target.ivOtherImg = Utils.findRequiredViewAsType(source, R.id.iv_other_img, "field 'ivOtherImg'", ImageView.class);
    target.llOtherImg = Utils.findRequiredViewAsType(source, R.id.ll_other_img, "field 'llOtherImg'", LinearLayout.class);
    target.rbGrower = Utils.findRequiredViewAsType(source, R.id.rb_grower, "field 'rbGrower'", RadioButton.class);
    target.rbSilage = Utils.findRequiredViewAsType(source, R.id.rb_silage, "field 'rbSilage'", RadioButton.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    // Bound with findRequiredView rather than the typed form, so the field receives a plain View
    // and any view class is accepted for this id.
    target.dividerRealName = Utils.findRequiredView(source, R.id.divider_real_name, "field 'dividerRealName'");
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_areement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.rbSilageDriver = Utils.findRequiredViewAsType(source, R.id.rb_silage_driver, "field 'rbSilageDriver'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the method clear this.target before nulling the activity's
    // fields.
    RegisterActivity target = this.target;
    // Guards against a second unbind(): after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer references its
    // views; a field added to the constructor needs a matching line in this list.
    target.edtPhone = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.edtPwd2 = null;
    target.rgType = null;
    target.btnSendCode = null;
    target.edtName = null;
    target.ivPwd = null;
    target.ivPwd2 = null;
    target.ivPersonImg = null;
    target.ivPersonImg2 = null;
    target.tvOtherImg = null;
    target.ivOtherImg = null;
    target.llOtherImg = null;
    target.rbGrower = null;
    target.rbSilage = null;
    target.llRealName = null;
    target.edtRealName = null;
    target.dividerRealName = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.rbSilageDriver = null;
  }
}
