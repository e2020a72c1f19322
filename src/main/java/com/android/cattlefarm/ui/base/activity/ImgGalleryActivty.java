/*
 * Full-screen viewer for one image URL: launch puts the URL in the "url" extra, and initView reads
 * it back, loads it through GlideImageLoader scaled to fit the view, and closes the screen on a
 * tap.
 */
package com.android.cattlefarm.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.GlideImageLoader;

/**
 * One image shown whole on a dark screen; a tap closes it.
 */
public class ImgGalleryActivty extends BaseRxActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ImgGalleryActivty.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_gallery;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivImg = findViewById(R.id.iv_img);
        // The icon_img_default drawable is passed as the placeholder for the loading image.
        GlideImageLoader.loadFit(this, ivImg, getIntent().getStringExtra("url"), R.drawable.icon_img_default);
        ivImg.setOnClickListener(v -> finish());
    }
}
