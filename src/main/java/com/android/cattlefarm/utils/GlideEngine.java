/*
 * Implements the picture-selector library's ImageEngine on top of Glide. It loads images for plain
 * views, previews that switch to a zoomable long-image view, album folder thumbnails, grid cells
 * and GIFs. Every method builds its own Glide request from the given context and URL, and none
 * keeps state between calls. A single shared engine is handed out by createGlideEngine, created
 * lazily under a class lock, and the private constructor keeps other code from making more.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.android.cattlefarm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * @describe Glide 加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView) {
        // Plain load with Glide's defaults, straight into the view.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     * @param callback
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull final ImageView imageView,
                          @NonNull final SubsamplingScaleImageView longImageView,
                          final OnImageCompleteCallback callback) {
        // Loads as a Bitmap so its size can be checked before choosing which view shows it. The
        // callback, if given, gets a show-loading call when the load starts and a hide-loading
        // call when it finishes.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                          @Override
                          public void onLoadStarted(Drawable placeholder) {
                              super.onLoadStarted(placeholder);
                              if (callback != null) {
                                  callback.onShowLoading();
                              }
                          }

                          @Override
                          public void onLoadFailed(Drawable errorDrawable) {
                              super.onLoadFailed(errorDrawable);
                              if (callback != null) {
                                  // A failed load still hides the loading indicator, so it does
                                  // not stay up after an error.
                                  callback.onHideLoading();
                              }
                          }

                          @Override
                          protected void setResource(Bitmap resource) {
                              if (callback != null) {
                                  callback.onHideLoading();
                              }
                              if (resource != null) {
                                  // isLongImg decides from the width and height alone, and exactly
                                  // one of the two views is made visible.
                                  boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                  longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                                  imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                                  if (eqLongImage) {
                                      // 加载长图
                                      longImageView.setQuickScaleEnabled(true);
                                      // Zooming, panning and quick scale are enabled with a 100 ms
                                      // double-tap zoom, and the minimum scale is centre-crop.
                                      longImageView.setZoomEnabled(true);
                                      longImageView.setPanEnabled(true);
                                      longImageView.setDoubleTapZoomDuration(100);
                                      longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                      longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                      // The long view is fed the bitmap Glide already decoded
                                      // rather than reloading the URL. It starts from a state of
                                      // scale 0, centre point (0, 0) and orientation 0.
                                      longImageView.setImage(ImageSource.bitmap(resource),
                                              new ImageViewState(0, new PointF(0, 0),
                                                      SubsamplingScaleImageView.ORIENTATION_0));
                                  } else {
                                      // 普通图片
                                      imageView.setImageBitmap(resource);
                                  }
                              }
                          }
                      }
                );
    }

    /**
     * 加载图片列表图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     */
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull final ImageView imageView,
                          @NonNull final SubsamplingScaleImageView longImageView) {
        // Same long-image switching as the callback variant, but with no loading callbacks, and it
        // is not one of the ImageEngine overrides.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                          @Override
                          protected void setResource(Bitmap resource) {
                              if (resource != null) {
                                  boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                  longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                                  imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                                  if (eqLongImage) {
                                      // 加载长图
                                      longImageView.setQuickScaleEnabled(true);
                                      longImageView.setZoomEnabled(true);
                                      longImageView.setPanEnabled(true);
                                      longImageView.setDoubleTapZoomDuration(100);
                                      longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                      longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                      longImageView.setImage(ImageSource.bitmap(resource),
                                              new ImageViewState(0, new PointF(0, 0),
                                                      SubsamplingScaleImageView.ORIENTATION_0));
                                  } else {
                                      // 普通图片
                                      imageView.setImageBitmap(resource);
                                  }
                              }
                          }
                      }
                );
    }

    /**
     * 加载相册目录
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url,
                                @NonNull ImageView imageView) {
        // Folder covers are sized to 180x180 and then halved by sizeMultiplier, so they come out
        // about 90x90 pixels. They are centre-cropped, with a placeholder shown while loading.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Rounds the corners with a radius of 8 pixels before showing the
                        // drawable.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url,
                               @NonNull ImageView imageView) {
        // asGif makes Glide decode the URL as an animated GIF instead of a still bitmap.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网格图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url,
                              @NonNull ImageView imageView) {
        // Grid cells are sized to 200x200 and centre-cropped, with the placeholder shown until the
        // image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * Lazily created shared engine returned by createGlideEngine.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing on the first call create only one engine.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
