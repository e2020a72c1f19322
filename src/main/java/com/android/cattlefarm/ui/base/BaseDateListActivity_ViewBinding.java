/*
 * Binds the three date-filter views onto a BaseDateListActivity after the parent binding has
 * filled the list views. On unbind it clears them, then hands off to the parent. The
 * single-argument constructor uses the window's decor view as the lookup root.
 */
package com.android.cattlefarm.ui.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class BaseDateListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BaseDateListActivity target;

  public BaseDateListActivity_ViewBinding(BaseDateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseDateListActivity_ViewBinding(BaseDateListActivity target, View source) {
    // The parent binding runs first, so the list fields are set before the date views.
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field.
    target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.tv_date_, "field 'tvDateLabel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
  }

  @Override
  public void unbind() {
    BaseDateListActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateLabel = null;
    target.tvDate = null;
    target.btnReset = null;

    // super.unbind runs last, so this class's own already-cleared check fires first.
    super.unbind();
  }
}
