/*
 * Reads and writes the logged-in user's state through Hawk under three keys: "userloginkey" for
 * the User, "userinfo" for the UserInfo fetched later, and "lastloginkey" for the saved username
 * and password. Most getters return "" or a fallback instead of failing when nothing is stored.
 */
package com.quavizo.qfish.utils;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.data.LoginBean;
import com.quavizo.qfish.data.User;
import com.quavizo.qfish.data.UserInfo;
import com.quavizo.qfish.utils.chuyou.AppUtils;

/**
 * Hawk 工具类
 */

public class UserUtils {

    /**
     * 是否保持登陆状态
     */
    public static boolean isLogin() {
        User user = Hawk.get("userloginkey");
        return user != null && user.isLogin();
    }

    public static String getTgid() {
        User user = Hawk.get("userloginkey");
        // The stored tgid is used only for a logged-in user with a non-empty value; in every other
        // case the channel read from the APK is returned.
        if (user != null && user.isLogin() && user.getTgid() != null && user.getTgid().length() > 0) {
            return user.getTgid();
        } else {
            return AppUtils.getChannelFromApk("");
        }
    }

    public static void saveUser(User user) {
        Hawk.put("userloginkey", user);
    }

    public static User getUser() {
        return Hawk.get("userloginkey");
    }

    public static String getToken() {
        User user = Hawk.get("userloginkey");
        if (user != null && user.isLogin()) {
            return user.getToken();
        }
        return "";
    }

    public static LoginBean getLastLoginUser() {
        return Hawk.get("lastloginkey");
    }

    /**
     * Only stores the credentials for a later login; it sends nothing and leaves the login state
     * unchanged.
     */
    public static void autoLogin(String username, String pwd) {
        LoginBean bean = new LoginBean(username, pwd);
        Hawk.put("lastloginkey", bean);
    }

    /**
     * Clears all three keys, whereas autoLogOut keeps "lastloginkey" so the saved credentials
     * survive.
     */
    public static void logOut() {
        Hawk.delete("userloginkey");
        Hawk.delete("userinfo");
        Hawk.delete("lastloginkey");
    }

    public static void autoLogOut(){
        Hawk.delete("userloginkey");
        Hawk.delete("userinfo");
    }

    /**
     * Unlike getToken, this does not check isLogin, so a stored but logged-out user still yields
     * its uid.
     */
    public static String getUid() {
        User user = getUser();
        return user == null ? "" : user.getUid();
    }

    public static void setUserInfo(UserInfo data) {
        Hawk.put("userinfo", data);
    }

    public static UserInfo getUserInfo() {
        return Hawk.get("userinfo");
    }

    /** The platform-coin balance last fetched from the server, or the login-time one before that. */
    public static String getMb() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.getMb() : getUser().getMb();
    }
}
