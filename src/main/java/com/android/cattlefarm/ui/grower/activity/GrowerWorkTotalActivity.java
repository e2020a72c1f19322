/*
 * Shows the farmer's work totals as a list and opens a weigh history screen for the tapped row.
 * getData requests the totals, and its success callback refills mDatas and calls setAdapter. The
 * first successful load creates the adapter and layout manager. Later loads only notify that
 * adapter, so the screen is built once and refreshed after that. A failed request leaves the list
 * and the adapter as they were.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.WorkTotalsBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GrowerWorkTotalActivity extends BaseListActivity {

    /**
     * Backing rows for the adapter. The list is cleared and refilled in place and never
     * reassigned, so the reference handed to the adapter is always the one being updated.
     */
    private List<WorkTotalsBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<WorkTotalsBean, BaseViewHolder> mAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.work_total);
    }

    @Override
    protected void initData() {
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getApi().getFarmerWorkTotals(), new BaseObserver<List<WorkTotalsBean>>() {
            @Override
            protected void onSuccess(List<WorkTotalsBean> workTotalsBeans) {
                finishRequest();
                // Old rows are cleared before adding, so a reload replaces the list instead of
                // appending duplicates.
                mDatas.clear();
                // A null response is treated as an empty list, and the adapter is still set up so
                // the screen shows no rows.
                if (workTotalsBeans != null) {
                    mDatas.addAll(workTotalsBeans);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                // Only the request is finished here, so mDatas and any rows already shown stay as
                // they were.
                finishRequest();
            }

        });
    }

    /**
     * Creates the adapter on the first call and only notifies it on later calls. This keeps the
     * same adapter, layout manager and click listener attached across reloads.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WorkTotalsBean, BaseViewHolder>(
                    R.layout.item_silage_work_total, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WorkTotalsBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    // The total is shown followed by the ton unit, so a total of 12.5 is displayed
                    // as 12.5吨.
                    helper.setText(R.id.tv_total, item.getTotal() + "吨");
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
            // position indexes mDatas directly, which holds because the adapter was built from the
            // same list.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                GrowerWeighHistoryActiviy.launch(GrowerWorkTotalActivity.this, mDatas.get(position).getSupplier_id());
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
