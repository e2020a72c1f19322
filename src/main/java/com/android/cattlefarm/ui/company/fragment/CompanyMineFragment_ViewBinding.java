/*
 * Binds the single view field of CompanyMineFragment, tv_logout, from its inflated layout and
 * clears it on unbind; a missing or wrongly typed view throws at bind time.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.cattlefarm.R;

public class CompanyMineFragment_ViewBinding implements Unbinder {
    private CompanyMineFragment target;

    public CompanyMineFragment_ViewBinding(CompanyMineFragment target, View source) {
        this.target = target;

        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyMineFragment target = this.target;
        // A repeat unbind fails here, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogout = null;
    }
}
