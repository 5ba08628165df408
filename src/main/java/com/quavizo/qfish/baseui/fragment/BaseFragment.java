package com.quavizo.qfish.baseui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.qfish.baseui.activity.BaseActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends SupportFragment {
    /**
     * The host activity, set in onAttach before any hook runs.
     */
    protected BaseActivity mActivity;

    /**
     * The layout inflated from initLayoutId().
     */
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    /**
     * Only inflates the layout. Subclasses bind their views after this returns, so the hooks run
     * later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(initLayoutId(), container, false);
        return mRootView;
    }

    /**
     * Same order as BaseActivity: data first, then the views that use it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    /**
     * 初始化布局 layout
     */
    protected abstract int initLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
