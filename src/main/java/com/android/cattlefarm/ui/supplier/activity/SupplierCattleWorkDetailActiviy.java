/*
 * Lists individual weighing records for one cattle id on the date held by BaseDateListActivity.
 * The id comes from the "cattle_id" extra set by launch. getData sends it with the base class's
 * dateStr to getWorkDetail2. Each row shows the record number, net, gross and vehicle weight in
 * tons, the plate and the weighing time. The adapter is built on the first load, and later loads
 * refill the shared list and notify it.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.ui.base.BaseDateListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierCattleWorkDetailActiviy extends BaseDateListActivity {

    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;
    private List<WeighHistorysBean> mDatas = new ArrayList<>();
    /**
     * Cattle id from the "cattle_id" extra; 0 when the extra is absent.
     */
    int cid;

    /**
     * Starts the detail screen for one cattle id, stored under the key initView reads.
     */
    public static void launch(Context context, int cid){
        Intent intent = new Intent(context, SupplierCattleWorkDetailActiviy.class);
        intent.putExtra("cattle_id", cid);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("过磅总量");
        cid = getIntent().getIntExtra("cattle_id", 0);
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the base class starts loading.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        // dateStr is inherited from BaseDateListActivity; its format and when it changes are set
        // there.
        requestData(getSupplierApi().getWorkDetail2(dateStr, cid), new BaseObserver<List<WeighHistorysBean>>() {
            @Override
            protected void onSuccess(List<WeighHistorysBean> beanList) {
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
            // Built once and bound to mDatas; later loads only call notifyDataSetChanged.
            mAdapter = new BaseQuickAdapter<WeighHistorysBean, BaseViewHolder>(R.layout.item_sc_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WeighHistorysBean item) {
                    helper.setText(R.id.tv_number, item.getWeight_sn());
                    helper.setText(R.id.tv_weight, item.getJing_weight() + "吨");
                    // The weight and che_weight fields are read directly, while the other values
                    // come through getters; each gets "吨" appended.
                    helper.setText(R.id.tv_weight0, item.weight + "吨");
                    helper.setText(R.id.tv_car_weight, item.che_weight + "吨");
                    helper.setText(R.id.tv_brand, item.getChepai());
                    helper.setText(R.id.tv_time, item.getGuobang_time());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
