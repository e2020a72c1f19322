/*
 * Shows the launch screen, then moves to the main screen if a user is stored, or to the login
 * screen otherwise. A 1.5-second timer does that by default. Meanwhile an ad is requested, and if
 * it arrives with an image, the default timer is stopped and a 4-second ad timer with a skip label
 * takes over. Skipping, the ad timer ending and an AdFinishEvent each lead to toMain(). Tapping an
 * ad that has a link stops the ad timer and opens the link in a web page.
 */
package com.android.cattlefarm.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AdFinishEvent;
import com.android.cattlefarm.model.common.AdBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.utils.GlideImageLoader;
import com.android.cattlefarm.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private static final long countTime = 1500;
    private static final long adCountTime = 4000;
    AdBean adData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Started before the ad request, so the screen still advances if the request fails or
        // never returns.
        countDownTimer.start();
    }

    @Override
    protected void initData() {
        requestData(getApi().getAd(), new BaseObserver<AdBean>() {
            @Override
            protected void onSuccess(AdBean data) {
                adData = data;
                // tvSkip is null once the bindings are cleared, so a response arriving after that
                // changes nothing. An empty image keeps the default timer running.
                if (tvSkip != null) {
                    if (!TextUtils.isEmpty(adData.getImage())) {
                        countDownTimer.cancel();
                        ivIcon.setVisibility(View.GONE);
                        adTimer.start();
                        GlideImageLoader.loadSouce(ivAd, data.getImage(),-1);
                    }
                }
            }

            @Override
            protected void onFailure(String message) {

            }
        });
    }

    private CountDownTimer countDownTimer = new CountDownTimer(countTime, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            toMain();
        }
    };

    /**
     * Finishing afterwards removes the splash from the back stack, so back navigation does not
     * return to it.
     */
    private void toMain() {
        if (UserManager.getInstance().getUser()!=null){
            startActivity(new Intent(this,MainActivity.class));
        }else {
            startActivity(new Intent(this,LoginActivity.class));
        }
        finish();
    }
    private CountDownTimer adTimer = new CountDownTimer(adCountTime, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer seconds left, shown as at least 1: for example, 800 ms left gives 0, which
            // is displayed as "1s".
            int seconds=(int) (millisUntilFinished/1000);
            String count=String.valueOf(seconds==0?1:seconds);
            if (tvSkip != null) {
                // The skip label is made visible on the first tick, so it only appears once the ad
                // timer runs.
                tvSkip.setVisibility(View.VISIBLE);
                tvSkip.setText("跳过 "+ count + "s");
            }
        }

        @Override
        public void onFinish() {
            toMain();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                adTimer.cancel();
                toMain();
                break;
            case R.id.iv_ad:
                if (adData!=null) {
                    // Only an ad with a non-empty link reacts. The ad timer stops so the splash
                    // does not move on while the page is open.
                    if (!TextUtils.isEmpty(adData.getUrl())){
                        adTimer.cancel();
                        CommonWebActivity.launch(SplashActivity.this, adData.getName(), adData.getUrl());
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onAdBack(AdFinishEvent event) {
        toMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so neither fires toMain() after the screen is gone.
        countDownTimer.cancel();
        adTimer.cancel();
    }
}
