/*
 * Lists progress per supplier as supplier name, net weight, progress text and owner. The request
 * depends on the user's role. Role 7 calls the supplier API with no arguments, and any other role
 * calls the company API with the user's cattle id and company id. Each reply replaces mDatas in
 * place, and setAdapter builds the adapter once and only notifies it after that.
 */
package com.android.cattlefarm.ui.company.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.ReapProgressBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ReapProgressActivity extends BaseListActivity {
    List<ReapProgressBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<ReapProgressBean, BaseViewHolder> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle(getString(R.string.reap_progress));
    }

    /**
     * Unlike FarmListActivity and WeighTotalActivity, this class does not override initData to
     * show a dialog before loading.
     */
    @Override
    protected void getData() {
        Observable<BaseBean<List<ReapProgressBean>>> listObservable;
        // Role 7 is the only role sent to the supplier endpoint. The company endpoint needs the
        // cattle id on the user, which FarmListActivity sets when a farm is tapped.
        if (mUserInfo.getRole() == 7) {
            listObservable = getSupplierApi().getReapProgressList();

        } else {
            listObservable = getCompanyApi().getProgressList(mUserInfo.getCattleId(), mUserInfo.getCompany_id());
        }
        requestData(listObservable, new BaseObserver<List<ReapProgressBean>>() {

            @Override
            protected void onSuccess(List<ReapProgressBean> data) {
                finishRequest();
                mDatas.clear();
                // A null reply clears the list rather than keeping stale rows.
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
        // The adapter wraps mDatas itself, so later replies only need notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<ReapProgressBean, BaseViewHolder>(R.layout.item_company_reap, mDatas) {
                @Override
                protected void convert(BaseViewHolder holder, ReapProgressBean item) {
                    holder.setText(R.id.tv_name, item.getSupplier_name());
                    holder.setText(R.id.tv_weight, item.getJing_weight() + "吨");
                    holder.setText(R.id.tv_progress, item.getProgress());
                    holder.setText(R.id.tv_number, item.getOwner());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
