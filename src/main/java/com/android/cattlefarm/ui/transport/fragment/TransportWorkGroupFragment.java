/*
 * Shows the car's transport work group as a list holding at most one group row, each row
 * containing a nested list of silage entries, and lets the user join a group by scanning a code,
 * leave it, or send status changes. getData fetches the group, refills the shared workGroups list
 * and calls setAdapter, which builds the outer adapter once and only notifies it afterwards. Every
 * row button goes through changeStatus, whose success reloads via getData, and the scan and push
 * handlers also end in getData. The fromPush flag links a push event to the next load button that
 * gets bound, so the notify sound plays for new work.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.CustomPushMsgEvent;
import com.android.cattlefarm.event.ScanSuccessEvent;
import com.android.cattlefarm.model.transport.TransportWorkGroupBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.utils.CommonUtils;
import com.android.cattlefarm.utils.UIutils;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TransportWorkGroupFragment extends BaseListFragment {
    /**
     * Holds at most one group after each successful fetch. The outer adapter is built from this
     * same list object, so refreshes clear and refill it rather than assigning a new list.
     */
    List<TransportWorkGroupBean> workGroups = new ArrayList<>();
    BaseQuickAdapter<TransportWorkGroupBean, BaseViewHolder> mAdapter;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Set by a push event and cleared either when a load button is bound, after the sound plays,
     * or when a fetch fails; while no load button gets bound it stays set.
     */
    private boolean fromPush;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("工作组");
        ivScan.setOnClickListener(v -> UIutils.toScanActivity(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_work_group;
    }

    @Override
    protected void getData() {
        requestData(getApi().getTransportWorkGroups(), new BaseObserver<TransportWorkGroupBean>() {
            @Override
            protected void onSuccess(TransportWorkGroupBean bean) {
                finishRequest();
                // Clearing first means a null result leaves an empty list, so the old row
                // disappears once setAdapter notifies.
                workGroups.clear();
                if (bean != null)
                    workGroups.add(bean);
                setAdapter();
            }

            @Override
            protected void onFailure(String desc) {
                super.onFailure(desc);
                finishRequest();
                // A failed fetch drops a pending push flag, so the sound is not played on some
                // later bind.
                fromPush = false;

            }
        });
    }

    private void setAdapter() {
        // The first call creates the adapter and wires the RecyclerView; later calls only notify,
        // relying on workGroups having been refilled in place.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<TransportWorkGroupBean, BaseViewHolder>(R.layout.item_transport_work_group, workGroups) {
                @Override
                protected void convert(BaseViewHolder helper, TransportWorkGroupBean item) {
                    RecyclerView view = helper.getView(R.id.rv_silage);
                    setSilageAdapter(view, item, helper);
                    // Type 2 gets the group-level weighing button from setSelfTransportStatus;
                    // type 1 and any other type hide that button.
                    if (item.getType() == 1) {
                        helper.getView(R.id.btn_load).setVisibility(View.GONE);
                    } else if (item.getType() == 2) {//自己运
                        setSelfTransportStatus(item, helper);
                    } else {
                        helper.getView(R.id.btn_load).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_cattle, item.getCattle_name());
                    helper.setText(R.id.tv_supplier, item.getSupplier_name());
                    helper.setText(R.id.tv_sort, "" + item.getSequence());
                    helper.setText(R.id.tv_status, UIutils.getTransportStatusDesc(item.getCar_status()));
                    // The cancel button shows only while car_status is at most 1; from 2 upward
                    // the group cannot be left from this row.
                    helper.getView(R.id.btn_cancel).setVisibility(item.getCar_status() > 1 ? View.GONE : View.VISIBLE);
                    helper.setOnClickListener(R.id.btn_cancel, v -> exitGroup(item));
                    helper.setOnClickListener(R.id.btn_to_cattle, v -> UIutils.toMapActivity(getContext(), item.getLongitude(), item.getLatitude(), item.getCattle_name()));
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();
    }

    private void exitGroup(TransportWorkGroupBean item) {
        new CustomDialog(getContext(), R.style.CustomDialog, "", (dialog, confirm) -> {
            if (confirm) {
                showDialog();
                // Leaving is sent as status 0 with the group's car, group and silage ids;
                // changeStatus reloads the list when the request succeeds.
                changeStatus(item.getCar_id(), item.getGroup_id(), item.getSilage_id(), 0);
            }
            dialog.dismiss();
        }).setTitle("确定退出工作组吗?").show();
    }

    private void setSilageAdapter(RecyclerView view, TransportWorkGroupBean groupItem, BaseViewHolder groupHelper) {
        // A null silage list is replaced with an empty one stored on the bean, so the nested
        // adapter and the indexOf lookup below always have a list.
        if (groupItem.getSilage() == null)
            groupItem.setSilage(new ArrayList<>());
        // A new nested adapter is created each time the group row is bound, so it always shows the
        // bean's current silage list.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TransportWorkGroupBean.SilageBean, BaseViewHolder>(R.layout.item_transport_workgroup_silage, groupItem.getSilage()) {
            @Override
            protected void convert(BaseViewHolder helper, TransportWorkGroupBean.SilageBean item) {
                TextView tvStatus = helper.getView(R.id.tv_status);
                // The label number is the 1-based position of the entry in the group's list, e.g.
                // the first entry is labelled 1 and the third 3.
                int index = groupItem.getSilage().indexOf(item);
                helper.setText(R.id.tv_silage, "青贮车" + (index + 1) + ":");
                helper.setText(R.id.tv_brand, item.getSilage_name());
                helper.setText(R.id.tv_status, UIutils.getSilageStatusDesc(item.getStatus()));
                setTransportStatus(item, helper, groupItem, groupHelper);
                // Status 1, 2 and 3 each get their own colour; any other value falls back to the
                // common text colour.
                switch (item.getStatus()) {
                    case 1:
                        tvStatus.setTextColor(UIutils.getColor(R.color.common_green));
                        break;
                    case 2:
                        tvStatus.setTextColor(UIutils.getColor(R.color.gray_send_code));
                        break;
                    case 3:
                        tvStatus.setTextColor(UIutils.getColor(R.color.common_red));
                        break;
                    default:
                        tvStatus.setTextColor(UIutils.getColor(R.color.common_text_color));
                        break;
                }
            }
        };
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    /**
     * Decides the per-silage action button when sequence is 1 or lower. A silage whose status is
     * not 1, or a group car_status above 1, or an entry car_status of 2 or 3, can only get the
     * weighing button, and only when the group's car_status is 4 and its silage_id matches this
     * entry. Otherwise the load button appears. Example: sequence 1, silage status 1, group
     * car_status 1 and entry car_status 1 give the load button, which sends status 2.
     */
    private void setTransportStatus(TransportWorkGroupBean.SilageBean item, BaseViewHolder helper, TransportWorkGroupBean workGroup, BaseViewHolder groupHelper) {
        Button btnStatus = helper.getView(R.id.btn_load);
        LinearLayout llOperate = helper.getView(R.id.ll_operate);
        //只有排在第一位的车可以操作
        if (workGroup.getSequence() > 1)
            llOperate.setVisibility(View.GONE);
        else {
            llOperate.setVisibility(View.VISIBLE);
            if (item.getStatus() != 1) {
                if (workGroup.getCar_status() == 4 && workGroup.getSilage_id() == item.getSilage_id()) {
                    SetTransStatus4(item, workGroup, btnStatus);
                } else
                    btnStatus.setVisibility(View.GONE);

            } else if (workGroup.getCar_status() > 1 || (item.getCar_status() > 1 && item.getCar_status() < 4)) {
                if (workGroup.getCar_status() == 4 && workGroup.getSilage_id() == item.getSilage_id()) {
                    SetTransStatus4(item, workGroup, btnStatus);
                } else
                    btnStatus.setVisibility(View.GONE);
            } else {
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setText("装车");
                btnStatus.setOnClickListener(v -> changeStatus(workGroup.getCar_id(), workGroup.getGroup_id(), item.getSilage_id(), 2));
                //有新的工作，提醒
                if (fromPush) {
                    // The sound plays on the first load button bound after a push, and the flag is
                    // cleared at once, so further binds stay silent.
                    CommonUtils.playNotifySound(getContext());
                    fromPush = false;
                }
            }
        }
    }

    /**
     * Shows the weighing button for one silage entry; tapping it sends status 5 with the group's
     * car and group ids and this entry's silage_id.
     */
    private void SetTransStatus4(TransportWorkGroupBean.SilageBean item, TransportWorkGroupBean workGroup, Button btnStatus) {
        btnStatus.setVisibility(View.VISIBLE);
        btnStatus.setText("申请过磅");
        btnStatus.setOnClickListener(v -> changeStatus(workGroup.getCar_id(), workGroup.getGroup_id(), item.getSilage_id(), 5));
    }

    /**
     * Group-level button for type 2 rows. It is shown only when car_status is 4, and then sends
     * status 5 with silage_id 0. The status text colour is reset to the common colour on every
     * bind.
     */
    private void setSelfTransportStatus(TransportWorkGroupBean item, BaseViewHolder helper) {
        Button btnStatus = helper.getView(R.id.btn_load);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setTextColor(UIutils.getColor(R.color.common_text_color));
        if (item.getCar_status() == 4) {
            btnStatus.setText("申请过磅");
            btnStatus.setOnClickListener(v -> changeStatus(item.getCar_id(), item.getGroup_id(), 0, 5));
            btnStatus.setVisibility(View.VISIBLE);
        } else
            btnStatus.setVisibility(View.GONE);

    }

    /**
     * Shows the progress dialog and sends the status change. On success it re-fetches through
     * getData, so the rows are rebound with the new statuses. Failures are handled by
     * BaseObserver, as onFailure is not overridden here.
     */
    private void changeStatus(int car_id, int group_id, int silage_id, int status) {
        showDialog();
        requestData(getApi().changeTransCarStatus(status, car_id, group_id, silage_id), new BaseObserver() {
            @Override
            protected void onSuccess(Object bean) {
                getData();
            }
        });
    }


    /**
     * Time in milliseconds of the last accepted join scan. It starts at 0, so the first valid scan
     * always passes the 2000 ms check.
     */
    private long requestTime;

    @Subscribe
    public void afterScan(ScanSuccessEvent event) {
        // Only group_ followed by 1 to 9 digits passes, e.g. "group_42". Text such as "group_" or
        // a 10-digit id is rejected with a toast, and the 9-digit cap keeps the parse below within
        // int range.
        if (!event.result.matches("group_\\d{1,9}")) {
            showToast("请扫描工作组二维码");
        } else {
            //防止重复加入
            if (System.currentTimeMillis() - requestTime < 2000) return;
            // A second valid scan less than 2000 ms after the last accepted one is dropped
            // silently, e.g. scans at 0 ms and 1500 ms join once, while a third at 2500 ms joins
            // again.
            requestTime = System.currentTimeMillis();
            // The pattern allows exactly one underscore, so the split always yields two parts,
            // e.g. "group" and "42".
            String[] str = event.result.split("_");
            // Takes the number after the underscore as the id.
            int groupID = Integer.parseInt(str[1]);
            showDialog("正在加入..");
            requestData(getApi().carJoinGroup(groupID), new BaseObserver() {
                @Override
                protected void onSuccess(Object bean) {
                    showToast("加入工作组成功");
                    //刷新列表
                    getData();
                }
            });
        }
    }

    //收到推送 重新拉取数据
    @Subscribe
    public void receivepush(CustomPushMsgEvent event) {
        // Setting the flag before fetching lets the next load button bound from the new data play
        // the notify sound.
        fromPush = true;
        getData();
    }

}
