/*
 * Shows the self-harvest records for one group id and lets the user add a record through a dialog.
 * initView reads the id from the launching Intent and wires the title-bar icon to the add dialog.
 * initData shows a loading indicator and then hands over to the base class; getData fetches the
 * list and binds it. The dialog's silage field is filled from a separate picker screen, whose
 * choice arrives as a SelectSilageEvent in onSilageChoose, so that TextView is kept in a field. A
 * successful add re-runs initData, which reloads the list.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.SelectSilageEvent;
import com.android.cattlefarm.model.supplier.AddSelefHarvestBean;
import com.android.cattlefarm.model.supplier.SelfHarvestListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelfHarvestListActivity extends BaseListActivity {

    /**
     * Group id from the "gid" extra, 0 when the extra is absent; it is sent with the list request
     * and with every new record.
     */
    int groupId;
    /**
     * Held as a field so onSilageChoose can write the picked silage into the dialog that is open;
     * it is null until the first dialog is shown.
     */
    TextView tvDilaogSilage;
    /**
     * Record type sent by addHarvest: 1 while the increase radio button is checked, 2 for any
     * other choice.
     */
    int addType;

    /**
     * Starts this screen for a group, passing the id under the "gid" key that initView reads back.
     */
    public static void lauch(Context context, int groudId) {
        Intent intent = new Intent(context, SelfHarvestListActivity.class);
        intent.putExtra("gid", groudId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        groupId = getIntent().getIntExtra("gid", 0);
        initTitle("自收记录");
        // The right title icon is the only entry point to the add dialog.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(v -> showAddDialog());
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the base class takes over; addHarvest comes back
        // through here after a successful add.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        // An empty or null response empties the list.
        requestData(getSupplierApi().getSelfHarvestList(groupId), new BaseObserver<List<SelfHarvestListBean>>() {
            @Override
            protected void onSuccess(List<SelfHarvestListBean> response) {
                if (response != null && response.size() > 0) {
                    setAdapter(response);
                } else {
                    recycleView.setAdapter(null);
                }
                finishRequest(true);
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finishRequest(true);
            }
        });
    }

    /**
     * A new adapter is built on every load instead of being reused; getData calls this only with a
     * non-empty list.
     */
    private void setAdapter(List<SelfHarvestListBean> data) {
        if (data.size() > 0) {
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<SelfHarvestListBean, BaseViewHolder>(R.layout.item_supplier_self_harvest, data) {
                @Override
                protected void convert(BaseViewHolder helper, SelfHarvestListBean item) {
                    helper.setText(R.id.tv_time, DateUtils.toYearString(item.getCreate_time()));
                    helper.setText(R.id.tv_brand, item.getChepai());
                    helper.setText(R.id.tv_silage, item.getQingzhuche());
                    // Type 1 rows show the weight with a "+" prefix and any other type with "-",
                    // e.g. type 2 with weight 3.5 shows "-3.5吨".
                    if (item.getType() == 1) {
                        helper.setText(R.id.tv_weight, "+" + item.getZhongliang() + "吨");
                    } else {
                        helper.setText(R.id.tv_weight, "-" + item.getZhongliang() + "吨");
                    }
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        }
    }

    private void showAddDialog() {
        View view = View.inflate(this, R.layout.dialog_add_harvest, null);
        EditText edtWeight = view.findViewById(R.id.edt_weight);
        EditText edtBrand = view.findViewById(R.id.edt_brand);
        tvDilaogSilage = view.findViewById(R.id.tv_silage);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        RadioGroup rgType = view.findViewById(R.id.rg_type);
        RadioButton rbIncrease = view.findViewById(R.id.rb_increase);
        // The listener is set before rbIncrease is checked so that the setChecked call below can
        // run it and reset addType to 1 for each new dialog.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_increase) {
                addType = 1;
            } else {
                addType = 2;
            }
        });
        rbIncrease.setChecked(true);

        // Opens the picker in single mode; its result comes back as an event to onSilageChoose,
        // not as an activity result.
        tvDilaogSilage.setOnClickListener(v -> SelectSilageActivity.launchSingle(SelfHarvestListActivity.this));
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(view);
        // Stretches the dialog window to full screen width, with its height fitting the content.
        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
        m.width = ViewGroup.LayoutParams.MATCH_PARENT;
        m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(m);
        // Only the two buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        btnConfirm.setOnClickListener(v -> {
            String weight = edtWeight.getText().toString().trim();
            String brand = edtBrand.getText().toString().trim();
            String silage = tvDilaogSilage.getText().toString().trim();

            // If any field is blank, or the weight is not a number, the dialog stays open with no
            // message.
            if (weight.matches("\\d+\\.?\\d*|\\.\\d+") && !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(silage)) {
                addHarvest(weight, brand, silage, addType);
                // The dialog closes as soon as the request is sent, before its result is known.
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void addHarvest(String weight, String brand, String silage, int type) {
        showDialog();
        // The weight has already matched the dialog's pattern, so Double.parseDouble gets forms
        // such as "12." (12.0) or ".5" (0.5).
        requestData(getSupplierApi().addSelfHarvest(Double.parseDouble(weight), brand, silage, type, groupId), new BaseObserver<AddSelefHarvestBean>() {
            @Override
            protected void onSuccess(AddSelefHarvestBean response) {
                showToast(R.string.operate_success);
                // Reloads the whole list, with the loading indicator shown again, so the new
                // record appears.
                initData();
            }
        });
    }

    /**
     * Only the first picked item is used; a null or empty list, or no dialog opened yet, leaves
     * the text unchanged.
     */
    @Subscribe
    public void onSilageChoose(SelectSilageEvent event) {
        if (event.list != null && event.list.size() > 0) {
            if (null != tvDilaogSilage) {
                tvDilaogSilage.setText(event.list.get(0).getSilage_name());
            }
        }
    }
}
