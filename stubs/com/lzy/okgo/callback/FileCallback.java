package com.lzy.okgo.callback;

/*
 * Stand-in for OkGo 2.x's FileCallback (library not served here), written from this app's callers:
 * streams the body into new File(destFileDir, destFileName), creating the folder, and reports
 * progress on the main thread at most every 100 ms (and once at the end).
 */

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long last = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - last >= 100) {
                    last = now;
                    postProgress(current, total, now - start);
                }
            }
        }
        postProgress(current, total, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void postProgress(long current, long total, long elapsedMs) {
        float progress = total > 0 ? (float) current / total : 0f;
        long speed = current * 1000 / Math.max(elapsedMs, 1);
        main.post(() -> downloadProgress(current, total, progress, speed));
    }
}
