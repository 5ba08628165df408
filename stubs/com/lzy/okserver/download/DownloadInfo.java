package com.lzy.okserver.download;

/*
 * Stand-in for okserver's DownloadInfo (OkGo 2.x, library not served here), written from this app's
 * callers: one task's key, file and progress; DownloadManager updates it from its thread.
 */

public class DownloadInfo {

    private final String taskKey;
    private final String fileName;
    private final String targetPath;
    volatile int state = DownloadManager.NONE;
    volatile long downloadLength;
    volatile long totalLength = -1;

    DownloadInfo(String taskKey, String fileName, String targetPath) {
        this.taskKey = taskKey;
        this.fileName = fileName;
        this.targetPath = targetPath;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getFileName() {
        return fileName;
    }

    /** Full path of the file being written. */
    public String getTargetPath() {
        return targetPath;
    }

    /** One of DownloadManager.NONE .. ERROR. */
    public int getState() {
        return state;
    }

    /** 0..1; 0 while the size is unknown, 1 when finished. */
    public float getProgress() {
        if (state == DownloadManager.FINISH) return 1f;
        return totalLength > 0 ? (float) downloadLength / totalLength : 0f;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    /** -1 while unknown. */
    public long getTotalLength() {
        return totalLength;
    }
}
