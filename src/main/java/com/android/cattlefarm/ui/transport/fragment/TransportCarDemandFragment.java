/*
 * Shows a list screen titled with R.string.car_demand whose rows come from a list of strings built
 * locally in setAdapter.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 车请求单
public class TransportCarDemandFragment extends BaseListFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.car_demand);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_head;
    }

    @Override
    protected void getData() {
        super.getData();
        // A new adapter and layout manager are attached on every getData call, replacing any
        // previous adapter.
        setAdapter();
    }

    private void setAdapter() {

        List<String> rows = new ArrayList<>();
        // The loop runs for i = 1 and i = 2, producing two rows: "test data1" and "test data2".
        for (int i = 1; i < 3; i++) {
            rows.add("test data" + i);
        }

        // 车请求单
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_transport_car_demand, rows) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(mAdapter);
    }
}
