/*
 * Lists the supplier's contact land records for one type value, fetched with
 * getContactEarth(type). The type travels in the arguments and is read back in initView, before
 * any fetch uses it. On success earthList is refilled and setAdapter builds a new adapter. An
 * AddSupplierLandEvent reloads only the instance whose type is 2.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddSupplierLandEvent;
import com.android.cattlefarm.model.supplier.ContactEarthBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactEarthFragment extends BaseListFragment {

    private List<ContactEarthBean> earthList = new ArrayList<>();
    /**
     * Copied from the arguments in initView, and stays 0 until then.
     */
    private int type;

    public ContactEarthFragment() {
    }

    /**
     * The type goes in the arguments, so a fragment the system recreates gets it back in initView.
     */
    public ContactEarthFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {
        // The loading dialog is shown here, ahead of the base data load, so it also appears on
        // reloads started from afterAdd.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getContactEarth(type), new BaseObserver<List<ContactEarthBean>>() {
            @Override
            protected void onSuccess(List<ContactEarthBean> data) {
                finishRequest();
                // Cleared and refilled in place, and a null response yields an empty list.
                earthList.clear();
                if (null != data) {
                    earthList.addAll(data);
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

    private void setAdapter() {
        // A new adapter and layout manager are attached on every successful fetch, so there is no
        // notify path here. Each refresh rebuilds the rows from earthList.
        BaseQuickAdapter adapter = new BaseQuickAdapter<ContactEarthBean, BaseViewHolder>(R.layout.item_supplier_contacts_earth, earthList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ContactEarthBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_address, item.getAddress());
                helper.setText(R.id.tv_size, item.getMianji() + "亩");
                // Opens the map at the land's coordinates, with its address as the label.
                helper.setOnClickListener(R.id.iv_location, view ->
                        UIutils.toMapActivity(ContactEarthFragment.this.getContext(), item.getLongitude(), item.getLatitude(), item.getAddress())
                );
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
    }

    @Subscribe
    public void afterAdd(AddSupplierLandEvent event) {
        // Only the type 2 list reacts to a newly added land. Instances of other types ignore the
        // event.
        if (type == 2) {
            initData();
        }
    }
}
