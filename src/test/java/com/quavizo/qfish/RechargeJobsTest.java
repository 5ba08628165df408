/*
 * Drives the platform-coin recharge screen and the account top-up screen through the running app,
 * checking labels, toasts, dialogs, started intents and order lists. Most steps wait because
 * server replies arrive asynchronously. Shared helpers read what the user would see: texts lays
 * out the window at a fixed size and collects TextView texts by id, and popupList finds the list
 * in the newest popup window. The top-up tests wait on replies, a count of logged server replies,
 * before opening a popup, because the popup lists what the latest reply delivered.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: platform-coin recharge (PTBFragment) and account continued top-up (XuPayFragment). */
public class RechargeJobsTest extends AppTest {

    /**
     * Each call taps the button again and returns a newly started activity, so a second screen can
     * be opened after the first has finished.
     */
    private static Activity openPtb(Activity me) {
        click(me, R.id.tv_me_btnToPtb);
        return nextActivity();
    }

    /** Texts of all views with this id under the activity's window, laid out first. */
    private static List<String> texts(Activity a, int id) {
        // The decor view is measured and laid out at an exact 720x1280 first, because
        // adapter-backed lists only create their row views during layout; without it collect would
        // find no rows.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Depth-first and pre-order, so texts come back in tree order, for example one entry per
        // order row, top to bottom; a matching view that is not a TextView is skipped, but its
        // children are still searched.
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The list of the popup the app shows last (ListPopupWindow), as the user sees it. */
    private static ListView popupList() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        // Window roots are walked from the last name to the first, and the first root holding a
        // ListView wins; if none holds one, the test fails with an AssertionError.
        for (int i = names.length - 1; i >= 0; i--) {
            ListView l = findList(wm.getRootView(names[i]));
            if (l != null) return l;
        }
        throw new AssertionError("no popup list shown");
    }

    private static ListView findList(View v) {
        // Returns the first ListView found depth-first, which may be the root itself; nested lists
        // below it are ignored.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static List<String> popupItems(ListView l) {
        List<String> out = new ArrayList<>();
        // Items are rendered with String.valueOf, so the list holds each item's toString, and
        // "null" for a null item.
        for (int i = 0; i < l.getAdapter().getCount(); i++) out.add(String.valueOf(l.getAdapter().getItem(i)));
        return out;
    }

    private static void pick(ListView l, int position) {
        // A null view is passed and the row id is taken as the position; idle follows so the
        // selection's effects are applied before the caller asserts.
        l.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void platformCoinRecharge() {
        HomeActivity home = startHome();
        Activity me = registerFreshUser(home);
        Activity ptb = openPtb(me);
        assertEquals("平台币充值", text(ptb, R.id.header_title));
        // A freshly registered user starts with a balance of 0.00 and the default amount of 10000.
        assertEquals("0.00", text(ptb, R.id.tv_ptb_yue));
        assertEquals("10000", text(ptb, R.id.et_ptb_mount));

        // presets set the amount; an emptied field falls back to 10000
        click(ptb, R.id.rb500);
        assertEquals("500", text(ptb, R.id.et_ptb_mount));
        assertEquals("500", text(ptb, R.id.tv_mount_ptb));
        type(ptb, R.id.et_ptb_mount, "");
        assertEquals("10000", text(ptb, R.id.et_ptb_mount));
        assertEquals("10000", text(ptb, R.id.tv_mount_ptb));
        // Eleven digits are typed but only the first seven, 1234567, reach the label.
        type(ptb, R.id.et_ptb_mount, "12345678901");  // no more digits than an amount takes
        assertEquals("1234567", text(ptb, R.id.tv_mount_ptb));
        click(ptb, R.id.rb6);
        assertEquals("6", text(ptb, R.id.tv_mount_ptb));
        // only the last preset chosen looks chosen
        assertTrue(((RadioButton) ptb.findViewById(R.id.rb6)).isChecked());
        assertFalse(((RadioButton) ptb.findViewById(R.id.rb500)).isChecked());
        assertFalse(((RadioButton) ptb.findViewById(R.id.rb10000)).isChecked());

        // Alipay (default): the stand-in answers unpaid and its text comes through the handler
        click(ptb, R.id.btn_charge);
        // Waited for rather than read at once, because the payment answer arrives asynchronously.
        waitForToast("支付已取消");

        // WeChat: the order goes to the pay app as an explicit intent
        forgetStarted();
        click(ptb, R.id.rb_wxpay);
        click(ptb, R.id.btn_charge);
        Intent pay = startedIntent();
        assertEquals("com.quavizo.safepay", pay.getComponent().getPackageName());
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity", pay.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), pay.getStringExtra("package"));
        String sn = pay.getStringExtra("out_trade_no");
        // The order number in the intent also ends the URL: a number N must give the fixed prefix
        // followed by N.
        assertEquals("http://pay.games.example/wx/" + sn, pay.getStringExtra("wx_url"));

        // both recharge orders are in my orders, unpaid
        click(me, R.id.tv_order_detail);
        CommonActivity orders = (CommonActivity) nextActivity();
        waitFor(() -> !orders.isLoading());  // the first tab's reply, before another tab's
        click(orders, R.id.tv_unpay);
        // Both charges were made after preset 6, so each row shows 6.00; only the second charge's
        // order number is known here, so the first is checked by count alone.
        waitFor(() -> texts(orders, R.id.tv_order_sn).size() == 2);
        assertTrue(texts(orders, R.id.tv_order_sn).contains(sn));
        assertEquals(Arrays.asList("6.00", "6.00"), texts(orders, R.id.tv_order_amount));
        assertEquals(Arrays.asList("平台币充值", "平台币充值"), texts(orders, R.id.tv_good_name));
    }

    @Test
    public void platformCoinRechargeRefusalAndClose() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        click(home, R.id.rb_me);
        Activity me = nextActivity();
        Activity ptb = openPtb(me);
        // no amount check in the app: "0" goes to the server, whose refusal is shown
        type(ptb, R.id.et_ptb_mount, "0");
        click(ptb, R.id.btn_charge);
        waitForToast("请输入大于0的充值金额");

        // Both ways out, tv_to_me and header_back, finish the recharge screen.
        click(ptb, R.id.tv_to_me);
        assertTrue(ptb.isFinishing());
        Activity again = openPtb(me);
        click(again, R.id.header_back);
        assertTrue(again.isFinishing());
    }

    /** How many replies XuPayFragment has logged (continue_pay and get_gu), to wait for the next. */
    private static long replies() {
        // Each handled reply adds one matching log line, so tests wait for an absolute count: 2
        // once a logged-in user opens top-up, then one more per account picked.
        return ShadowLog.getLogsForTag("qfish").stream().filter(l -> l.msg.startsWith("json --- ")).count();
    }

    private static Activity openTopUp(HomeActivity home) {
        click(home, R.id.tv_btn_account_xupay);
        return nextActivity();
    }

    @Test
    public void accountTopUp() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity xu = openTopUp(home);
        assertEquals("账号续充", text(xu, R.id.header_title));
        // the newest order's account and game are preselected, then that account's games load
        waitFor(() -> replies() == 2);
        assertNotEquals("", text(xu, R.id.tv_account)); // other classes' orders may be newer
        assertNotEquals("", text(xu, R.id.tv_game_name));

        click(xu, R.id.tv_account);
        ListView accounts = popupList();
        List<String> names = popupItems(accounts);
        assertTrue(names.containsAll(Arrays.asList("player01", "player02", "player03", "player04", "player05")));
        // The position is looked up by name, since the test does not fix the order of the popup.
        pick(accounts, names.indexOf("player05"));
        assertEquals("player05", text(xu, R.id.tv_account));
        // The game popup is opened only after this reply, or it would still list the former
        // account's games.
        waitFor(() -> replies() == 3);
        click(xu, R.id.tv_game_name);
        ListView games = popupList();
        assertEquals(Arrays.asList("仙途问道_星辰平台"), popupItems(games));
        pick(games, 0);
        // The popup item joins game and platform with an underscore; the field keeps the game
        // part, and the dialog later shows both parts apart.
        assertEquals("仙途问道", text(xu, R.id.tv_game_name));

        // continued-charge price of gu 2006 (8.0 tenths) for 100
        type(xu, R.id.tet_num, "100");
        // Priced at 8.0 tenths: 100 × 0.8 = 80.0 to pay, saving 100 − 80.0 = 20.0.
        waitFor(() -> text(xu, R.id.tv_need_pay).equals("80.0元"));
        assertEquals("8.0折", text(xu, R.id.tv_rebate));
        assertEquals("已优惠 : 20.0元", text(xu, R.id.tv_pay_discount_money));

        click(xu, R.id.btn_order);
        Dialog dlg = waitForDialog(R.id.btn_pay);
        assertEquals("仙途问道", ((TextView) dlg.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("星辰平台", ((TextView) dlg.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("player05", ((TextView) dlg.findViewById(R.id.tv_game_account)).getText().toString());
        assertEquals("80.0", ((TextView) dlg.findViewById(R.id.tv_apy_mount)).getText().toString());
        assertEquals("(原价100元)", ((TextView) dlg.findViewById(R.id.tv_apy_mount_raw)).getText().toString());
        // Alipay (default): the server gives the pay string for the new order, the stand-in answers unpaid
        click(dlg.findViewById(R.id.btn_pay));
        waitForToast("支付已取消");

        // another account: the game popup lists that account's games
        long answered = replies();
        click(xu, R.id.tv_account);
        pick(popupList(), names.indexOf("player02"));
        waitFor(() -> replies() == answered + 1);
        click(xu, R.id.tv_game_name);
        assertEquals(Arrays.asList("星海战纪_星辰平台"), popupItems(popupList()));
    }

    @Test
    public void accountTopUpNeedsLoginAndShowsEmptyLists() {
        HomeActivity home = startHome();
        forgetStarted();
        click(home, R.id.tv_btn_account_xupay);
        assertEquals("请登录后再试.", ShadowToast.getTextOfLatestToast());
        // Without a login the tap only shows a toast and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        registerFreshUser(home);
        Activity xu = openTopUp(home);
        // A fresh user has no orders, so only one reply comes and no game list follows, leaving
        // both popups empty.
        waitFor(() -> replies() == 1);
        click(xu, R.id.tv_account);
        assertEquals("您还没有符合续充的游戏账号哦!", ShadowToast.getTextOfLatestToast());
        click(xu, R.id.tv_game_name);
        assertEquals("该账号下,您还没有符合续充的游戏哦!", ShadowToast.getTextOfLatestToast());
        click(xu, R.id.btn_order);
        // With no account chosen, ordering is refused before any amount or game check.
        assertEquals("请选择账号!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsEndTheLoading() {
        HomeActivity home = startHome();
        failOnCrash();
        logIn(home, PHONE, PASSWORD);
        click(home, R.id.rb_me);
        Activity ptb = openPtb(nextActivity());
        // The named requests fail; the point is that a failed reply still ends the loading state.
        server.fail("recharge", "create_order");
        click(ptb, R.id.btn_charge);
        waitForToast("请求失败!");
        assertFalse(((BaseActivity) ptb).isLoading());

        Activity xu = openTopUp(home);
        waitFor(() -> replies() == 2);
        // An oversized amount is ordered once and the wait lets that request finish before the pay
        // request is set to fail.
        type(xu, R.id.tet_num, "12345678901");
        click(xu, R.id.btn_order);
        waitFor(() -> !((BaseActivity) xu).isLoading());
        server.fail("pay");
        click(xu, R.id.btn_order);
        click(waitForDialog(R.id.btn_pay).findViewById(R.id.btn_pay));
        waitFor(() -> !((BaseActivity) xu).isLoading());
    }

    @Test
    public void accountTopUpOrderChecksAndService() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity xu = openTopUp(home);
        waitFor(() -> replies() == 2);
        // Kept to choose an account that differs from it further down.
        String preselected = text(xu, R.id.tv_account);

        // a quoted amount, then "0": the field is cleared, the labels reset and ordering is refused
        type(xu, R.id.tet_num, "10");
        waitFor(() -> text(xu, R.id.tv_rebate).endsWith("折"));
        // Typing 0 clears the field and resets the rebate, pay and discount labels to their empty
        // values.
        type(xu, R.id.tet_num, "0");
        assertEquals("", text(xu, R.id.tet_num));
        assertEquals("", text(xu, R.id.tv_rebate));
        assertEquals("0.00元", text(xu, R.id.tv_need_pay));
        assertEquals("已优惠 : 0.00元", text(xu, R.id.tv_pay_discount_money));
        click(xu, R.id.btn_order);
        assertEquals("请输入大于0的充值金额", ShadowToast.getTextOfLatestToast());

        // another account drops the former game; a game picked after the amount is priced for it
        click(xu, R.id.tv_account);
        ListView accounts = popupList();
        List<String> names = popupItems(accounts);
        // Whichever of player05 and player02 is not preselected is picked, so the change always
        // drops the game.
        pick(accounts, names.indexOf(preselected.equals("player05") ? "player02" : "player05"));
        assertEquals("", text(xu, R.id.tv_game_name));
        type(xu, R.id.tet_num, "50");
        click(xu, R.id.btn_order);
        // The game check comes before the games reply is awaited, so the refusal shows while no
        // game is chosen.
        assertEquals("请选择游戏!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> replies() == 3);
        click(xu, R.id.tv_game_name);
        pick(popupList(), 0);
        // A game picked after the amount brings a new quote for that game.
        waitFor(() -> text(xu, R.id.tv_rebate).endsWith("折"));

        click(xu, R.id.btn_kefu);
        Intent qq = startedIntent();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The service button starts a VIEW intent whose data is a chat URI with a fixed number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", qq.getDataString());
        click(xu, R.id.header_back);
        assertTrue(xu.isFinishing());
    }
}
