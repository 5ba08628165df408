package com.umeng.weixin.callback;

/*
 * Plain stand-in for UMeng's WeChat callback activity (sign-in/share service, library not served
 * here), written from this app's callers: there is no UMeng handler to pass the callback to, so it
 * just finishes.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
