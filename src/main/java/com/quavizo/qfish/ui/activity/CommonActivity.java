package com.quavizo.qfish.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.utils.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 通用Activity: hosts one screen (a fragment) as its root.
 */
public class CommonActivity extends BaseActivity {

    /**
     * A fragment cannot travel in an Intent, so it waits here until the started host loads it.
     */
    private static SupportFragment parkedFragment;

    public static void startFragmentInActivity(Context context, BaseFragment fragment) {
        startHost(context, CommonActivity.class, fragment);
    }

    /**
     * Opens the screen named by its simple class name in ui.fragment, with the bundle as its
     * arguments (the name comes from the server).
     */
    public static void startFragmentInActivity(Context context, String vcname, Bundle bundle) {
        try {
            BaseFragment fragment = (BaseFragment) Class.forName("com.quavizo.qfish.ui.fragment." + vcname).newInstance();
            fragment.setArguments(bundle);
            startFragmentInActivity(context, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("startFragmentInActivity error --- " + vcname);
        }
    }

    /**
     * Parks the fragment and starts the host that will load it.
     */
    protected static void startHost(Context context, Class<? extends CommonActivity> host, SupportFragment fragment) {
        parkedFragment = fragment;
        Intent intent = new Intent(context, host);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_common;
    }

    /**
     * A re-created host gets its fragment back from the FragmentManager; only a new one loads the
     * parked fragment.
     */
    @Override
    protected void savedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            SupportFragment fragment = parkedFragment;
            parkedFragment = null;
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
