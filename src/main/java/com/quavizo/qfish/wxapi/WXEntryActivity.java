/*
 * Adds nothing of its own; all callback handling comes from WXCallbackActivity.
 */
package com.quavizo.qfish.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
