/*
 * Shows a list screen, titled with the car demand string, built on the shared list base class.
 * getData runs the base behaviour, then builds a five-row adapter over the item layout and
 * attaches it to recycleView with a vertical linear layout.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 青贮车需求
 */
public class SilageCarDemandActivity extends BaseListActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.car_demand);
    }

    @Override
    protected void getData() {
        super.getData();

        // Runs on each call of this getData, so each call replaces the adapter and layout manager
        // rather than adding rows.
        setAdapter();
    }

    private void setAdapter() {
        List<String> strings = new ArrayList<>();
        // i runs from 1 through 5, giving five rows.
        for (int i = 1; i<6; i++) {
            strings.add("test data" + i);
        }

        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_silage_car_demand, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }
}
