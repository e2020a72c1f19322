/*
 * Hosts a CompanyDatasFragment in the shared single-fragment layout, titled by the "title" extra
 * that launch puts into the Intent; if the activity is started without that extra, getStringExtra
 * returns null.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.company.fragment.CompanyDatasFragment;

public class CompanyDatasActivity extends BaseRxActivity {


    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, CompanyDatasActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(getIntent().getStringExtra("title"));
        // Uses replace rather than add, so the container holds just this fragment, and a new
        // fragment is created on each initView call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CompanyDatasFragment()).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }
}
