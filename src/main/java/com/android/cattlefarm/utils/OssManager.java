/*
 * Uploads a local file to an OSS bucket and reports progress, success and failure on the main
 * thread through OnUploadListener. One OSSClient is cached and rebuilt only when
 * Constants.OSS_ENDPOINT changes. Each upload builds a fresh object key from the clock, the
 * caller's index and the file's extension, and hands back the URL it assembles from endpoint,
 * bucket and key.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.cattlefarm.app.Constants;

/**
 *  描述 : 阿里云OSS图片上传，回调在主线程
 */
public class OssManager {

    private OSSClient mClient;
    private String mEndpoint;
    /**
     * The SDK calls back on its own worker threads; every callback is posted through this
     * main-looper handler before it reaches the listener.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OssManager() {
    }

    public static OssManager getInstance() {
        return OssManagerHolder.instance;
    }

    private static class OssManagerHolder {
        private static OssManager instance = new OssManager();
    }

    /**
     * index is the caller's own tag, passed back unchanged so parallel uploads can be told apart.
     */
    public interface OnUploadListener {
        void onProgress(int index, long currentSize, long totalSize);

        void onSuccess(int index, String uploadPath, String url);

        void onFailure(int index);
    }

    /**
     * synchronized so two threads cannot each build a client at once; comparing against the stored
     * endpoint lets a changed Constants value take effect on the next upload.
     */
    private synchronized OSSClient getClient(Context context) {
        if (mClient == null || !Constants.OSS_ENDPOINT.equals(mEndpoint)) {
            mEndpoint = Constants.OSS_ENDPOINT;
            mClient = new OSSClient(context.getApplicationContext(), mEndpoint,
                    new OSSPlainTextAKSKCredentialProvider(Constants.OSS_ACCESS_KEY_ID, Constants.OSS_ACCESS_KEY_SECRET));
        }
        return mClient;
    }

    /**
     * 上传本地文件 path，成功后回调对象地址 OSS_ENDPOINT/bucket/key
     */
    public void upload(Context context, int index, String path, OnUploadListener listener) {
        // The extension is kept only when the last dot follows the last slash: "/a/b.jpg" gives
        // ".jpg", "/a.b/c" gives "".
        String suffix = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "";
        // At time t with index 2 and ".png" the key is "images/t_2.png"; the index keeps keys
        // apart for uploads started in the same millisecond.
        String key = "images/" + System.currentTimeMillis() + "_" + index + suffix;
        // The URL is joined from strings, so it holds the endpoint text exactly as configured,
        // followed by "/bucket/key".
        String url = Constants.OSS_ENDPOINT + "/" + Constants.OSS_BUCKET + "/" + key;
        PutObjectRequest request = new PutObjectRequest(Constants.OSS_BUCKET, key, path);
        request.setProgressCallback((req, currentSize, totalSize) ->
                mHandler.post(() -> listener.onProgress(index, currentSize, totalSize)));
        getClient(context).asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                mHandler.post(() -> listener.onSuccess(index, path, url));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null; the client exception is logged when present,
                // otherwise the service exception.
                MyLog.e("oss upload failure: ", clientException != null ? clientException.toString() : String.valueOf(serviceException));
                mHandler.post(() -> listener.onFailure(index));
            }
        });
    }
}
