/*
 * Lists per-land weighing totals fetched from the supplier API. initData shows a loading dialog,
 * then continues with the base class load. getData requests the totals, refills mDatas in place
 * and passes control to setAdapter, which builds the adapter on the first success and only
 * refreshes it afterwards. Each row shows the land name, the weight in tons and the area in mu.
 * Tapping the land block opens a map at the land's coordinates, and tapping the row opens the work
 * detail screen.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.supplier.SupplierWorkTotalBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierWorkTotalActivity extends BaseListActivity {
    BaseQuickAdapter<SupplierWorkTotalBean, BaseViewHolder> mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced,
     * because the adapter keeps this same reference and reads the new rows after
     * notifyDataSetChanged.
     */
    private List<SupplierWorkTotalBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("过磅总量");
    }

    @Override
    protected void initData() {
        showDialog();
        super.initData();

    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getWorkTotals(), new BaseObserver<List<SupplierWorkTotalBean>>() {
            @Override
            protected void onSuccess(List<SupplierWorkTotalBean> data) {
                // Called before the list is touched, and on failure as well, so the base class
                // ends its loading state whatever the outcome.
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty, so the screen shows no rows instead of
                // failing.
                if (null != data) {
                    mDatas.addAll(data);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        // The adapter, layout manager and item click listener are set up once, on the first
        // success. Later fetches reach the else branch and only notify.
        if (null == mAdapter) {
            mAdapter = new BaseQuickAdapter<SupplierWorkTotalBean, BaseViewHolder>(R.layout.item_supplier_work_total, mDatas) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, SupplierWorkTotalBean item) {
                    helper.setText(R.id.tv_earth, item.getLand_name());
                    helper.setText(R.id.tv_total, item.getWeight_total() + "吨");
                    helper.setText(R.id.tv_area_size, item.getMianji() + "亩");
                    // An empty string is passed as the map label for this row.
                    helper.setOnClickListener(R.id.ll_earth, view -> UIutils.toMapActivity(SupplierWorkTotalActivity.this, item.getLongitude(), item.getLatitude(), ""));
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) ->
                    toActivity(SupplierWorkDetailActiviy.class)
            );
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
