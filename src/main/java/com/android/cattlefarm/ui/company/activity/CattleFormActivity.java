/*
 * Acts only as a container. initView builds a new fragment on each call, gives it the title extra
 * before the transaction, and replaces whatever sits in fl_content.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.company.fragment.BraneVexDatasFragment;

/**
 * Hosts BraneVexDatasFragment and hands it the title passed in through launch.
 */
public class CattleFormActivity extends BaseRxActivity {

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, CattleFormActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives a null title, which is passed to the fragment unchanged.
        String title = getIntent().getStringExtra("title");
        BraneVexDatasFragment datasFragment = new BraneVexDatasFragment();
        datasFragment.setTitle(title);
        // replace rather than add, so the container holds only this fragment; the title is set
        // before the commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, datasFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }
}
