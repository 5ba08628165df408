package com.lzy.okserver.download;

/*
 * Stand-in for okserver's DownloadManager (OkGo 2.x, library not served here), written from this
 * app's callers. addTask starts the download at once on a background thread (okhttp follows
 * redirects) into the app's download folder: getExternalFilesDir(DIRECTORY_DOWNLOADS) of
 * OkGo.init's context, or its files dir. Tasks are kept in memory for the process's life.
 */

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private final Map<String, DownloadInfo> tasks = new ConcurrentHashMap<>();

    DownloadManager() {
    }

    /** The task added under this key, or null. */
    public DownloadInfo getDownloadInfo(String taskKey) {
        return tasks.get(taskKey);
    }

    /**
     * Registers the task under taskKey and starts it at once (the listener is not used: callers
     * pass null).
     */
    @SuppressWarnings("unchecked")
    public void addTask(String fileName, String taskKey, BaseRequest request, DownloadListener listener) {
        Context context = OkGo.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getFilesDir();
        File file = new File(dir, fileName);
        DownloadInfo info = new DownloadInfo(file.getPath());
        tasks.put(taskKey, info);
        Call<File> call = (Call<File>) request.getCall(response -> {
            file.getParentFile().mkdirs();
            info.state = DOWNLOADING;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file;
        }, c -> c);
        Thread thread = new Thread(() -> {
            try {
                call.execute();
                info.state = FINISH;
            } catch (Exception e) {
                info.state = ERROR;
            }
        }, "download-" + fileName);
        thread.setDaemon(true);
        thread.start();
    }
}
