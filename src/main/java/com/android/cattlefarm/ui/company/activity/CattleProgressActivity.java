/*
 * Lists progress rows for the user's company; each row shows a title, a mobile number and a
 * progress value. initData shows a loading dialog and then defers to the base class. getData
 * requests the list by company id, and the reply refills mDatas, which the adapter wraps.
 * setAdapter is called straight after the request and again on success: the first call sets up an
 * empty list and the second only refreshes it.
 */
package com.android.cattlefarm.ui.company.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CattleProgresssBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CattleProgressActivity extends BaseListActivity {

    List<CattleProgresssBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle("收贮进度");
    }

    @Override
    protected void initData() {
        // The dialog goes up before the base initialization runs.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getCompanyApi().getCattleProgress(mUserInfo.getCompanyId()), new BaseObserver<List<CattleProgresssBean>>() {
            @Override
            protected void onSuccess(List<CattleProgresssBean> list) {
                CattleProgressActivity.this.finishRequest();
                mDatas.clear();
                // A null reply leaves the list empty.
                if (list != null) mDatas.addAll(list);
                setAdapter();
            }

            @Override
            protected void onFailure(String err) {
                super.onFailure(err);
                // Both outcomes call finishRequest, so the request is closed whether or not it
                // succeeds.
                CattleProgressActivity.this.finishRequest();
            }
        });

        // Builds the adapter on the still-empty list before any reply arrives.
        setAdapter();
    }

    BaseQuickAdapter<CattleProgresssBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CattleProgresssBean, BaseViewHolder>(R.layout.item_cattle_progress, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, CattleProgresssBean item) {
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.setText(R.id.tv_phone, item.getMobile());
                    helper.setText(R.id.tv_progress, item.getProgress());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
}
