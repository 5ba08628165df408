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
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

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
        DownloadInfo info = new DownloadInfo(new File(dir, fileName).getPath());
        tasks.put(taskKey, info);
        // FileCallback streams the body into the file; its other callbacks are not needed here.
        Call<File> call = (Call<File>) request.getCall(new FileCallback(dir.getPath(), fileName) {
            @Override
            public void onSuccess(File file, okhttp3.Call c, Response response) {
            }
        }, c -> c);
        Thread thread = new Thread(() -> {
            try {
                info.state = DOWNLOADING;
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
