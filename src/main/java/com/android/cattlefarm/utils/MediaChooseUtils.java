package com.android.cattlefarm.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 *  描述 : 图片选择，结果在调用方的 onActivityResult 中读取
 */
public class MediaChooseUtils {

    //单选一张图片
    public static void chooseSigleImg(Activity activity, int requestCode) {
        // Opens the image-only gallery in single-select mode, with Glide as the image loader.
        // isSingleDirectReturn returns at the first pick with no confirm step, and the result
        // arrives under requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .forResult(requestCode);
    }
}
