/*
 * Binds the scan icon of TransportWorkGroupFragment on top of the base list bindings. The
 * constructor looks up iv_scan in the given view and fails if it is missing, and unbind clears the
 * field before running the base unbind.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment_ViewBinding;

public class TransportWorkGroupFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private TransportWorkGroupFragment target;

    public TransportWorkGroupFragment_ViewBinding(TransportWorkGroupFragment target, View source) {
        super(target, source);

        this.target = target;

        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    }

    @Override
    public void unbind() {
        TransportWorkGroupFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScan = null;

        super.unbind();
    }
}
