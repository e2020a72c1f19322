/*
 * Shows weighing totals grouped per cattle id, each with its name and summed net weight in tons.
 * Loading shows an indicator, and the response refills a shared list held by an adapter that is
 * created once. Tapping a row opens SupplierCattleWorkDetailActiviy for that row's cattle id,
 * where the individual weighing records are listed.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.supplier.CattleWeighHistoryBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierCattleWorkActiviy extends BaseListActivity {

    /**
     * Created on the first load and reused; later loads only notify it.
     */
    BaseQuickAdapter<CattleWeighHistoryBean, BaseViewHolder> mAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<CattleWeighHistoryBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("过磅总量");
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the base class starts loading.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getCattleWork(), new BaseObserver<List<CattleWeighHistoryBean>>() {
            @Override
            protected void onSuccess(List<CattleWeighHistoryBean> beanList) {
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty.
                if (beanList != null) {
                    mDatas.addAll(beanList);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CattleWeighHistoryBean, BaseViewHolder>(R.layout.item_catttle_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, CattleWeighHistoryBean item) {
                    helper.setText(R.id.tv_cattle, item.getCattle_name());
                    // Shows the summed net weight in tons; the settlement row below is hidden
                    // because no settled total is shown here.
                    helper.setText(R.id.tv_weight, item.getJing_weight_sum() + "吨");
                    helper.getView(R.id.ll_settle_weight).setVisibility(View.GONE);
                    // Passes the row's cattle id to the detail screen, which reads it back under
                    // "cattle_id".
                    helper.setOnClickListener(R.id.root_view, v ->
                            SupplierCattleWorkDetailActiviy.launch(mContext, item.getCattle_id())
                    );
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
