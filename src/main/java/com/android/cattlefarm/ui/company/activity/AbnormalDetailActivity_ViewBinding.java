/*
 * Binds AbnormalDetailActivity's text view fields to views in its layout, and clears them again.
 * Each constructor looks up every id once and fails if a view is missing or has the wrong type.
 * unbind nulls every field and may run only once per binding, because it clears its own target
 * reference first.
 */
package com.android.cattlefarm.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class AbnormalDetailActivity_ViewBinding implements Unbinder {
    private AbnormalDetailActivity target;

    public AbnormalDetailActivity_ViewBinding(AbnormalDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AbnormalDetailActivity_ViewBinding(AbnormalDetailActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvSilage = Utils.findRequiredViewAsType(source, R.id.tv_silage, "field 'tvSilage'", TextView.class);
        target.tvEarth = Utils.findRequiredViewAsType(source, R.id.tv_earth, "field 'tvEarth'", TextView.class);
        target.tvTruckNumber = Utils.findRequiredViewAsType(source, R.id.tv_truck_number, "field 'tvTruckNumber'", TextView.class);
        target.tvWeighNumber = Utils.findRequiredViewAsType(source, R.id.tv_weigh_number, "field 'tvWeighNumber'", TextView.class);
        target.tvDry = Utils.findRequiredViewAsType(source, R.id.tv_dry, "field 'tvDry'", TextView.class);
    }

    @Override
    public void unbind() {
        AbnormalDetailActivity target = this.target;
        // A second unbind call throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the binding no longer keeps the views reachable through
        // the activity's fields.
        target.tvName = null;
        target.tvDate = null;
        target.tvSupplierName = null;
        target.tvSilage = null;
        target.tvEarth = null;
        target.tvTruckNumber = null;
        target.tvWeighNumber = null;
        target.tvDry = null;
    }
}
