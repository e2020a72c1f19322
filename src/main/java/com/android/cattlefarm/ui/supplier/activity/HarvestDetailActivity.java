/*
 * Shows one harvest work group's details, fetched by group id, and lets the user open the
 * self-transport list or dissolve the group. lauch passes the group id and a view type as Intent
 * extras, and initView reads them back. initData requests the detail, and setDetailData maps it
 * onto the views. The group's own type decides which rows and buttons show, and together with the
 * view type it decides whether a QR code is drawn. Dissolving asks for confirmation, sends status
 * 3 for the group, posts HarvestFinishEvent on EventBus and closes the screen.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.android.cattlefarm.event.HarvestFinishEvent;
import com.android.cattlefarm.model.supplier.HarvestDetailBean;
import com.android.cattlefarm.model.supplier.HarvestListBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.BitMapUtil;
import com.android.cattlefarm.utils.DataUtils;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HarvestDetailActivity extends BaseRxActivity {
    @BindView(R.id.tv_cattle)
    TextView tvCattle;
    @BindView(R.id.tv_earth_name)
    TextView tvEarthName;
    @BindView(R.id.tv_delive_type)
    TextView tvDeliveType;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_self_harvest)
    Button btnSelfHarvest;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_silage)
    TextView tvSilage;
    @BindView(R.id.tv_qr_)
    TextView tvQr_;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_cattle)
    LinearLayout llCattle;
    @BindView(R.id.ll_earth)
    LinearLayout llEarth;
    @BindView(R.id.tv_trans_car)
    TextView tvTransCar;
    /**
     * groupId and mType are set from the Intent in initView, and the request, the buttons and the
     * QR check read them later.
     */
    int groupId;
    int mType;
    /**
     * The extra keys "gid" and "type" must match the keys read in initView.
     */
    public static void lauch(Context context, int gid, int type){
        Intent intent = new Intent(context, HarvestDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(R.string.harvest_detail);
        // A missing extra gives 0, and that 0 is sent to the detail request as it is.
        groupId = getIntent().getIntExtra("gid", 0);
        mType = getIntent().getIntExtra("type", 0);
        // The click lambdas read groupId when clicked, after initView has set it.
        btnSelfHarvest.setOnClickListener(v -> SelfHarvestListActivity.lauch(this, groupId)); //自运列表
        btnFinish.setOnClickListener(v -> showFinishDialog());
    }

    @Override
    protected void initData() {
        showDialog();
        requestData(getSupplierApi().getHarverstDetail(groupId), new BaseObserver<HarvestDetailBean>() {
            @Override
            protected void onSuccess(HarvestDetailBean harvestDetailBean) {
                // Only success is handled here; a null body leaves the views as they are, and
                // failures go to BaseObserver's own onFailure.
                if(harvestDetailBean!=null)   setDetailData(harvestDetailBean);
            }
        });
    }

    private void setDetailData(HarvestDetailBean data) {
        tvCattle.setText(data.getCattle());
        tvDeliveType.setText(data.getTypename());
        tvEarthName.setText(data.getLand());
        tvGroupName.setText(data.getGroup_name());
        // Group type 3 hides the cattle row and type 2 hides the plot row; any other type shows
        // both rows. For example, with type 3 the cattle row is gone, the plot row is visible and
        // the self-harvest button shows.
        llCattle.setVisibility(data.getType() == 3 ? View.GONE : View.VISIBLE);
        llEarth.setVisibility(data.getType() == 2 ? View.GONE : View.VISIBLE);
        // With no silages the RecyclerView gets no adapter and stays empty.
        if(data.getSilages()!=null && data.getSilages().size()>0){
            setSilageAdapter(data.getSilages());
        }
        tvTransCar.setText(DataUtils.transCarList2Str(data.getCar_list()));
        // The QR code is drawn only when the screen was opened with type 2 and the group type is
        // not 3. For example, mType 2 and group type 1 give a 350 by 350 code of "group_" plus the
        // id. If generation returns null, no image is set but the caption still shows.
        if(mType ==2 && data.getType() != 3){
            Bitmap bitmap = BitMapUtil.generageQrCode("group_"+groupId,350,350);
            if(bitmap != null){
                ivQr.setImageBitmap(bitmap);
            }
            tvQr_.setVisibility(View.VISIBLE);
        }else {
            tvQr_.setVisibility(View.GONE);
        }
        // The self-harvest button shows only for group type 3, the same type that hides the cattle
        // row.
        btnSelfHarvest.setVisibility(data.getType() == 3 ? View.VISIBLE : View.GONE);
    }

    private void setSilageAdapter(List<HarvestListBean.SilagesBean> silages) {
        BaseQuickAdapter<HarvestListBean.SilagesBean, BaseViewHolder> adapter = new BaseQuickAdapter<HarvestListBean.SilagesBean, BaseViewHolder>(R.layout.item_supplier_silage, silages) {
            @Override
            protected void convert(BaseViewHolder helper, HarvestListBean.SilagesBean item) {
                // The row number is the item's 1-based index found by indexOf, so a two-item list
                // gives labels ending in 1: and 2:.
                helper.setText(R.id.tv_silage_, "青贮车"+(silages.indexOf(item)+1)+":");
                helper.setText(R.id.tv_silage, item.getSilage_name());
            }
        };
        // Each call builds a new adapter and layout manager, which replace any set earlier.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    private void showFinishDialog(){
        new CustomDialog(this, R.style.CustomDialog, "请确定当前地块的收割任务已完成再解散工作组", (dialog, confirm) -> {
            // The dialog closes whether or not the user confirmed; the request starts only on
            // confirm.
            if(confirm) finishGroup();
            dialog.dismiss();
        }).setTitle("").setPositiveButton("确定解散").show();
    }

    private void finishGroup(){
        showDialog();
        // Status 3 is the value this screen sends to dissolve the group.
        requestData(getSupplierApi().chageGroupStatus(groupId, 3), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                showToast("解散成功");
                // Subscribers receive the event before this screen closes.
                EventBus.getDefault().post(new HarvestFinishEvent());
                finish();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_harvest_detail;
    }
}
