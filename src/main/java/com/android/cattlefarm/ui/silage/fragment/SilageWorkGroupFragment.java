/*
 * Loads the silage work groups from the server into groupList and shows each group as a row
 * holding a nested list of its silage cars. Which buttons a row and its cars show depends on the
 * group type, where 3 hides every action, and on the user's role, where 5 is handled as the
 * transport-car driver and any other role as a silage-car driver. Button taps go through
 * changeStatus or changeTransportStatus. On success these write the new value into the car item
 * and rebind through setAdapter, except silage status 5, which reloads everything through getData.
 * A push event also reloads.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.CustomPushMsgEvent;
import com.android.cattlefarm.model.silage.SilageWorkGroupBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.silage.activity.AddCommentActiviy;
import com.android.cattlefarm.utils.PopUtils;
import com.android.cattlefarm.utils.UIutils;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SilageWorkGroupFragment extends BaseListFragment {
    /**
     * Created on the first setAdapter call; while it is null no rows have been bound yet.
     */
    BaseQuickAdapter<SilageWorkGroupBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place and
     * never reassigned.
     */
    List<SilageWorkGroupBean> groupList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_silage_work_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle("工作组");
    }

    @Override
    protected void getData() {
        // finishRequest runs on both the success path and the failure path, so each request is
        // closed out whichever way it ends.
        requestData(getSilageApi().getWorkGroups(), new BaseObserver<List<SilageWorkGroupBean>>() {
            @Override
            protected void onSuccess(List<SilageWorkGroupBean> list) {
                finishRequest();
                // Clearing before addAll drops rows from the previous load; a null response leaves
                // an empty list and zero rows.
                groupList.clear();
                if (list != null) {
                    groupList.addAll(list);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finishRequest();
            }
        });
    }

    /**
     * Creates the adapter and layout manager once; later calls only notify, so row bindings are
     * rerun against the current groupList.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<SilageWorkGroupBean, BaseViewHolder>(R.layout.item_silage_work_group, groupList) {
                @Override
                protected void convert(BaseViewHolder helper, SilageWorkGroupBean item) {
                    Button btnComment = helper.getView(R.id.btn_comment);
                    // Type 3 hides the comment button for every role; for other types only role 5
                    // sees it.
                    if (item.getType() == 3) {
                        btnComment.setVisibility(View.GONE);
                    } else {
                        btnComment.setVisibility(mUserInfo.getRole() == 5 ? View.VISIBLE : View.GONE);
                    }

                    RecyclerView rvSilage = helper.getView(R.id.rv_silage);
                    // A new inner adapter is built on every bind, so after notifyDataSetChanged
                    // the car rows reflect the item's current status fields.
                    setSilageAdapter(rvSilage, item.getQingzhuche(), item.getYunshuches(), item.getType());

                    // The ll_cattle block is hidden for type 3 groups and shown for every other
                    // type.
                    helper.getView(R.id.ll_cattle).setVisibility(item.getType() == 3 ? View.GONE : View.VISIBLE);
                    // A group without a transport car shows no name.
                    if (item.getYunshuches() != null) {
                        helper.setText(R.id.tv_trans_car, item.getYunshuches().getName());
                    } else {
                        helper.setText(R.id.tv_trans_car, "");
                    }

                    // The map link passes longitude before latitude with an empty label; the
                    // comment button passes 2, the group's supplier id and the current user id.
                    helper.setText(R.id.tv_farm, item.getCattle_name())
                            .setText(R.id.tv_supplier, item.getSupplier_name())
                            .setOnClickListener(R.id.ll_addr, view -> {
                                UIutils.toMapActivity(getContext(), item.getLongitude(), item.getLatitude(), "");
                            }).setOnClickListener(R.id.btn_comment, view -> {
                                AddCommentActiviy.launch(getContext(), 2, item.getSupplier_id(), mUserId);
                            });
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh adapter for one group's cars; the type is captured so each car row can apply
     * the group's type-3 rule.
     */
    private void setSilageAdapter(RecyclerView recyclerView, List<SilageWorkGroupBean.QingzhucheBean> silagelist,
                                  SilageWorkGroupBean.YunshuchesBean yunshuches, int type) {
        // A null car list becomes an empty list, so the inner RecyclerView shows no rows.
        if (silagelist == null) {
            silagelist = new ArrayList<>();
        }
        // The lambda below needs an effectively final reference, and silagelist may be reassigned
        // above.
        List<SilageWorkGroupBean.QingzhucheBean> finalSilages = silagelist;
        BaseQuickAdapter adapter = new BaseQuickAdapter<SilageWorkGroupBean.QingzhucheBean, BaseViewHolder>(
                R.layout.item_silage_workgroup_silage, silagelist) {
            @Override
            protected void convert(BaseViewHolder helper, SilageWorkGroupBean.QingzhucheBean item) {
                // The label number is indexOf plus one, so the third car in the list reads
                // "青贮车3:".
                helper.setText(R.id.tv_silage, "青贮车" + (finalSilages.indexOf(item) + 1) + ":")
                        .setText(R.id.tv_brand, item.getChepai()).setText(R.id.tv_status, UIutils.getSilageStatusDesc(item.getStatus()));

                // Type 3 groups get no start button, no operate button and no agree/cancel pair.
                if (type == 3) {
                    helper.getView(R.id.btn_start).setVisibility(View.GONE);
                    helper.getView(R.id.btn_operate).setVisibility(View.GONE);
                    helper.getView(R.id.ll_btns1).setVisibility(View.GONE);
                } else {
                    if (mUserInfo.getRole() == 5) {//运输车司机
                        Button btnOperate = helper.getView(R.id.btn_operate);
                        helper.getView(R.id.btn_start).setVisibility(View.GONE);
                        helper.getView(R.id.ll_btns1).setVisibility(View.GONE);
                        // The exit button is hidden once a car has left status 0 with car_status 2
                        // or 3, or when status is 5. Example: status 1 with car_status 3 hides it;
                        // status 1 with car_status 4 shows it.
                        if ((item.getStatus() != 0 && item.getCar_status() >= 2 && item.getCar_status() < 4) || item.getStatus() == 5) {
                            btnOperate.setVisibility(View.GONE);
                        } else {
                            btnOperate.setVisibility(View.VISIBLE);
                            btnOperate.setText("退出");
                            btnOperate.setOnClickListener(v -> {
                                exitGroup(item);
                            });
                        }
                    } else {//青贮车司机
                        // Every role other than 5 takes this branch.
                        setSilageStatus(item, helper);
                    }

                }

                // These listeners are bound on every row whatever their visibility: start sends
                // silage status 1, agree sends transport status 3, and cancel sends transport
                // status 1.
                helper.setOnClickListener(R.id.btn_start, view -> {
                    changeStatus(item, 1);
                }).setOnClickListener(R.id.btn_agree, view -> {
                    changeTransportStatus(item, 3);
                }).setOnClickListener(R.id.btn_cancel, view -> {
                    changeTransportStatus(item, 1);
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks for confirmation before sending silage status 5; the dialog is dismissed on either
     * answer.
     */
    private void exitGroup(SilageWorkGroupBean.QingzhucheBean item) {
        new CustomDialog(getContext(), R.style.CustomDialog, "", (dialog, confirm) -> {
            if (confirm) {
                changeStatus(item, 5);
            }
            dialog.dismiss();
        }).setTitle("确定退出工作组吗?").show();
    }

    /**
     * 设置青贮车状态
     */
    private void setSilageStatus(SilageWorkGroupBean.QingzhucheBean item, BaseViewHolder helper) {
        Button btnStart = helper.getView(R.id.btn_start);
        Button btnOperate = helper.getView(R.id.btn_operate);
        LinearLayout llBtns = helper.getView(R.id.ll_btns1);
        // Hidden first so the agree/cancel pair shows only in the status 1, car_status 2 case
        // below.
        llBtns.setVisibility(View.GONE);

        // The operate listener is attached on every bind; whether the button can be reached is
        // decided by the switch.
        btnOperate.setOnClickListener(view -> {
            showOperateDialog(item, btnOperate);
        });

        // Status 0, 2 and 3 show only the start button; status 1 hides start and branches on
        // car_status; any other status, for example 5, hides all three controls.
        switch (item.getStatus()) {
            case 0://待出发
                btnStart.setVisibility(View.VISIBLE);
                btnOperate.setVisibility(View.GONE);
                break;
            case 2://休息
            case 3://故障
                btnStart.setVisibility(View.VISIBLE);
                btnOperate.setVisibility(View.GONE);
                break;
            case 1://工作中
                btnStart.setVisibility(View.GONE);
                if (item.getCar_status() == 2) {//同意指定
                    llBtns.setVisibility(View.VISIBLE);
                    btnOperate.setVisibility(View.GONE);
                } else if (item.getCar_status() > 2) {//待装车、运输中
                    llBtns.setVisibility(View.GONE);
                    btnOperate.setVisibility(View.VISIBLE);
                } else {//未指定、拒绝指定
                    llBtns.setVisibility(View.GONE);
                    btnOperate.setVisibility(View.VISIBLE);
                }
                break;
            default:
                btnStart.setVisibility(View.GONE);
                llBtns.setVisibility(View.GONE);
                btnOperate.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The list order matters: position 0 maps to status 2 and position 1 to status 3, matching the
     * rest and fault cases in setSilageStatus.
     */
    private void showOperateDialog(SilageWorkGroupBean.QingzhucheBean item, View anchor) {
        List<String> texts = new ArrayList<>();
        texts.add("休息");
        texts.add("故障");
        // The load-finished entry is offered only while car_status is 3.
        if (item.getCar_status() == 3) {
            texts.add("完成装车");
        }

        PopUtils.showTextPop(getActivity(), R.layout.pop_silage_operate, texts, anchor, position -> {
            // Matched by text because its position, 2, would otherwise turn into silage status 4
            // through position + 2.
            if (texts.get(position).equals("完成装车")) {
                changeTransportStatus(item, 4);
            } else {
                changeStatus(item, position + 2);
            }
        });
    }


    /**
     * 改变青贮车状态
     */
    private void changeStatus(SilageWorkGroupBean.QingzhucheBean item, int status) {
        // Shows the progress dialog before sending the new status with the item's group id and
        // silage id.
        showDialog();
        requestData(getSilageApi().changeSilageStatus(status, item.getGroup_id(), item.getSilage_id()), new BaseObserver() {
            @Override
            protected void onSuccess(Object bean) {
                // For status 5 the whole list is fetched again; any other status is written into
                // the item and the rows are rebound without a second request.
                if (status == 5) {
                    getData();
                } else {
                    item.setStatus(status);
                    setAdapter();
                }

            }
        });
    }

    /**
     * 改变运输车状态
     */
    private void changeTransportStatus(SilageWorkGroupBean.QingzhucheBean item, int status) {
        showDialog();
        // Sends the car id, group id and silage id; on success car_status is updated and the
        // rebind reruns every visibility rule above.
        requestData(getSilageApi().changeTransCarStatus(status, item.getCar_id(), item.getGroup_id(), item.getSilage_id()), new BaseObserver() {
            @Override
            protected void onSuccess(Object bean) {
                item.setCar_status(status);
                setAdapter();
            }
        });
    }

    /**
     * Any CustomPushMsgEvent reloads the whole work-group list.
     */
    @Subscribe
    public void receivepush(CustomPushMsgEvent event) {
        getData();
    }
}
