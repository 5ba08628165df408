package com.lzy.okserver.download;

/*
 * Stand-in for okserver's DownloadService (OkGo 2.x, library not served here), written from this
 * app's callers: a plain class (not an Android Service) handing out the one DownloadManager.
 */

public class DownloadService {

    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }
}
