/*
 * Shows the supplier's reap progress as a list: each load replaces the contents of mDatas with the
 * server's items and refreshes one adapter bound to that same list.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.supplier.ReapProgress2Bean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReapProgress2Activity extends BaseListActivity {
    /**
     * Created on the first successful load and reused afterwards.
     */
    BaseQuickAdapter<ReapProgress2Bean, BaseViewHolder> mAdapter;
    /**
     * The adapter keeps this very list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<ReapProgress2Bean> mDatas=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle(getString(R.string.reap_progress));
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getReapProgressList2(), new BaseObserver<List<ReapProgress2Bean>>() {
            @Override
            protected void onSuccess(List<ReapProgress2Bean> data) {
                // finishRequest runs on both success and failure so the loading state ends either
                // way.
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty rather than failing.
                if (data!=null){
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
    private void setAdapter(){
        if (mAdapter==null){
            mAdapter=new BaseQuickAdapter<ReapProgress2Bean, BaseViewHolder>(R.layout.item_supplier_reap,mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, ReapProgress2Bean item) {
                    helper.setText(R.id.tv_name,item.getCattle_name());
                    helper.setText(R.id.tv_weight,item.getNum()+"吨");
                    helper.setText(R.id.tv_progress,item.getProgress());
                    // Prefixing an empty string passes the id as text, so the string form of
                    // setText is used rather than one taking an int.
                    helper.setText(R.id.tv_number,""+item.getCattle_id());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }

    }
}
