package com.quavizo.qfish.baseui.fragment;

/**
 * 全屏Fragment: the screens opened in FullCommonActivity (user centre, login, register,
 * customer service). It works like BaseFragment, so it can also be started inside a
 * CommonActivity.
 */
public abstract class BaseFullFragment extends BaseFragment {
}
