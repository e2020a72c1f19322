/*
 * Shows one row per entry returned by getWorkTotals, which takes no parameters. Each row gives a
 * name and a total. Tapping a row opens SilageWeighHistoryActiviy with that entry's supplier id.
 * Each response replaces mDatas, which backs the adapter created on the first result.
 */
package com.android.cattlefarm.ui.silage.activity;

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

/**
 * 工作总量
 */
public class SilageWorkTotalActivity extends BaseListActivity {
    BaseQuickAdapter<WorkTotalsBean, BaseViewHolder> mAdapter;
    /**
     * The adapter's backing list, refilled in place by getData.
     */
    private List<WorkTotalsBean> mDatas = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.work_total);
    }

    @Override
    protected void initData() {
        showDialog();
        // showDialog runs before the superclass's initData.
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSilageApi().getWorkTotals(), new BaseObserver<List<WorkTotalsBean>>() {
            @Override
            protected void onSuccess(List<WorkTotalsBean> list) {
                finishRequest();
                // Clearing before addAll means a refresh replaces rows rather than duplicating
                // them; a null list leaves it empty.
                mDatas.clear();
                if (list != null) {
                    mDatas.addAll(list);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                // finishRequest is called on both paths; after a failure the old rows remain.
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WorkTotalsBean, BaseViewHolder>(R.layout.item_silage_work_total, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WorkTotalsBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    // The unit suffix is appended by string concatenation, so a total of 12.5
                    // shows as "12.5吨".
                    helper.setText(R.id.tv_total, item.getTotal() + "吨");
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);

            // The listener is registered only once, when the adapter is built; position indexes
            // mDatas, the adapter's own list.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The supplier id becomes the history screen's "id" extra.
                SilageWeighHistoryActiviy.launch(this, mDatas.get(position).getSupplier_id());
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
