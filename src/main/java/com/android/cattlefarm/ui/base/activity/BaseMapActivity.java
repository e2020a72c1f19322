package com.android.cattlefarm.ui.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.branevex.location.base.LocationUtils;

/**
 * A place from UIutils.toMapActivityNav (extra "bundle": longitude, latitude, address, nav_str):
 * its address and coordinates, and navigation handed to the AMap app, or to the app store when
 * that is not installed. A non-empty nav_str starts the navigation at once.
 */
public class BaseMapActivity extends BaseRxActivity {

    private String address;
    private String navStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("位置");
        // Requires the "bundle" extra; without it, bundle is null and this throws. Missing
        // coordinates read as 0.0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        double longitude = bundle.getDouble("longitude");
        double latitude = bundle.getDouble("latitude");
        address = bundle.getString("address");
        navStr = bundle.getString("nav_str");

        TextView tvAddress = findViewById(R.id.tv_address);
        TextView tvLocation = findViewById(R.id.tv_location);
        tvAddress.setText(address);
        tvLocation.setText("经度：" + longitude + "  纬度：" + latitude);
        // The button navigates to the shown address, not to nav_str.
        findViewById(R.id.btn_nav).setOnClickListener(v -> navigate(address));
    }

    @Override
    protected void initData() {
        // initData runs after initView, so navStr has already been read here.
        if (!TextUtils.isEmpty(navStr)) {
            navigate(navStr);
        }
    }

    private void navigate(String name) {
        LocationUtils.openMap(this, name, () -> {
            showToast("请先安装高德地图");
            LocationUtils.goToMarket(this);
        });
    }
}
