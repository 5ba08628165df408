package com.lzy.okserver.listener;

/*
 * Stand-in for okserver's DownloadListener (OkGo 2.x, library not served here), written from this
 * app's callers: only the type of addTask's last parameter, which they always pass as null.
 */

public abstract class DownloadListener {
}
