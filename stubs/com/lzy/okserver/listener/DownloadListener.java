package com.lzy.okserver.listener;

/*
 * Stand-in for okserver's DownloadListener (OkGo 2.x, library not served here), written from this
 * app's callers (which pass null). DownloadManager calls it on the main thread.
 */

import com.lzy.okserver.download.DownloadInfo;

public abstract class DownloadListener {

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
