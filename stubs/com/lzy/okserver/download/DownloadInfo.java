package com.lzy.okserver.download;

/*
 * Stand-in for okserver's DownloadInfo (OkGo 2.x, library not served here), written from this app's
 * callers: one task's file and state; DownloadManager updates it from its thread.
 */

public class DownloadInfo {

    private final String targetPath;
    volatile int state = DownloadManager.WAITING;

    DownloadInfo(String targetPath) {
        this.targetPath = targetPath;
    }

    /** Full path of the file being written. */
    public String getTargetPath() {
        return targetPath;
    }

    /** DownloadManager.WAITING, DOWNLOADING, FINISH or ERROR. */
    public int getState() {
        return state;
    }
}
