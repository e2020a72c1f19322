/*
 * Lists each supplier's weighing task and the tonnage already weighed, for the farm stored as the
 * user's cattle id. getData fetches the list from the company API and replaces mDatas in place.
 * setAdapter builds the adapter on the first reply and only notifies it afterwards. Tapping a row
 * opens WeighSupplierActivity with that row's bean, which supplies the title and supplier id used
 * there.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.SupplierWeighListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeighTotalActivity extends BaseListActivity {

    List<SupplierWeighListBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<SupplierWeighListBean, BaseViewHolder> mAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, WeighTotalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle(R.string.weigh_total);
    }

    @Override
    protected void initData() {
        // The dialog is shown before the base class begins loading. finishRequest runs on both
        // success and failure.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        // Uses the cattle id that FarmListActivity saves on the user when a farm is picked from
        // its type 3 list.
        requestData(getCompanyApi().getSupplierWeighList(mUserInfo.getCattleId()), new BaseObserver<List<SupplierWeighListBean>>() {

            @Override
            protected void onSuccess(List<SupplierWeighListBean> data) {
                finishRequest();
                mDatas.clear();
                // A null reply leaves the list empty rather than keeping earlier rows.
                if (data != null) {
                    mDatas.addAll(data);
                }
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
            mAdapter = new BaseQuickAdapter<SupplierWeighListBean, BaseViewHolder>(R.layout.item_company_weight, mDatas) {
                @Override
                protected void convert(BaseViewHolder holder, SupplierWeighListBean item) {
                    // The task row is set visible on each bind, so every row shows the planned
                    // tonnage next to the weighed amount.
                    holder.getView(R.id.ll_task).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_name, item.getTitle());
                    holder.setText(R.id.tv_weight_task, item.getTotalmass() + "吨");
                    holder.setText(R.id.tv_weight, item.getYiguobang() + "吨");
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
            // The whole row bean is passed rather than just an id, so the next screen takes its
            // title and supplier id from it without another request.
            mAdapter.setOnItemClickListener((adapter, view, position) -> WeighSupplierActivity.launch(this, mDatas.get(position)));
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
