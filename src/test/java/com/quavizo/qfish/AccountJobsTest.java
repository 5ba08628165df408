/*
 * Robolectric tests that drive the account screens end to end against the base class's local
 * server. They cover registering, logging in with and without automatic login, the user centre's
 * menu and balance, logging out, sharing, and refusals from local checks and from the server.
 * openLogin opens the user centre, keeps its controller in the me field and covers it with the
 * login screen. logInThroughMe finishes the login and then uncovers that same controller, so later
 * steps act on a resumed user centre. Server state is read directly through OkGoManager calls and
 * compared with what the screens show.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.LoginBean;
import com.quavizo.qfish.data.UserInfo;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.activity.HomeActivity;
import com.quavizo.qfish.ui.fragment.MyGameFragment;
import com.quavizo.qfish.ui.fragment.MyGiftFragment;
import com.quavizo.qfish.ui.fragment.OrderManagerFragment;
import com.quavizo.qfish.ui.fragment.OrderSn;
import com.quavizo.qfish.ui.fragment.PTBFragment;
import com.quavizo.qfish.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: register, log in, automatic login, user centre, log out, share. */
public class AccountJobsTest extends AppTest {

    /**
     * The toast every logged-out entry point must show. It is compared with equals, so it has to
     * match the app's text exactly.
     */
    private static final String ASK_LOGIN = "您还没有登录,请登录后再试!";
    private static final String NEW_PASSWORD = "abc123";
    /** A user with platform coins that only this class uses (catalogue.json). */
    private static final String COIN_USER = "13700000008";

    /**
     * Keeps the first three characters and everything from index 7 on, so PHONE 13800000000
     * becomes 138****0000. Input shorter than 7 characters throws.
     */
    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Another screen covers this one, then closes: the screen is paused and resumed, as the system does. */
    private static void cover(ActivityController<?> c) {
        // Pausing and then stopping, followed by idling the main looper, lets the work the app
        // posts in onPause and onStop run before the next step.
        c.pause().stop();
        idle();
    }

    private static void uncover(ActivityController<?> c) {
        // restart comes before resume, as the lifecycle requires after onStop, so the screen's
        // onRestart and onResume code runs.
        c.restart().resume();
        idle();
    }

    /** Clears the toasts, runs the action and waits for the toast. */
    private static void expectToast(String text, Runnable action) {
        // Resetting first means an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        waitForToast(text);
    }

    /** The user centre last opened by openLogin. */
    private ActivityController<Activity> me;

    /** Home → me → account → login screen, which covers the user centre. */
    private ActivityController<Activity> openLogin(HomeActivity home) {
        click(home, R.id.rb_me);
        // Kept in the field so logInThroughMe and register can uncover this same user centre
        // later.
        me = nextController();
        click(me.get(), R.id.tv_me_account);
        // The user centre is paused and stopped before the login screen is created, as when a new
        // activity covers it.
        cover(me);
        return nextController();
    }

    /** Logs in through the user centre and returns it, shown again after the login screen closed. */
    private ActivityController<Activity> logInThroughMe(HomeActivity home, String phone, String pwd, boolean auto) {
        Activity login = openLogin(home).get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, pwd);
        // A click toggles the box. Left alone, no last-login user is stored, which
        // logInWithoutAutoLogin checks.
        if (auto) click(login, R.id.cb_auto_login);
        expectToast("登录成功", () -> click(login, R.id.btn_login));
        // A successful login finishes the login screen. Only after that is the user centre
        // resumed, so it rereads the session.
        assertTrue(login.isFinishing());
        uncover(me);
        return me;
    }

    /** A user the server knows, registered from outside the app. */
    private static String registeredUser() {
        String phone = freshPhone();
        // Registers through the API, not the screens, so the user exists on the server while the
        // app holds no session. Only the ok marker in the raw response is checked.
        assertTrue(OkGoManager.register(phone, NEW_PASSWORD).toBlocking().first().contains("\"ok\""));
        return phone;
    }

    /** The balance the server holds for the app's stored session (fails if the server refuses it). */
    private static String serverBalance() {
        // Uses the session the app stored, so it fails when the app is logged out or its token is
        // stale.
        BaseData<UserInfo> d = Convert.fromJson(OkGoManager.getMeInfo().toBlocking().first(),
                new TypeToken<BaseData<UserInfo>>() {}.getType());
        // The server's message becomes the assertion message, so a refusal shows its reason.
        assertTrue(d.getMsg(), d.isOk());
        return d.getData().getMb();
    }

    /** The next start of the app: a new process runs the Application's start again, then the launcher. */
    private static HomeActivity restartApp() {
        // Calling onCreate again on the same Application object reruns its start-up code;
        // autoLoginAtNextStart and serverRefusalsShowTheServerMessage rely on this.
        RuntimeEnvironment.getApplication().onCreate();
        return startHome();
    }

    @Test
    public void register() {
        HomeActivity home = startHome();
        ActivityController<Activity> login = openLogin(home);
        click(login.get(), R.id.tv_register);
        // The login screen is covered in turn, so three screens stack: user centre, login,
        // register.
        cover(login);
        Activity register = nextActivity();
        String phone = freshPhone();
        type(register, R.id.et_account, phone);
        type(register, R.id.et_pwd, NEW_PASSWORD);
        type(register, R.id.et_pwd_again, NEW_PASSWORD);
        expectToast("注册成功", () -> click(register, R.id.btn_register));
        assertTrue(register.isFinishing());
        uncover(login);
        // Registering closes the login screen as well as the register screen and leaves the user
        // logged in, so the user centre shows the masked phone.
        assertTrue(login.get().isFinishing());
        uncover(me);
        assertEquals(masked(phone), text(me.get(), R.id.tv_me_account));
        // A login from outside the app proves the account exists with the new password,
        // independent of the app's session.
        assertTrue(OkGoManager.login(phone, NEW_PASSWORD).toBlocking().first().contains("\"ok\""));
    }

    @Test
    public void logInWithoutAutoLogin() {
        String phone = registeredUser();
        ActivityController<Activity> me = logInThroughMe(startHome(), phone, NEW_PASSWORD, false);
        assertEquals(masked(phone), text(me.get(), R.id.tv_me_account));
        assertEquals(View.VISIBLE, me.get().findViewById(R.id.btn_logout).getVisibility());
        // Without the auto-login box, no credentials are kept for the next start.
        assertNull(UserUtils.getLastLoginUser());
    }

    @Test
    public void autoLoginAtNextStart() {
        String phone = registeredUser();
        logInThroughMe(startHome(), phone, NEW_PASSWORD, true);
        // the session goes stale (a login elsewhere); the next start logs in again
        assertTrue(OkGoManager.login(phone, NEW_PASSWORD).toBlocking().first().contains("\"ok\""));
        // The token the app holds is now the stale one. Keeping it lets the wait below detect the
        // app's new login.
        String stale = UserUtils.getToken();
        HomeActivity home = restartApp();
        // waitFor pumps the main looper between checks, so the login callbacks of the restarted
        // app can land.
        waitFor(() -> !stale.equals(UserUtils.getToken()));
        // A new user's balance is 0.00, and this call only succeeds with the new token.
        assertEquals("0.00", serverBalance());
        click(home, R.id.rb_me);
        assertEquals(masked(phone), text(nextActivity(), R.id.tv_me_account));
    }

    @Test
    public void userCentreShowsAccountAndOpensMenu() {
        // COIN_USER signs in with the base class's seeded PASSWORD. The shown balance must equal
        // what the server holds.
        ActivityController<Activity> meCtl = logInThroughMe(startHome(), COIN_USER, PASSWORD, false);
        Activity me = meCtl.get();
        assertEquals(masked(COIN_USER), text(me, R.id.tv_me_account));
        String balance = serverBalance();
        // The label fills in after the refresh returns, so the test polls instead of reading it
        // once.
        waitFor(() -> balance.equals(text(me, R.id.tv_me_ptb_less)));

        // The two arrays are parallel: button i must open a host whose root fragment is
        // screens[i].
        int[] buttons = {R.id.tv_me_btnToPtb, R.id.tv_my_game, R.id.tv_order_detail, R.id.tvBtnMeMyGift};
        Class<?>[] screens = {PTBFragment.class, MyGameFragment.class, OrderManagerFragment.class, MyGiftFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(me, buttons[i]);
            Activity host = nextActivity();
            assertEquals(screens[i], screen(host).getClass());
            // Index 2 is the order screen. The colour of its finished tab is checked as it shows
            // on opening.
            if (i == 2) {
                assertEquals(Color.parseColor("#fa5401"), ((TextView) host.findViewById(R.id.tv_order_finish)).getCurrentTextColor());
            }
        }
        click(me, R.id.tv_share_friend);
        assertEquals("分享到", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        // The version check answers with a toast, which is checked by its exact text.
        expectToast("已是最新版本.", () -> click(me, R.id.tvBtnMeCheckVersion));
        click(me, R.id.tvBtnMeClearCache);
        assertEquals("清理中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The clearing ends after a delay on the main thread, so the clock is advanced two seconds
        // before the completion toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清理完成.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCentreShowsServerBalanceAfterPaying() {
        ActivityController<Activity> meCtl = logInThroughMe(startHome(), COIN_USER, PASSWORD, false);
        Activity me = meCtl.get();
        String before = serverBalance();
        waitFor(() -> before.equals(text(me, R.id.tv_me_ptb_less)));

        // paid with platform coins elsewhere while the user centre is covered
        click(me, R.id.tv_my_game);
        // The user centre is covered while the game screen opens, so its later resume is what must
        // refresh the balance.
        cover(meCtl);
        nextActivity();
        // Creates and pays an order directly through the API, so the server balance changes while
        // the app is not looking. freshPhone keeps the first argument unique between runs.
        String sn = Convert.<BaseData<OrderSn>>fromJson(
                OkGoManager.createOrder("acct8" + freshPhone(), 5, "101", "2001", 1, "").toBlocking().first(),
                new TypeToken<BaseData<OrderSn>>() {}.getType()).getData().getOrder_sn();
        assertTrue(OkGoManager.payOrder(sn, 3).toBlocking().first().contains("\"ok\""));
        String after = serverBalance();
        // The payment must change the balance, otherwise the final wait would pass without any
        // refresh.
        assertFalse(before.equals(after));

        uncover(meCtl);
        // Only a refresh on resume can show the new value.
        waitFor(() -> after.equals(text(me, R.id.tv_me_ptb_less)));
    }

    @Test
    public void logOut() {
        ActivityController<Activity> meCtl = logInThroughMe(startHome(), registeredUser(), NEW_PASSWORD, true);
        Activity me = meCtl.get();
        // Waiting for the refresh to end keeps its late callback from rewriting the labels after
        // logout.
        waitFor(() -> !((BaseActivity) me).isLoading()); // the balance refresh has landed
        click(me, R.id.btn_logout);
        assertEquals("未登录", text(me, R.id.tv_me_account));
        // After logout the label shows the plain 0 default, not a balance formatted by the server
        // like 0.00.
        assertEquals("0", text(me, R.id.tv_me_ptb_less));
        assertEquals(View.GONE, me.findViewById(R.id.btn_logout).getVisibility());
        assertFalse(UserUtils.isLogin());
        // Logout also drops the stored auto-login user, even though the box was checked at login.
        assertNull(UserUtils.getLastLoginUser());
    }

    @Test
    public void userCentreEndsTheLoadingWhenTheRefreshFails() {
        ActivityController<Activity> meCtl = logInThroughMe(startHome(), registeredUser(), NEW_PASSWORD, false);
        waitFor(() -> !((BaseActivity) meCtl.get()).isLoading());
        // From here the server fails the getuserinfo call. The cover and uncover trigger a refresh
        // that must still end the loading state.
        server.fail("getuserinfo");
        cover(meCtl);
        uncover(meCtl);
        waitFor(() -> !((BaseActivity) meCtl.get()).isLoading());
    }

    @Test
    public void shareTheApp() {
        HomeActivity home = startHome();
        logInThroughMe(home, registeredUser(), NEW_PASSWORD, false);
        // The share button is only clicked once the app has stored its share key in Hawk after
        // login.
        waitFor(() -> Hawk.contains("sharekey"));
        click(home, R.id.rlvBtnShare);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        // The dialog lists four targets, and position 2 is the one whose chooser is checked below.
        assertEquals(4, list.getAdapter().getItemCount());
        View qq = list.findViewHolderForAdapterPosition(2).itemView;
        click(qq);

        // The app wraps a plain ACTION_SEND in a chooser. The title and both extras are compared
        // verbatim.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("QQ好友", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("好玩的手游都在这里", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("折扣充值、礼包领取，一站搞定", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loggedOutEveryUserCentreButtonAsksForLogin() {
        HomeActivity home = startHome();
        expectToast(ASK_LOGIN, () -> click(home, R.id.rlvBtnShare));
        click(home, R.id.rb_me);
        Activity me = nextActivity();
        // Drops the intents queued at start-up, so the final null check sees only what the buttons
        // started.
        forgetStarted();
        assertEquals("未登录", text(me, R.id.tv_me_account));
        assertEquals("0", text(me, R.id.tv_me_ptb_less));
        assertEquals(View.GONE, me.findViewById(R.id.btn_logout).getVisibility());
        int[] buttons = {R.id.ibtn_back, R.id.tv_me_btnToPtb, R.id.tv_my_game, R.id.tv_order_detail,
                R.id.tv_share_friend, R.id.tvBtnMeMyGift, R.id.tvBtnMeClearCache, R.id.tvBtnMeCheckVersion};
        // Each button, back included, must show the prompt instead of opening anything.
        for (int id : buttons) {
            expectToast(ASK_LOGIN, () -> click(me, id));
        }
        // No queued intent and a screen that is not finishing show that the back button only
        // showed the toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(me.isFinishing());
    }

    @Test
    public void inputChecksShowTheirToastsAndSendNothing() {
        HomeActivity home = startHome();
        ActivityController<Activity> loginCtl = openLogin(home);
        Activity login = loginCtl.get();
        // Each row holds phone, password and expected toast. Ten digits fail the phone check. The
        // second password is seven characters with its spaces but only five digits, and must still
        // be rejected.
        String[][] loginCases = {
                {"1380000000", PASSWORD, "请输入正确的手机号码."},
                {PHONE, " 12345 ", "请输入6位及6位以上的密码."},
        };
        for (String[] c : loginCases) {
            type(login, R.id.et_account, c[0]);
            type(login, R.id.et_pwd, c[1]);
            expectToast(c[2], () -> click(login, R.id.btn_login));
        }
        click(login, R.id.tv_register);
        cover(loginCtl);
        Activity register = nextActivity();
        String phone = freshPhone();
        // substring(1) leaves ten digits, abc12 is five characters, and abc124 differs from
        // NEW_PASSWORD abc123 only in the last digit.
        String[][] registerCases = {
                {phone.substring(1), NEW_PASSWORD, NEW_PASSWORD, "请输入正确的手机号码."},
                {phone, "abc12", NEW_PASSWORD, "请输入6位及6位以上的密码."},
                {phone, NEW_PASSWORD, "abc12", "请输入6位及6位以上的确认密码."},
                {phone, NEW_PASSWORD, "abc124", "两次输入的密码不一致.请重新输入."},
        };
        for (String[] c : registerCases) {
            type(register, R.id.et_account, c[0]);
            type(register, R.id.et_pwd, c[1]);
            type(register, R.id.et_pwd_again, c[2]);
            expectToast(c[3], () -> click(register, R.id.btn_register));
        }
        // no request left: no loading shown, both screens open, nobody logged in or registered
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getOwnerActivity() == login || d.getOwnerActivity() == register));
        assertFalse(login.isFinishing() || register.isFinishing() || UserUtils.isLogin());
        // The server refuses this phone, so none of the attempts registered it.
        assertTrue(OkGoManager.login(phone, NEW_PASSWORD).toBlocking().first().contains("用户名或密码错误"));
    }

    @Test
    public void serverRefusalsShowTheServerMessage() {
        HomeActivity home = startHome();
        ActivityController<Activity> loginCtl = openLogin(home);
        Activity login = loginCtl.get();
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_pwd, "654321");
        // PHONE is seeded with PASSWORD, so a different password brings the server's refusal text
        // back as a toast.
        expectToast("用户名或密码错误", () -> click(login, R.id.btn_login));
        assertFalse(login.isFinishing() || UserUtils.isLogin());

        click(login, R.id.tv_register);
        cover(loginCtl);
        Activity register = nextActivity();
        type(register, R.id.et_account, PHONE);
        type(register, R.id.et_pwd, NEW_PASSWORD);
        type(register, R.id.et_pwd_again, NEW_PASSWORD);
        // The seeded phone already exists, so the server refuses to register it again.
        expectToast("该手机号已注册", () -> click(register, R.id.btn_register));
        assertFalse(register.isFinishing() || UserUtils.isLogin());

        // stored credentials the server no longer accepts
        Hawk.put("lastloginkey", new LoginBean(freshPhone(), NEW_PASSWORD));
        // Reset before the restart, so only a toast from the new start-up can satisfy the wait.
        ShadowToast.reset();
        HomeActivity again = restartApp();
        // Start-up retries the stored login, and the server's refusal reaches the user as a toast.
        waitForToast("用户名或密码错误");
        click(again, R.id.rb_me);
        // The failed automatic login leaves the user logged out.
        assertEquals("未登录", text(nextActivity(), R.id.tv_me_account));
    }
}
