package com.android.cattlefarm.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.cattlefarm.R;
import com.android.cattlefarm.event.AdFinishEvent;
import com.android.cattlefarm.ui.base.BaseRxActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a page (the splash ad, the agreement) in a WebView. Closing it posts AdFinishEvent, on
 * which the splash goes on to the next screen.
 */
public class CommonWebActivity extends BaseRxActivity {

    /**
     * Takes an Activity, so startActivity needs no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing title shows as blank instead of passing null to initTitle.
        initTitle(title == null ? "" : title);
        WebView webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are enabled for pages that need scripts or localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void finish() {
        // Posted on every finish, whatever closed the page, so subscribers also get it when the
        // page was opened for the agreement.
        super.finish();
        EventBus.getDefault().post(new AdFinishEvent());
    }
}
