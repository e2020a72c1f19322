/*
 * Lists one total per entry returned by getTransportWorkTotals and opens the weigh history for a
 * row when it is tapped. getData refreshes mDatas. On the first load setAdapter builds the
 * adapter, layout manager and click listener; afterwards it only calls notifyDataSetChanged.
 */
package com.android.cattlefarm.ui.transport.activity;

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

// 装车（每个供应商数量）， 拖车工作统计
public class TransportWorkTotalActivity extends BaseListActivity {
    BaseQuickAdapter<WorkTotalsBean, BaseViewHolder> mAdapter;

    private List<WorkTotalsBean> mDatas = new ArrayList<>();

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

        requestData(getApi().getTransportWorkTotals(), new BaseObserver<List<WorkTotalsBean>>() {
            @Override
            protected void onSuccess(List<WorkTotalsBean> datas) {
                finishRequest();

                // Cleared and refilled in place so the adapter built from this list sees the new
                // rows. A null response yields an empty list.
                mDatas.clear();
                if (datas != null) mDatas.addAll(datas);

                setAdapter();
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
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
                    // String concatenation appends the unit, so a total of 12.5 displays as
                    // "12.5吨".
                    helper.setText(R.id.tv_total, item.getTotal() + "吨");
                }
            };

            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);

            // Registered only once, in the first-load branch. The row is looked up in mDatas at
            // tap time, so after a refresh each position maps to the current data.
            mAdapter.setOnItemClickListener((adapte, view, position) -> {
                // Inside the lambda, this is still the activity and serves as the Context. The
                // row's getSupplier_id() becomes the id that the history screen requests.
                TransportWeighHistoryActiviy.launch(this,mDatas.get(position).getSupplier_id());
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
