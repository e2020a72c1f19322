/*
 * Connects HarvestDetailActivity's thirteen view fields to the views with matching ids, and nulls
 * them on unbind. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set; the two-argument form searches any view it is given. Each lookup
 * needs the view to exist and to have the field's type. Renaming an id or changing a widget type
 * in the layout must therefore be matched here and in the activity's annotations.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class HarvestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private HarvestDetailActivity target;

  public HarvestDetailActivity_ViewBinding(HarvestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HarvestDetailActivity_ViewBinding(HarvestDetailActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order. The first missing or mistyped view stops binding with an
    // error naming that field, and the fields after it stay unassigned.
    target.tvCattle = Utils.findRequiredViewAsType(source, R.id.tv_cattle, "field 'tvCattle'", TextView.class);
    target.tvEarthName = Utils.findRequiredViewAsType(source, R.id.tv_earth_name, "field 'tvEarthName'", TextView.class);
    target.tvDeliveType = Utils.findRequiredViewAsType(source, R.id.tv_delive_type, "field 'tvDeliveType'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.btnSelfHarvest = Utils.findRequiredViewAsType(source, R.id.btn_self_harvest, "field 'btnSelfHarvest'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.tvSilage = Utils.findRequiredViewAsType(source, R.id.tv_silage, "field 'tvSilage'", TextView.class);
    target.tvQr_ = Utils.findRequiredViewAsType(source, R.id.tv_qr_, "field 'tvQr_'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.llCattle = Utils.findRequiredViewAsType(source, R.id.ll_cattle, "field 'llCattle'", LinearLayout.class);
    target.llEarth = Utils.findRequiredViewAsType(source, R.id.ll_earth, "field 'llEarth'", LinearLayout.class);
    target.tvTransCar = Utils.findRequiredViewAsType(source, R.id.tv_trans_car, "field 'tvTransCar'", TextView.class);
  }

  @Override
  public void unbind() {
    HarvestDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the views are not
    // reached through these fields after unbinding.
    target.tvCattle = null;
    target.tvEarthName = null;
    target.tvDeliveType = null;
    target.ivQr = null;
    target.recycleView = null;
    target.btnSelfHarvest = null;
    target.btnFinish = null;
    target.tvSilage = null;
    target.tvQr_ = null;
    target.tvGroupName = null;
    target.llCattle = null;
    target.llEarth = null;
    target.tvTransCar = null;
  }
}
