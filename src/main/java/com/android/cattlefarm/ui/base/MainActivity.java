/*
 * Home screen. It picks one fragment from the logged-in user's type and role, checks the server
 * version and binds the push device token. initView loads the user, installs the fragment and
 * reads any stored token. If no token was stored, one can arrive later through
 * PushInitSuccessEvent. Scan results are forwarded on EventBus as ScanSuccessEvent, and pressing
 * back twice within two seconds ends the process.
 */
package com.android.cattlefarm.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.PushInitSuccessEvent;
import com.android.cattlefarm.event.ScanSuccessEvent;
import com.android.cattlefarm.model.VersionInfo;
import com.android.cattlefarm.ui.company.fragment.CompanyMineFragment;
import com.android.cattlefarm.ui.company.fragment.HomeCattleFramFragment;
import com.android.cattlefarm.ui.company.fragment.HomeCompanyFragment;
import com.android.cattlefarm.ui.grower.fragment.HomeGrowerFragment;
import com.android.cattlefarm.ui.silage.fragment.HomeSilageFragment;
import com.android.cattlefarm.ui.supplier.fragment.HomeSupplierFragment;
import com.android.cattlefarm.ui.transport.fragment.HomeTransportFragment;
import com.android.cattlefarm.utils.CommonUtils;
import com.android.cattlefarm.utils.MyLog;
import com.android.cattlefarm.utils.SPUtils;
import com.android.cattlefarm.utils.ToastUtil;
import com.android.cattlefarm.utils.UpdateUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseRxActivity {

    private long exitTime = 0;
    String deviceToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initUser must run before loadFragment, which reads the type and role from mUserInfo.
        initUser();
        loadFragment();

        // Read from preferences under umeng_device_token. The "" default means no token has been
        // stored yet.
        deviceToken = (String) SPUtils.get("umeng_device_token", "");
        MyLog.e("Upush main initview： " + deviceToken);

        bindDeviceToken();

    }

    @Override
    protected void initData() {
        requestData(getApi().getVersionInfo(), new BaseObserver<VersionInfo>() {
            @Override
            protected void onSuccess(VersionInfo versionInfo) {
                if (versionInfo == null) return;
                // Only a strictly higher server version shows the dialog. For example, server 12
                // against installed 11 shows it, while equal versions do nothing.
                if (versionInfo.getCurrent_version() > CommonUtils.getVersionCode()) {
                    UpdateUtils.showUpdateDialog(versionInfo);
                }
            }
        });
    }

    private void bindDeviceToken() {
        // Without a token no request is made. pushInitSucccess calls this again once a token
        // arrives.
        if (TextUtils.isEmpty(deviceToken)) return;
        // Both callbacks are empty, so the outcome of the bind is neither shown nor retried.
        requestData(getApi().setDevicetoken(deviceToken), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }


    private void loadFragment() {
        // Type 1 decides alone, whatever the role. Otherwise roles 0 and 1 share one home, 5 and 6
        // share another, and 4, 7 and 8 each get their own. Any other role, such as 2 or 3, falls
        // through to CompanyMineFragment.
        if (mUserInfo.getType() == 1) {
            loadFragment(new HomeCompanyFragment());
        }else {
            switch (mUserInfo.getRole()) {
                case 0:
                case 1:
                    loadFragment(new HomeCattleFramFragment());
                    break;
                case 4:
                    loadFragment(new HomeGrowerFragment());
                    break;
                case 5:
                case 6:
                    loadFragment(new HomeSilageFragment());
                    break;
                case 7:
                    loadFragment(new HomeSupplierFragment());
                    break;
                case 8:
                    loadFragment(new HomeTransportFragment());
                    break;
                default:
                    loadFragment(new CompanyMineFragment());
            }
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace swaps out whatever occupies fl_main, so one home fragment is shown at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press only shows the hint and records the time. A
        // press within 2000 ms of it exits. For example, presses at t and t+1500 exit, while at
        // t+2500 the second press just re-arms the hint.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.show("再次点击退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A result is posted only for the scanner's request code with non-empty contents, so a
        // cancelled scan posts nothing.
        if (result != null) {
            if (requestCode == IntentIntegrator.REQUEST_CODE && !TextUtils.isEmpty(result.getContents())) {
                EventBus.getDefault().post(new ScanSuccessEvent(result.getContents()));
            }
        }
    }

    @Subscribe
    public void pushInitSucccess(PushInitSuccessEvent event) {
        // An event token is taken only when none was read from preferences. A stored token is kept
        // and is not bound again.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = event.deviceToken;
            bindDeviceToken();
            MyLog.e("Upush main push init00： " + event.deviceToken);
        }
        MyLog.e("Upush main push init： " + event.deviceToken);

    }
}
