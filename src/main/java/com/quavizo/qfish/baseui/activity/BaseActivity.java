/*
 * Abstract base for screens built on Fragmentation's SupportActivity. onCreate sets the layout the
 * subclass returns, creates one ProgressDialog per activity, applies the default status bar
 * colour, and then runs the subclass hooks in a fixed order. The loading, loadingComplete and
 * isLoading methods all drive that single dialog, and onDestroy closes it. initWindow is a
 * separate, overridable path that tints the status bar through SystemBarTintManager, and
 * setStatusBarTintRes has an effect only once that path has created the tint manager.
 */
package com.quavizo.qfish.baseui.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.quavizo.qfish.R;
import com.quavizo.qfish.utils.tools.ResourceHelper;
import com.quavizo.qfish.utils.tools.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends SupportActivity {
    protected Context mContext;

    private ProgressDialog dialog ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first so that the hooks below can look up views from it.
        setContentView(initLayoutId());
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mContext = this;
        // Runs before the hooks, so a subclass that calls setStatesBar in initData or initView
        // replaces this default colour.
        stateBarNormal();
        // The Bundle is null on a fresh start and holds the saved state when the activity is
        // recreated.
        savedInstanceState(savedInstanceState);
        initData();
        initView();
    }

    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isSetStatusBar()) {
                int resId = ResourceHelper.getId(this, "R.color.color_03a9f5");
                // The tint is applied only when the by-name colour lookup gives a positive id;
                // otherwise the window flags and tintManager stay untouched.
                if (resId > 0) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    tintManager = new SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarTintResource(resId);//通知栏所需颜色
                }
            }
        }
    }

    protected void setStatusBarTintRes(int resId) {
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(resId);
        }
    }

    protected boolean isSetStatusBar() {
        return true;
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

    public void setStatesBar(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
        StatusBarUtil.StatusBarDarkMode(this, 3);
    }

    public void stateBarNormal() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_e91938);
    }

    public void loading(String msg) {
        dialog.setMessage(msg);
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
        // dialog is null until onCreate runs, so before then this reports false instead of
        // throwing.
        return dialog != null ? dialog.isShowing() : false;
    }
}
