// Stand-in for UpdateAppUtils 2.x (not served by any registry): shows an update dialog (title, content) on
// the foreground activity; its update button downloads the apk to UpdateConfig's path and name. A forced
// update can't be dismissed.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final String CHANNEL = "app_update";
    private static final int NOTIFY_ID = 0x7570;
    private static UpdateAppUtils instance;

    private String apkUrl;
    private String title;
    private String content;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        if (instance == null) instance = new UpdateAppUtils();
        return instance;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        // The stand-in has one look: a plain AlertDialog.
        return this;
    }

    public void update() {
        Activity activity = foregroundActivity();
        if (activity == null) {
            Log.e(TAG, "no activity to show the update dialog on");
            return;
        }
        // Shows the update as a plain AlertDialog on the activity in front; the library opens its
        // own update activity instead.
        activity.runOnUiThread(() -> showDialog(activity, apkUrl, title, content, updateConfig));
    }

    private static void showDialog(Activity activity, String url, String title, String content, UpdateConfig config) {
        boolean force = config.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) builder.setNegativeButton("暂不更新", null);
        AlertDialog dialog = builder.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Replaces the dialog's own handler so that a forced dialog stays open while it downloads.
        button.setOnClickListener(v -> {
            if (force) {
                button.setEnabled(false);
                button.setText("下载中…");
            } else {
                dialog.dismiss();
            }
            download(activity.getApplicationContext(), url, title, config, force ? button : null);
        });
    }

    private static void download(Context context, String url, String title, UpdateConfig config, Button button) {
        File file = new File(config.getApkSavePath(), config.getApkSaveName() + ".apk");
        Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            boolean ok = false;
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    long total = conn.getContentLength();
                    long done = 0;
                    int shown = -1;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            notify(context, config, title, "正在下载 " + percent + "%", percent);
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                ok = true;
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            }
            boolean success = ok;
            // The downloaded apk is only left on disk and nothing here starts its install; the
            // library goes on to install it once the download finishes.
            notify(context, config, title, success ? "下载完成" : "下载失败", -1);
            main.post(() -> {
                Toast.makeText(context, success ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show();
                if (button != null) {
                    button.setEnabled(!success);
                    button.setText(success ? "下载完成" : "立即更新");
                }
            });
        }).start();
    }

    private static void notify(Context context, UpdateConfig config, String title, String text, int percent) {
        if (!config.isShowNotification()) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.getNotifyImgRes()).setContentTitle(title).setContentText(text);
        if (percent >= 0) builder.setProgress(100, percent, false);
        manager.notify(NOTIFY_ID, builder.build());
    }

    // getInstance() takes no context, so the dialog goes on the running activity that is not paused,
    // found in the platform's list of this process's activities.
    private static Activity foregroundActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing() && !pausedField.getBoolean(record)) found = activity;
            }
            return found;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot find the foreground activity", e);
            return null;
        }
    }
}
