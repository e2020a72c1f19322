/*
 * Minimal fragment that shows the text given to its constructor in tv_test once its view is set
 * up.
 */
package com.android.cattlefarm.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;

public class TestFragment extends BaseRxFragment {


    @BindView(R.id.tv_test)
    TextView tvTest;

    private String text;

    /**
     * The text is kept in a plain field and applied in initView, so it must be supplied before the
     * view is created.
     */
    public TestFragment(String text) {
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTest.setText(text);
    }
}
