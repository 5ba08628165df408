package com.quavizo.qfish.ui.activity;

import android.content.Context;

import com.quavizo.qfish.baseui.fragment.BaseFullFragment;

/**
 * 全屏通用Activity: hosts the BaseFullFragment screens the same way CommonActivity hosts the
 * others.
 */
public class FullCommonActivity extends CommonActivity {

    public static void startFragmentInActivity(Context context, BaseFullFragment fragment) {
        startHost(context, FullCommonActivity.class, fragment);
    }
}
