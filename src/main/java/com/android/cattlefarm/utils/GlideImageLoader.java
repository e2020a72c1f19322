/*
 * Static helpers that load URLs into ImageViews with Glide. Overloads without a Context use
 * BaseApplication.context, and those without a placeholder use icon_img_default; both then
 * delegate to the full variants. load centre-crops with a cross-fade, while loadFit and loadSouce
 * fit the image inside the view, and all three cache on disk. loadDrawable bypasses both caches.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.cattlefarm.R;
import com.android.cattlefarm.app.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @Description 图片加载工具
 */
public class GlideImageLoader {

    public static void load(ImageView imageView, String imgUrl) {
        load(BaseApplication.context, imageView, imgUrl, R.drawable.icon_img_default);
    }

    public static void load(ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        load(BaseApplication.context, imageView, imgUrl, placeHolder);
    }

    public static void load(Context ctx, ImageView imageView, String imgUrl) {
        load(ctx, imageView, imgUrl, R.drawable.icon_img_default);
    }

    public static void load(Context ctx, ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on disk, so
        // repeated loads of the same URL can be served from cache.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The cross-fade runs when the loaded image replaces the placeholder.
        Glide.with(ctx).load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadFit(ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        loadFit(BaseApplication.context, imageView, imgUrl, placeHolder);
    }

    public static void loadFit(Context ctx, ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx).load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadSouce(ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        loadSouce(BaseApplication.context, imageView, imgUrl, placeHolder);
    }

    /**
     * Builds the same request as loadFit: placeholder, fit-centre and full disk caching, with no
     * transition.
     */
    public static void loadSouce(Context ctx, ImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx)
                .load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }


    public static void loadDrawable(Context context, String url, ImageView view) {
        // With no disk cache and skipMemoryCache, each call fetches the URL anew instead of
        // reusing a cached copy.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_img_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Only onResourceReady is handled, so this target changes the view just
                        // once the drawable is ready.
                        view.setImageDrawable(resource);
                    }
                });
    }

}
