/*
 * Lists the grower's land plots, lets the grower add a plot and deletes a plot after a long press
 * and confirmation. getData loads the plots into landlist, then setAdapter creates the adapter on
 * the first result and refreshes it on later ones. A successful delete removes the item from
 * landlist and refreshes the same way. A delivered GrowerEarthChangeEvent triggers a full reload
 * through getData. The header add icon opens AddGrowerEarthActivity.
 */
package com.android.cattlefarm.ui.grower.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.GrowerEarthChangeEvent;
import com.android.cattlefarm.model.supplier.ContactEarthBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.grower.activity.AddGrowerEarthActivity;
import com.android.cattlefarm.utils.UIutils;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GrowerEarthFragment extends BaseListFragment {


    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Rows shown by the adapter. The list is mutated in place by reloads and deletes and never
     * replaced, so the adapter's reference stays current.
     */
    List<ContactEarthBean> landlist = new ArrayList<>();
    BaseQuickAdapter<ContactEarthBean, BaseViewHolder> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitle(R.string.earth_str);
        // This only opens the add screen. The list refreshes when a GrowerEarthChangeEvent
        // arrives, not on return from that screen.
        ivAdd.setOnClickListener((v) -> {
            toActivity(AddGrowerEarthActivity.class);
        });

    }

    @Override
    protected void initData() {
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getApi().getGrowerEarth(), new BaseObserver<List<ContactEarthBean>>() {
            @Override
            protected void onSuccess(List<ContactEarthBean> list) {
                finishRequest();
                // The list is cleared before refilling, so a reload never duplicates plots, and a
                // null response leaves the list empty.
                landlist.clear();
                if (list != null) {
                    landlist.addAll(list);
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

    /**
     * The first call builds the adapter and attaches it to recycleView. Later calls, from reloads
     * or deletes, only call notifyDataSetChanged on that adapter.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<ContactEarthBean, BaseViewHolder>(
                    R.layout.item_supplier_contacts_earth, landlist) {
                @Override
                protected void convert(BaseViewHolder helper, ContactEarthBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_address, item.getAddress());
                    // The area is shown followed by the mu unit, so an area of 3 is displayed as
                    // 3亩.
                    helper.setText(R.id.tv_size, item.getMianji() + "亩");
                    // The location icon opens a map with this plot's longitude, latitude and
                    // address, in that order.
                    helper.setOnClickListener(R.id.iv_location, (v) -> UIutils.toMapActivity(getContext(),
                            item.getLongitude(), item.getLatitude(), item.getAddress()));
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(mAdapter);
            // A long press offers deletion of the plot at that position in landlist, which is the
            // adapter's list.
            mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                showDeleteDialog(landlist.get(position));
                return false;
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The dialog callback gets a flag saying whether the user confirmed. Only a confirmation
     * starts the delete.
     */
    private void showDeleteDialog(ContactEarthBean item) {
        CustomDialog dialog = new CustomDialog(getContext(), R.style.CustomDialog, "确定要删除吗?",
                (dia, confirm) -> {
                    if (confirm) {
                        //删除地块
                        deleteEarth(item);
                    }
                    // The dialog is dismissed whether the user confirmed or cancelled.
                    dia.dismiss();
                });

        dialog.setTitle("删除地块").show();
    }

    /**
     * Sends the delete request for the plot's id. On success the plot is removed locally and the
     * list is redrawn, with no refetch.
     */
    private void deleteEarth(ContactEarthBean contactEarthBean) {
        showDialog();
        requestData(getApi().deleteGrowerEarth(contactEarthBean.getId()),
                new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("删除成功");
                        // Removes the plot through the list's equals lookup. The bean passed in
                        // came from landlist itself.
                        landlist.remove(contactEarthBean);
                        setAdapter();

                    }
                });
    }

    /**
     * Any GrowerEarthChangeEvent delivered to this subscriber refetches the whole plot list from
     * the server.
     */
    @Subscribe
    public void earthChanged(GrowerEarthChangeEvent event) {
        getData();
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the header add icon bound to ivAdd, along with the list view used
        // by the base class.
        return R.layout.fragment_common_head_add;
    }
}
