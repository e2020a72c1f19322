/*
 * Lists silage vehicles with brand, owner and phone, fetched in one request with no paging.
 * initData shows a progress dialog and then runs the base list activity's own setup; getData is
 * this screen's override of the base class's load step. Each response replaces the contents of
 * silageList. The adapter is created on the first result and bound to that same list, and later
 * results only refresh it.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.supplier.ContactsSilageBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsSilageActivity extends BaseListActivity {

    private BaseQuickAdapter<ContactsSilageBean, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps reading the same object.
     */
    private List<ContactsSilageBean> silageList = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.silage_car);
    }

    @Override
    protected void initData() {
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getContactSilageAll(), new BaseObserver<List<ContactsSilageBean>>() {
            @Override
            protected void onSuccess(List<ContactsSilageBean> contactsSilageBeans) {
                // finishRequest(false) runs on both success and failure, so the base list's
                // loading state always ends.
                finishRequest(false);
                silageList.clear();
                // A null or empty response leaves the list empty instead of failing.
                if(contactsSilageBeans!=null && contactsSilageBeans.size()>0) silageList.addAll(contactsSilageBeans);
                // setAdapter never reads its argument; the adapter always renders silageList.
                setAdapter(contactsSilageBeans);
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                finishRequest(false);
            }
        });
    }

    private void setAdapter(List<ContactsSilageBean> datas) {
        // On the first result the layout manager and adapter are attached once; later results only
        // notify the adapter, because silageList has already been refilled.
        if(adapter == null){
            adapter = new BaseQuickAdapter<ContactsSilageBean, BaseViewHolder>(R.layout.item_supplier_contacts_silage, silageList) {
                @Override
                protected void convert(BaseViewHolder helper, ContactsSilageBean item) {
                    helper.setText(R.id.tv_brand, item.getSilage_name());
                    helper.setText(R.id.tv_car_owner, item.getOwner());
                    helper.setText(R.id.tv_phone, item.getPhone());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        }else adapter.notifyDataSetChanged();
    }
}
