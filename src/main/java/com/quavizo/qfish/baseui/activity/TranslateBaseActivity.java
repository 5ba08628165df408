/*
 * Abstract SupportActivity base like BaseActivity, except that onCreate runs initWindow instead of
 * applying a default colour. On KitKat and later, when isSetStatusBar allows it, initWindow makes
 * the status bar translucent and tints it through SystemBarTintManager with the colour named
 * transparent. The subclass hooks then run as savedInstanceState, initData and initView. A single
 * ProgressDialog serves loading, loadingComplete and isLoading until onDestroy dismisses it.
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
public abstract class TranslateBaseActivity extends SupportActivity {
    protected Context mContext;

    private ProgressDialog dialog ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mContext = this;
        // Runs before the hooks, so tintManager already exists if initData or initView call
        // setStatusBarTintRes.
        initWindow();
        savedInstanceState(savedInstanceState);
        initData();
        initView();
    }

    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isSetStatusBar()) {
                // The colour is resolved by name at runtime; a non-positive id skips the whole
                // tint setup and leaves tintManager null.
                int resId = ResourceHelper.getId(this, "R.color.transparent");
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
        // tintManager is null when initWindow skipped tinting, and then this call does nothing.
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(resId);
        }
    }

    /**
     * Subclasses return false to keep initWindow from touching the status bar.
     */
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
        // onCreate does not call this here; subclasses call it to switch to this fixed colour.
        StatusBarUtil.setStatusBarColor(this, R.color.color_03a9f5);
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
        return dialog != null ? dialog.isShowing() : false;
    }
}
