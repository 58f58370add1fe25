/*
 * Downloads a file over HTTP with OkHttp in two ways: as a started Service that reports progress
 * in a notification, or through the static download method, which callers use with their own
 * progress callback. onStartCommand reads the URL, notification id and file name from the intent,
 * runs the work on a new thread and stops itself with its start id when done. On success the
 * notification is removed and an UpdateEvent holding the file is posted on the EventBus. On
 * failure the notification turns into a dismissible failure notice.
 */
package com.belsario.newxjjc.utils.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.mvp.model.entity.UpdateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class DownLoadAppService extends Service {
    private static final String CHANNEL = "download";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // With no intent there is no URL to fetch, so this start ends at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("download_url");
        // The notification id defaults to 10 when the extra is absent.
        final int id = intent.getIntExtra("download_id", 10);
        final String fileName = intent.getStringExtra("download_file");
        new Thread(() -> {
            download(url, id, fileName);
            // stopSelf(startId) stops the service only if no later start has arrived, so one
            // finished download does not end another that is still running.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, int id, String fileName) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels are required from Android 8.0; creating an existing channel again
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setOngoing(true);
        // The file goes under the app's external Download files dir with the given name.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        try {
            download(url, file, (done, total, percent) ->
                    manager.notify(id, builder.setProgress(100, percent, total <= 0).setContentText(percent + "%").build()));
            manager.cancel(id);
            EventBus.getDefault().post(new UpdateEvent(file));
        } catch (Exception e) {
            // Ongoing is cleared so the failure notice can be swiped away; the exception message
            // becomes its text.
            manager.notify(id, builder.setOngoing(false).setProgress(0, 0, false).setContentTitle("下载失败").setContentText(e.getMessage()).build());
        }
    }

    public interface Progress {
        void onProgress(long done, long total, int percent);
    }

    /**
     * Runs synchronously, so it must be called off the main thread; both callers here do so.
     * Progress is reported on the calling thread only when the whole percent changes. For example,
     * a 1,000,000-byte body read in 8192-byte chunks takes about 123 reads but produces at most
     * 101 callbacks, 0 through 100. With an unknown length the percent stays 0, so there is only
     * one callback.
     */
    public static void download(String url, File file, Progress progress) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx response fails with its status, for example "HTTP 404", before the
                // file is opened.
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength(), done = 0;
            int last = -1;
            // FileOutputStream truncates an existing file. Try-with-resources closes both streams
            // and the response even when a read or write throws.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        progress.onProgress(done, total, percent);
                    }
                }
            }
        }
    }
}
