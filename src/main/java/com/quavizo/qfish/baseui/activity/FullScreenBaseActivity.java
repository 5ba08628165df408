/*
 * Abstract AppCompatActivity base that makes the status bar translucent, sets the subclass layout,
 * and then calls savedInstanceState, initData and initView in that order. It keeps one
 * ProgressDialog per activity for loading, loadingComplete and isLoading, and dismisses it in
 * onDestroy.
 */
package com.quavizo.qfish.baseui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 基础Activity
 */
public abstract class FullScreenBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent-status flag is added before setContentView, so the layout is set with
        // the flag already in place.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(initLayoutId());
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mContext = this;
        savedInstanceState(savedInstanceState);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        loadingComplete();
        super.onDestroy();
    }

    /**
     * 初始化布局 layout
     */
    protected abstract int initLayoutId();

    /**
     * 获取 saveInstanceState
     */
    protected abstract void savedInstanceState(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();


    public void loading(String msg) {
        dialog.setMessage(msg);
        // A second call while the dialog is showing only replaces its message text.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void loading() {
        loading("加载中...");
    }

    public void loadingComplete() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isLoading() {
        return dialog != null ? dialog.isShowing() : false;
    }
}
