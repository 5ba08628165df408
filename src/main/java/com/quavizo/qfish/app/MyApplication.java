/*
 * Sets up the process-wide libraries once per process and keeps the application and its context in
 * static fields for code that has no Context of its own. onCreate sets the statics, then
 * initialises the UI helper, Hawk storage, OkGo and the LiteOrm database, and only then fires the
 * start-up requests and the automatic login, so those calls find the libraries ready. The static
 * getters return null until onCreate has run. isNeedUpdate compares a server version string with
 * the installed versionName.
 */
package com.quavizo.qfish.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.litesuits.orm.LiteOrm;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.data.LoginBean;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context context;

    private LiteOrm liteOrm;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so every later step can already reach getInstance.
        instance = this;
        context = getApplicationContext();
        UIHelper.init(this);
        Hawk.init(this).build();
        OkGo.init(this);
        // getLiteOrm hands out this one database instance.
        liteOrm = LiteOrm.newSingleInstance(this, "qfish.db");

        // Start-up data the home screen reads: popup, banner and share texts.
        OkGoManager.getActive();
        OkGoManager.getAd();
        OkGoManager.getShareData();
        OkGoManager.getGameShareData();
        // 自动登录
        LoginBean lastLoginUser = UserUtils.getLastLoginUser();
        // With no saved login the app starts logged out and no login request is sent.
        if (lastLoginUser != null) {
            OkGoManager.autoLogin(lastLoginUser);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * True when the server's version v is higher than the installed versionName, comparing the
     * numeric dot parts in turn ("1.10" is higher than "1.9"; a missing part counts as 0).
     */
    public boolean isNeedUpdate(String v) {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package info means no update is offered, rather than an error.
            return false;
        }
        String[] server = v.split("\\.");
        String[] local = versionName.split("\\.");
        // Example: v "1.10" against "1.9.2" gives 1 == 1, then 10 > 9, so true; "1.2" against
        // "1.2.0" matches every part, with the missing part read as 0, and gives false.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            // A part that is not a plain integer throws NumberFormatException to the caller.
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int l = i < local.length ? Integer.parseInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }
}
