/*
 * Lists the silage cars, and lets the user add, open, authorize or delete one. getData, run by the
 * list base class, fetches the cars and replaces silageList, then setAdapter builds the adapter on
 * first use or refreshes it afterwards. A row click opens details, a long press asks before
 * deleting, and the row button opens authorization. An AddSilageEvent reloads the whole list.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddSilageEvent;
import com.android.cattlefarm.model.silage.SilageCarBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.silage.activity.AddSilageActivity;
import com.android.cattlefarm.ui.silage.activity.AuthorizeActivity;
import com.android.cattlefarm.ui.silage.activity.SilageDetailActivity;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SilageManageFragment extends BaseListFragment {

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * The adapter wraps this same list object. Changing it and then calling setAdapter is how
     * every update reaches the screen.
     */
    List<SilageCarBean> silageList = new ArrayList<>();
    BaseQuickAdapter<SilageCarBean, BaseViewHolder> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets BaseListFragment set up its own views, including recycleView, before this page adds
        // its title and add button.
        super.initView(savedInstanceState);
        initTitle("青贮车列表");
        ivAdd.setOnClickListener(view -> toActivity(AddSilageActivity.class));

    }

    @Override
    protected void getData() {
        requestData(getSilageApi().getSilageList(), new BaseObserver<List<SilageCarBean>>() {
            @Override
            protected void onSuccess(List<SilageCarBean> beans) {
                // Ends the base class's loading state before the list contents change.
                finishRequest();
                // Replaces rather than appends. A null response leaves the list empty, and the
                // view still refreshes.
                silageList.clear();
                if (beans != null) silageList.addAll(beans);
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
        // The adapter, layout manager and listeners are created once, on the first successful
        // load. Later loads and deletes only notify the existing adapter.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<SilageCarBean, BaseViewHolder>(R.layout.item_silage_manage, silageList) {
                @Override
                protected void convert(BaseViewHolder helper, SilageCarBean item) {
                    helper.setText(R.id.tv_model, item.getModel());
                    // A type of 1 is shown as imported; every other value is shown as domestic.
                    helper.setText(R.id.tv_source, item.getType() == 1 ? "进口" : "国产");
                    helper.setText(R.id.tv_brand, item.getChepai());

                    // The authorize button has its own handler with this row's car id, separate
                    // from the whole-row click.
                    helper.setOnClickListener(R.id.btn_authorize, view -> AuthorizeActivity.lauch(getContext(), item.getId()));
                }
            };

            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) ->
                    SilageDetailActivity.lauch(getContext(), silageList.get(position).getId()));
            adapter.setOnItemLongClickListener((adapter, view, position) -> {
                showDeleteDialog(silageList.get(position));
                // Consumed, so no click follows the long press.
                return true;
            });
        } else adapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(SilageCarBean item) {
        // The dialog closes whether or not the user confirms; the car is deleted only on confirm.
        new CustomDialog(getContext(), R.style.CustomDialog, "确定要删除吗?", (dialog, confirm) -> {
            if (confirm) deleteSilage(item);
            dialog.dismiss();
        }).setTitle("删除青贮车").show();
    }

    private void deleteSilage(SilageCarBean silage) {
        // Shows a progress dialog while the delete request runs.
        showDialog();
        requestData(getSilageApi().deleteSilageCar(silage.getId()), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                showToast("删除成功");
                // List.remove(Object) drops the first element equal to this bean. setAdapter then
                // only notifies, because the adapter already exists.
                silageList.remove(silage);
                setAdapter();
            }
        });
    }

    /**
     * Any posted AddSilageEvent triggers a full reload from the server rather than a local insert.
     */
    @Subscribe
    public void afterAdd(AddSilageEvent event) {
        getData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_silage_manage;
    }
}
