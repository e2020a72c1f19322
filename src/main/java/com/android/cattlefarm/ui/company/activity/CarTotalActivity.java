/*
 * Lists vehicles of one kind; the title, the request and the status text are all chosen by the
 * type passed to launch. getData picks an API by the user's role and, for role 7, by the type as
 * well. Its reply refills mDatas, the list the adapter wraps. setAdapter creates the adapter on
 * the first successful reply and only notifies it after that.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CarListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarTotalActivity extends BaseListActivity {

    List<CarListBean> mDatas = new ArrayList<>();
    /**
     * 1 selects the first title and getSilageStatusDesc for status. Any other value, including the
     * default 0, selects the other title and getTransportStatusDesc.
     */
    int mType;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, CarTotalActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            initTitle("青贮车");
        } else {
            initTitle("运输车");
        }
    }

    @Override
    protected void getData() {
        // Roles 5 and 6 use the silage API, role 7 the supplier API, others the company API
        int role = mUserInfo.getRole();
        // Role 7 is the only branch that picks a separate endpoint per type instead of passing
        // mType. The company branch passes the cattle id and 0 as its first two arguments.
        requestData(role == 5 || role == 6 ? getSilageApi().getCarList(mType)
                : role == 7 ? (mType == 1 ? getSupplierApi().getSilageCarList() : getSupplierApi().getTransportCarList())
                : getCompanyApi().getCarList(mUserInfo.getCattleId(), 0, mType), new BaseObserver<List<CarListBean>>() {
            @Override
            protected void onSuccess(List<CarListBean> carListBeans) {
                CarTotalActivity.this.finishRequest();
                mDatas.clear();
                // A null reply leaves the list empty instead of throwing.
                if (carListBeans != null) mDatas.addAll(carListBeans);
                setAdapter();
            }

            @Override
            protected void onFailure(String err) {
                super.onFailure(err);
                finishRequest();
            }
        });
    }

    BaseQuickAdapter<CarListBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CarListBean, BaseViewHolder>(R.layout.item_company_silage, mDatas) {

                @Override
                protected void convert(BaseViewHolder helper, CarListBean item) {
                    helper.setText(R.id.tv_name, item.getSupplier_name());
                    helper.setText(R.id.tv_brand, item.getChepai());
                    helper.setText(R.id.tv_phone, item.getPhone());
                    // The raw status code is turned into text by a UIutils helper, and the type
                    // decides which helper is used.
                    if (mType == 1) {
                        helper.setText(R.id.tv_status, UIutils.getSilageStatusDesc(item.getStatus()));
                    } else {
                        helper.setText(R.id.tv_status, UIutils.getTransportStatusDesc(item.getStatus()));
                    }
                }
            };

            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
