/*
 * Builds and sends the app's signed API calls, all posted as form requests to the single endpoint
 * in API_URL. Each method fills a TreeMap with an "api" name, its own parameters, the tgid and a
 * sign over those entries, then serialises the map with AppUtils.MapToString, encrypts it with
 * Des.encode and sends it as one "data" field. Most methods return the raw response as an
 * Observable for the caller to subscribe to. autoLogin, getShareData, getGameShareData,
 * getUserInfo, getActive and getAd subscribe themselves and store the parsed result through
 * UserUtils or Hawk. Calls that need a logged-in user read it from UserUtils.getUser and send its
 * username and token.
 */
package com.quavizo.qfish.okgo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.utils.Log;
import com.quavizo.qfish.bean.AdBean;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.LoginBean;
import com.quavizo.qfish.data.User;
import com.quavizo.qfish.data.UserInfo;
import com.quavizo.qfish.data.active.MainActive;
import com.quavizo.qfish.data.bt.BtBase;
import com.quavizo.qfish.data.order.GameOrderBean;
import com.quavizo.qfish.data.share.ShareData;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.chuyou.AppUtils;
import com.quavizo.qfish.utils.chuyou.Des;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OkGoManager {

    /**
     * Read once when the class loads: the "qfish.api.url" system property if it is set, otherwise
     * the built-in default. Changing the property later does not affect requests.
     */
    private static final String API_URL = System.getProperty("qfish.api.url", "https://api.gamehub.example/index.php/Api");

    /**
     * Registers an account, sending the same URL-encoded password as both password and repassword.
     * Returns the raw response for the caller to parse.
     */
    public static Observable<String> register(String account, String pwd) {
        // A TreeMap keeps its keys in ascending order, so the map iterates in the same order no
        // matter which order the puts happen in. The sign and the serialised payload both receive
        // this map.
        Map<String, String> map = new TreeMap<>();
        map.put("api", "register");
        map.put("username", account);
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run. If it did, the password keys would be missing from the signed map.
        try {
            // URL-encoding happens before signing, so the sign covers the encoded form. For
            // example, "a b&c" is sent as "a+b%26c".
            map.put("password", URLEncoder.encode(pwd, "UTF-8"));
            map.put("repassword", URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // tgid is added before the sign so that getSignKey receives it as part of the map.
        map.put("tgid", AppUtils.getTgid());
        // The sign must be the last entry. getSignKey only receives the entries present at this
        // point, so any key added afterwards would be sent but not passed to it.
        map.put("sign", AppUtils.getSignKey(map));

        // log without the password fields
        Map<String, String> logMap = new TreeMap<>(map);
        // The copy is used only for logging. The map that is signed and sent still holds both
        // password fields.
        logMap.remove("password");
        logMap.remove("repassword");
        Logger.e("params:" + logMap);
        // The OkGo tag labels the request so it can be found or cancelled by that tag.
        // StringConvert turns the body into a String, and RxAdapter wraps the call in an
        // Observable.
        return OkGo.<String>post(API_URL)
                .tag("register")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Builds the same signed login request as autoLogin but leaves subscribing and handling the
     * response to the caller.
     */
    public static Observable<String> login(String account, String pwd) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "login");
        map.put("username", account);
        try {
            map.put("password", URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        // log without the password field
        Map<String, String> logMap = new TreeMap<>(map);
        logMap.remove("password");
        Logger.e("params:" + logMap);
        return OkGo.<String>post(API_URL)
                .tag("register")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Logs in again with a stored LoginBean and handles the reply itself. On success it saves the
     * User and then fetches the user's info. On failure it shows the server message. It returns
     * nothing, so callers cannot observe the outcome.
     */
    public static void autoLogin(LoginBean user) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "login");
        map.put("username", user.getUsername());
        try {
            map.put("password", URLEncoder.encode(user.getPwd(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        // log without the password field
        Map<String, String> logMap = new TreeMap<>(map);
        logMap.remove("password");
        Logger.e("params:" + logMap);
        OkGo.<String>post(API_URL)
                .tag("register")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The anonymous TypeToken subclass keeps the generic type BaseData<User>,
                    // which plain Class objects lose to erasure. This lets the nested data field
                    // be parsed as a User.
                    BaseData<User> bean = Convert.fromJson(s, new TypeToken<BaseData<User>>() {
                    }.getType());
                    // Any state other than "ok" goes to the else branch and shows the server's
                    // msg.
                    if (bean.getState().equals("ok")) {
                        User user1 = bean.getData();
                        UserUtils.saveUser(user1);
                        Logger.e("login succeed");
                        // getUserInfo reads the user back through UserUtils.getUser and returns
                        // early when it is null, so it is called only after saveUser has run.
                        OkGoManager.getUserInfo();
                    } else {
                        // Runs on the Android main thread because of the observeOn above, which
                        // the toast needs.
                        UIHelper.showToast(bean.getMsg());
                    }
                }, throwable -> {
                    // Network and parse errors are only printed. The user sees no toast and no
                    // state is stored.
                    throwable.printStackTrace();
                });
    }

    /**
     * Requests the new-game list with type and client_type both "1".
     */
    public static Observable<String> getNewGameList() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "newgamelist");
        map.put("type", "1");
        map.put("client_type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("newgamelist")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Same request shape as getNewGameList; only the api name and tag differ.
     */
    public static Observable<String> getHotGameList() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "hotgamelist");
        map.put("type", "1");
        map.put("client_type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("hotgamelist")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Like getNewGameList but without client_type. Only type, tgid and sign accompany the api
     * name.
     */
    public static Observable<String> getHztj() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "hztj");
        map.put("type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("hztj")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Queries the game center for one page. Only one filter is added, chosen by type. An isH5 flag
     * can override plat_id. Arguments that the chosen type does not use are ignored.
     */
    public static Observable<String> gameCenter(int page, int type, String s_word, String kw, String genre_id, String plat_id, boolean isH5) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "gamecenter");

        map.put("page", "" + page);
        map.put("type", "1");
        // Type 0 and any unlisted value add no filter. Type 1 adds s_word, type 2 adds genre_id,
        // types 4 and 5 add the URL-encoded kw, and type 3 adds plat_id only when isH5 is false.
        if (type != 0) {
            if (type == 1) {
                //按名称搜索
                map.put("s_word", s_word);
            } else if (type == 2) {
                //按游戏类型
                map.put("genre_id", genre_id);
            } else if (type == 4 || type == 5) {
                try {
                    // Only kw is URL-encoded; s_word, genre_id and plat_id are sent as given.
                    map.put("kw", URLEncoder.encode(kw, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (type == 3) {
                //按平台分类
                if (!isH5) {
                    map.put("plat_id", plat_id);
                }
            }
        }

        // This runs after the type branch, so for H5 plat_id is always "18". For example, type 3
        // with plat_id "7" and isH5 true sends plat_id "18", because the branch above skipped the
        // argument.
        if (isH5) {
            map.put("plat_id", "18");
        }

        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        // Logs the same parameters a second time through the social SDK's logger under the tag
        // "GAMEHALL".
        Log.e("GAMEHALL","params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("gamecenter")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Carries no parameters besides api, tgid and sign.
     */
    public static Observable<String> getKefu() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "kefu");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("kefu")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists card games for a page, with an optional keyword search.
     */
    public static Observable<String> getCardGameList(String kw, int page) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "cardgamelist");
        // A null kw leaves the key out entirely rather than sending an empty value. A non-null kw
        // is URL-encoded first.
        if (kw != null) {
            try {
                map.put("kw", URLEncoder.encode(kw, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        map.put("page", "" + page);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cardgamelist")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Fetches share content and caches it in Hawk under "sharekey" for later readers. It returns
     * nothing, so callers must read Hawk afterwards.
     */
    public static void getShareData() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "sharejson");
        map.put("type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        OkGo.<String>post(API_URL)
                .tag("share")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseData<ShareData> bean = Convert.fromJson(s, new TypeToken<BaseData<ShareData>>() {
                    }.getType());
                    // A response that is not "ok", or a failed request, leaves any previously
                    // cached share data in place.
                    if (bean.getState().equals("ok")) {
                        ShareData shareData = bean.getData();
                        Hawk.put("sharekey", shareData);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Same flow as getShareData for the game download page's share data, cached under
     * "sharegamekey" instead.
     */
    public static void getGameShareData() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "game_download_page_sharejson");
        map.put("type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        OkGo.<String>post(API_URL)
                .tag("share_game")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseData<ShareData> bean = Convert.fromJson(s, new TypeToken<BaseData<ShareData>>() {
                    }.getType());
                    if (bean.getState().equals("ok")) {
                        ShareData shareData = bean.getData();
                        Hawk.put("sharegamekey", shareData);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Requests version information. The response is returned unparsed.
     */
    public static Observable<String> version() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "getversion");
        map.put("type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("version")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists cards for one game id. The gameid is passed through without encoding.
     */
    public static Observable<String> getGameCardlist(String gameid) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "cardlist");
        map.put("gameid", gameid);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cardlist")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Starts a recharge for the logged-in user with the given pay_type and amount. It returns null
     * after a toast when nobody is logged in, so callers must check for null before subscribing.
     */
    public static Observable<String> ptbcharge(int type, int mount) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "recharge");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        // Both int values are turned into decimal strings. For example, mount 100 becomes "100".
        map.put("amount", "" + mount);
        map.put("pay_type", "" + type);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("charge")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Fetches one page of the user's orders with type fixed to "all". It returns null after a
     * toast when there is no user.
     */
    public static Observable<String> getOrderInfo(int page) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "my_order");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("type", "all");
        map.put("page", "" + page);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("charge")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists the cards owned by the logged-in user. It returns null after a toast when there is no
     * user.
     */
    public static Observable<String> getMyCardList() {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "my_card");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("mycard")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Fetches a page of the user's account records with type "m" and sztype "0". It returns null
     * after a toast when there is no user.
     */
    public static Observable<String> getPtbInfo(int page) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "shouzhi");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("type", "m");
        map.put("sztype", "0");
        map.put("page", "" + page);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("charge")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Claims the card with the given id for the logged-in user. It returns null after a toast when
     * there is no user.
     */
    public static Observable<String> getCard(String cardid) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "getcard");
        map.put("cardid", cardid);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("getcard")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists entries for a game with type and canseeh5 both "1". No login is needed. It reuses the
     * "mycard" tag, so cancelling that tag affects both calls.
     */
    public static Observable<String> getDuanList(String gameid) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "ghgameurllist");
        map.put("gameid", gameid);
        map.put("type", "1");
        map.put("canseeh5", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("mycard")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Sends the in-game account and gu_id with the user's credentials under the api name
     * getghpaytype. It returns null after a toast when there is no user.
     */
    public static Observable<String> checkAccount(String account, String gu_id) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "getghpaytype");
        map.put("plat_user", account);
        map.put("gu_id", gu_id);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("isxuchong")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Asks the server for the amount under get_continue_pay_amount for a gu_id and total. No login
     * is needed.
     */
    public static Observable<String> getXcZk(String mount, String gu_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "get_continue_pay_amount");
        map.put("gu_id", gu_id);
        map.put("pay_total", mount);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("xuchongjisuan")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Same as getXcZk but uses the api name get_first_pay_amount.
     */
    public static Observable<String> getScZk(String mount, String gu_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "get_first_pay_amount");
        map.put("gu_id", gu_id);
        map.put("pay_total", mount);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("shouchongjisuan")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Creates an order from the account, mode, gu_id and amount. The remark argument is not put
     * into the map, so it never reaches the server. It returns null after a toast when there is no
     * user.
     */
    public static Observable<String> createOrder(String account, int mode, String gid, String gu_id, int amount, String remark) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "create_order");
        map.put("plat_user", account);
        map.put("mode", "" + mode);
        map.put("gu_id", gu_id);
        map.put("amount", "" + amount);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("creat_order")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Pays an existing order. payflag selects the pay_type that is sent.
     */
    public static Observable<String> payOrder(String order_sn, int payflag) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "pay");
        map.put("order_sn", order_sn);
        // Only payflag values 1, 2 and 3 are accepted. They map to pay_type "8", "7" and "4"
        // respectively.
        if (payflag == 1) {
            map.put("pay_type", "8");
        } else if (payflag == 2) {
            map.put("pay_type", "7");
        } else if (payflag == 3) {
            map.put("pay_type", "4");
        } else {
            // Any other payflag shows an error toast and returns null without sending a request.
            UIHelper.showToast("支付方式错误");
            return null;
        }
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("pay")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists the goods for a gu_id for the logged-in user. It returns null after a toast when there
     * is no user.
     */
    public static Observable<String> getGoodsList(String gu_id) {
        User user = UserUtils.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "ghgoods");
        map.put("gu_id", gu_id);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("ghgoods")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Sends only the api name kaifubiao with tgid and sign.
     */
    public static Observable<String> getKFB() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "kaifubiao");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("kfb")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Refreshes the stored user info and returns nothing. It makes the same request as getMeInfo
     * but subscribes itself.
     */
    public static void getUserInfo() {
        final User user = UserUtils.getUser();
        // Without a logged-in user it returns silently, with no toast, unlike the payment-related
        // methods.
        if (user == null) {
            return;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "getuserinfo");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        OkGo.<String>post(API_URL)
                .tag("userinfo")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseData<UserInfo> data = Convert.fromJson(json, new TypeToken<BaseData<UserInfo>>() {
                    }.getType());
                    // Only a response that reports ok updates the stored info. Failures leave the
                    // old info and are only logged.
                    if (data.isOk()) {
                        UserUtils.setUserInfo(data.getData());
                    }
                }, error -> {
                    error.printStackTrace();
                    Logger.e("getUserInfo error --- " + error.getMessage());
                });
    }

    /**
     * Same request as getUserInfo, returned to the caller unparsed. It returns null, without a
     * toast, when there is no user.
     */
    public static Observable<String> getMeInfo() {
        final User user = UserUtils.getUser();
        if (user == null) {
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "getuserinfo");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("userinfo")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Unlike getOrderInfo, the type and page come from the caller. The response is parsed here, so
     * subscribers receive a typed BaseData. It returns null when there is no user.
     */
    public static Observable<BaseData<ArrayList<GameOrderBean>>> getOrderBeanList(String type, String page) {
        final User user = UserUtils.getUser();
        if (user == null) {
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "my_order");
        map.put("type", type);
        map.put("page", page);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("my_order")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .flatMap(s -> {
                    Gson gson = new Gson();
                    // Gson's fromJson runs inside flatMap. Malformed JSON therefore reaches the
                    // subscriber's error callback instead of escaping to the caller.
                    BaseData<ArrayList<GameOrderBean>> bean = gson.fromJson(s, new TypeToken<BaseData<ArrayList<GameOrderBean>>>() {
                    }.getType());
                    return Observable.just(bean);
                });
    }

    /**
     * Cancels an order by its number and emits the parsed BaseData<String>. It returns null when
     * there is no user.
     */
    public static Observable<BaseData<String>> cancelOrder(String order_sn) {
        final User user = UserUtils.getUser();
        if (user == null) {
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "cancel_order");
        map.put("order_sn", order_sn);
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .flatMap(s -> {
                    Gson gson = new Gson();
                    BaseData<String> data = gson.fromJson(s, new TypeToken<BaseData<String>>() {
                    }.getType());
                    return Observable.just(data);
                });
    }

    /**
     * Loads the main-screen activity and caches it in Hawk under "main_active". Any failure writes
     * null there, so stale data does not survive.
     */
    public static void getActive() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "indextanchuang");
        map.put("type", "1");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        Observable<BaseData<MainActive>> activeObservable = OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .flatMap(s -> {
                    Gson gson = new Gson();
                    BaseData<MainActive> data = gson.fromJson(s, new TypeToken<BaseData<MainActive>>() {
                    }.getType());
                    return Observable.just(data);
                });
        // subscribeOn runs the request on the io scheduler, and observeOn delivers the result
        // there too. The Hawk writes therefore happen off the main thread.
        activeObservable.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // Data is stored only when the state is ok and data is present. An ok response
                    // with null data also writes null.
                    if (s.isOk() && s.getData() !=null){
                        Hawk.put("main_active",s.getData());
                    } else {
                        Hawk.put("main_active",null);
                    }
                }, error -> {
                    // Errors, including parse errors raised in flatMap, also clear the cached
                    // value.
                    Hawk.put("main_active",null);
                });
    }

    /**
     * Requests the ads for ids "36" and caches the list returned by getT36 under "hawk_ads". It
     * uses the same io scheduling as getActive.
     */
    public static void getAd() {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "getplus");
        map.put("type", "1");
        map.put("ids", "36");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        Observable<BaseData<AdBean>> adObservable = OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .flatMap(s -> {
                    Gson gson = new Gson();
                    BaseData<AdBean> data = gson.fromJson(s, new TypeToken<BaseData<AdBean>>() {
                    }.getType());
                    return Observable.just(data);
                });
        adObservable.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // Unlike getActive, a response that is not ok or an error leaves the
                    // previously cached ads untouched.
                    if (s.isOk()) {
                        List<AdBean.AdsBean> adsBeanList = s.getData().getT36();
                        Hawk.put("hawk_ads", adsBeanList);
                    }
                }, error -> {

                });
    }

    /**
     * Lists games for a page, filtered according to type, and emits the response parsed as a
     * BtBase.
     */
    public static Observable<BtBase> getBtGameList(int type, int page, String zimu, String keyWord, String genre) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "btgamelist");

        // Type 1 adds genre_id and type 2 adds the URL-encoded game name. Type 4 adds zimu and
        // type 5 adds order "gameid". Type 0 and anything else add no filter.
        switch (type) {
            case 1://1-按游戏分类搜索
                map.put("genre_id", genre);
                break;
            case 2://2-按游戏名称搜索
                try {
                    map.put("gamename", URLEncoder.encode(keyWord, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 4://4-A-Z字母排序筛选
                map.put("zimu", zimu);
                break;
            case 5:
                // Case 5 has no break, so it falls through to the empty default, which changes
                // nothing.
                map.put("order", "gameid");
            default://0默认
                break;
        }
        map.put("page", "" + page);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create())
                .flatMap(s -> {
                    Gson gson = new Gson();
                    // The response is parsed straight into BtBase, not wrapped in BaseData like
                    // the other typed calls.
                    BtBase data = gson.fromJson(s, new TypeToken<BtBase>() {
                    }.getType());
                    return Observable.just(data);
                });
    }

    /**
     * Submits a reward request for a game, account, role and server. The result is returned
     * unparsed.
     */
    public static Observable<String> requireReward(String gameid, String account, String juese, String area, String date, String num, String jueseid) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "btgamesqjl");
        map.put("gameid", gameid);
        map.put("username", account);
        // Only the role name and server are URL-encoded. If encoding failed, both keys would be
        // absent from the signed map.
        try {
            map.put("jueseming", URLEncoder.encode(juese, "utf-8"));
            map.put("youxiqufu", URLEncoder.encode(area, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("day", date);
        map.put("jueseid", jueseid);
        map.put("total", num);
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Lists the user's accounts under the api name continue_pay. It returns null, without a toast,
     * when there is no user.
     */
    public static Observable<String> getXuPayAccounts() {
        final User user = UserUtils.getUser();
        if (user == null) {
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "continue_pay");
        map.put("username", user.getUsername());
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }

    /**
     * Looks up gu data for one in-game account of the logged-in user. It returns null when there
     * is no user.
     */
    public static Observable<String> getXuPayGuApk(String plat_user) {
        final User user = UserUtils.getUser();
        if (user == null) {
            return null;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("api", "get_gu");
        map.put("username", user.getUsername());
        try {
            // plat_user is URL-encoded here, whereas checkAccount and createOrder send it as
            // given.
            map.put("plat_user",  URLEncoder.encode(plat_user,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("token", user.getToken());
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));

        Logger.e("params:" + map);
        return OkGo.<String>post(API_URL)
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
    }
}
