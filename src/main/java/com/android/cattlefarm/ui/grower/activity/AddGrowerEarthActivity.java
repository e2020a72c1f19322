/*
 * Collects a name, a size and a map location for a new plot and submits them. Tapping the location
 * row opens a picker, and onActivityResult stores the chosen PoiItem and builds the address text.
 * Confirm runs cansubmit, which also copies the trimmed inputs into name and size, then sends them
 * with the PoiItem's longitude and latitude. Role 7 goes to the supplier endpoint and other roles
 * to the grower one; each posts its own EventBus event on success and closes.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddSupplierLandEvent;
import com.android.cattlefarm.event.GrowerEarthChangeEvent;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.branevex.location.activity.LocationMainActivity;
import com.branevex.location.utils.LocationDatasKey;

import org.greenrobot.eventbus.EventBus;

public class AddGrowerEarthActivity extends BaseRxActivity implements View.OnClickListener {


    /**
     * Stays null until a location is picked; cansubmit refuses while it is null, so the add
     * methods can read its coordinates directly.
     */
    PoiItem choosedPoiItem;
    String address;
    String name, size;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_size)
    EditText edtSize;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grower_add_earth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("添加地块");
        initUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // cansubmit must run first, because it fills name and size, which both add methods
                // send.
                if (cansubmit()) {
                    if (mUserInfo.getRole() == 7) {
                        addSupplierEarth();
                    } else {
                        addGrowerEarth();
                    }
                }
                break;
            case R.id.ll_location:
                // The request code must match the one checked in onActivityResult.
                startActivityForResult(new Intent(this, LocationMainActivity.class), LocationDatasKey.CHOOSE_LOCATION);
                break;
        }
    }

    private void addSupplierEarth() {
        // Only onSuccess is overridden, so finish happens only after a successful request and the
        // screen stays open otherwise.
        showDialog();
        requestData(getSupplierApi().addSuplierLand(name, size, address, choosedPoiItem.getLatLonPoint().getLongitude(), choosedPoiItem.getLatLonPoint().getLatitude())
                , new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        showToast("添加成功");
                        // This path posts AddSupplierLandEvent, while addGrowerEarth posts
                        // GrowerEarthChangeEvent, so each role notifies a different set of
                        // subscribers.
                        EventBus.getDefault().post(new AddSupplierLandEvent());
                        finish();
                    }
                });
    }

    private void addGrowerEarth() {
        showDialog();
        requestData(getApi().addGrowerEarth(name, size, address, choosedPoiItem.getLatLonPoint().getLongitude(), choosedPoiItem.getLatLonPoint().getLatitude())
                , new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        showToast("添加成功");
                        EventBus.getDefault().post(new GrowerEarthChangeEvent());
                        finish();
                    }
                });
    }

    /**
     * Checks name, then size, then location, shows the prompt for the first one missing and
     * returns false. Trimming makes whitespace-only input count as empty: a name of "  " with size
     * "5" fails on the name.
     */
    private boolean cansubmit() {
        name = edtName.getText().toString().trim();
        size = edtSize.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.pls_input_name);
            return false;
        } else if (TextUtils.isEmpty(size)) {
            showToast(R.string.pls_input_mianji);
            return false;
        } else if (choosedPoiItem == null) {
            showToast(R.string.pls_choose_address);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data with this request code is handled regardless of resultCode. If the
        // extra is absent, choosedPoiItem becomes null, the earlier choice is dropped and
        // cansubmit asks for a location again.
        if (data != null && LocationDatasKey.CHOOSE_LOCATION == requestCode) {
            try {
                choosedPoiItem = data.getParcelableExtra(LocationDatasKey.LOCATION_INFO);
                if (choosedPoiItem != null) {
                    // Province, city, getAdName and snippet are joined with no separators; this
                    // same string is both shown and submitted.
                    address = choosedPoiItem.getProvinceName()
                            + choosedPoiItem.getCityName() + choosedPoiItem.getAdName()
                            + choosedPoiItem.getSnippet();
                    tvAddress.setText(address);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
