/*
 * Robolectric tests for the order list, reached from home through the me screen. Each test logs
 * in, opens the list and waits for the finished tab's first page. It then switches tabs, pages,
 * cancels, pays, downloads or copies against orders the server holds. Rows are found by scrolling
 * the list one position at a time until a shown view holds the wanted text, so orders off screen
 * can still be tapped. Some tests change server state: one pays `TO_PAY`, and others cancel
 * `UNPAID` or orders they create.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.data.active.MainActive;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.activity.HomeActivity;
import com.quavizo.qfish.ui.fragment.DetailFragment;
import com.quavizo.qfish.ui.fragment.PTBFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 12, my orders: home → me (logged in) → my orders, which opens on the finished tab. */
public class OrderJobsTest extends AppTest {

    // the user's seeded orders (catalogue.json)
    private static final String FINISHED = "202404251230001444";  // newest finished: 三国烽火, player04
    private static final String DELIVERING = "202405101030001111";  // 仙途问道 (gu 2006)
    private static final String RECHARGE = "202405161020005555";  // unpaid platform-coin recharge
    private static final String UNPAID = "202405160915004444";  // below RECHARGE, cancelled by one test
    private static final String TO_PAY = "202405150930003333";  // 暗夜猎手, paid by one test
    /**
     * These two orders appear on the cancel tab. `RETURNED` shows a reason button in place of a
     * cancel-reason line.
     */
    private static final String CANCELLED = "202405081600006666";
    private static final String RETURNED = "202405091700007777";

    @Test
    public void orderList_eachTabListsItsOrders() {
        Activity orders = openOrders();
        View row = row(orders, FINISHED);
        assertEquals("三国烽火", text(row, R.id.tv_game_name));
        assertEquals("续充 50元", text(row, R.id.tv_good_name));
        assertEquals("星辰平台-Android-续充", text(row, R.id.tv_order_type));
        // The amount is shown with two decimals.
        assertEquals("37.50", text(row, R.id.tv_order_amount));
        assertEquals("已完成", text(row, R.id.tv_order_state));
        // `actions` joins only the visible action texts, so this also checks that every other
        // action is hidden.
        assertEquals("再次充值 账号密码 下载游戏", actions(row));

        tab(orders, R.id.tv_unpay, "未支付");
        row = row(orders, RECHARGE);
        assertEquals("平台币充值", text(row, R.id.tv_good_name));
        assertEquals("账号充值", text(row, R.id.tv_order_type));
        assertEquals("联系客服 取消订单 继续支付", actions(row));

        tab(orders, R.id.tv_unaccpect, "等待发货");
        row = row(orders, DELIVERING);
        assertEquals("星辰平台-Android-首充", text(row, R.id.tv_order_type));
        assertEquals("联系客服 下载游戏", actions(row));

        // The cancel tab mixes cancelled and returned orders, so either state may head it.
        tab(orders, R.id.tv_order_cancel, "已取消", "已退货");
        row = row(orders, CANCELLED);
        assertEquals("已取消", text(row, R.id.tv_order_state));
        assertEquals("取消原因：用户取消", text(row, R.id.tv_order_cancel_reason));
        // A cancelled order shows no action at all. A returned one shows only the reason button
        // and hides the cancel-reason line.
        assertEquals("", actions(row));
        row = row(orders, RETURNED);
        assertEquals("已退货", text(row, R.id.tv_order_state));
        assertEquals("退货原因", actions(row));
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_cancel_reason).getVisibility());
    }

    @Test
    public void orderList_pagesToTheEndPullsToRefreshAndBacksToTop() {
        Activity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.l_recyclerView);
        View backTop = orders.findViewById(R.id.iv_back_top);
        // The 13 finished orders split into 12 on page 1 and 1 on page 2.
        assertEquals(12, rows(list));  // the seed's 13 finished orders, page 1
        assertEquals(View.GONE, backTop.getVisibility());

        server.fail("my_order");  // page 2 fails, then is asked for again
        scrollToEnd(list);
        // The failed page 2 must still end the loading so that the next scroll can ask for it
        // again.
        waitFor(() -> !((BaseActivity) orders).isLoading());
        server.fail();
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13);
        scrollToEnd(list);
        // A third scroll finds nothing more, so a toast shows and the count stays at 13.
        waitForToast("没有更多记录了");
        assertEquals(13, rows(list));

        // The back-to-top button shows only after scrolling down. Tapping it scrolls up to
        // position 0 or 1, the header counting as 0, and hides the button again.
        assertEquals(View.VISIBLE, backTop.getVisibility());
        click(backTop);
        settle(list);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() <= 1);
        assertEquals(View.GONE, backTop.getVisibility());

        pullDown(list);  // page 1 again
        // The pull-down leaves only page 1, back to 12 rows.
        waitFor(() -> rows(list) == 12);
    }

    @Test
    public void cancelUnpaidOrder() {
        Activity orders = openOrders();
        // an unpaid order of our own: "charge again" on a finished order, order, close the pay dialog
        click(row(orders, FINISHED), R.id.tv_charge_again);
        click(order(orders, "三国烽火", "order12-cancel", "7"), R.id.ibtn_close);
        click(detail(orders).getView().findViewById(R.id.header_back));

        tab(orders, R.id.tv_unpay, "未支付");
        View row = firstRow(orders);
        assertEquals("首充 7元", text(row, R.id.tv_good_name));
        // The order number is read from the row because the server assigns it.
        String sn = text(row, R.id.tv_order_sn);
        click(row, R.id.btn_cancel_order);
        // The confirm dialog is the latest one shown, and its text ends with the order number.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消订单：" + sn, ask.getContentView().getText().toString());
        click(ask.getActionButton(DialogAction.POSITIVE));
        // The wait ends once another order heads the list. `find` then scrolls through every
        // position to check that the cancelled number is gone.
        waitFor(() -> firstRow(orders) != null && !sn.equals(text(firstRow(orders), R.id.tv_order_sn)));
        assertNull(find(orders.findViewById(R.id.l_recyclerView), R.id.tv_order_sn, sn));

        tab(orders, R.id.tv_order_cancel, "已取消", "已退货");
        row = row(orders, sn);
        assertEquals("已取消", text(row, R.id.tv_order_state));
        assertEquals("取消原因：用户取消", text(row, R.id.tv_order_cancel_reason));
    }

    @Test
    public void cancelOrderOnTheFirstPageAfterTheSecond_reloadsTheFirst() {
        Activity orders = openOrders();
        // Ten more unpaid orders are created directly, blocking on each one, so the unpaid tab
        // holds 13 and spans two pages.
        for (int i = 0; i < 10; i++) OkGoManager.createOrder("order24-" + i, 5, "", "2001", 1, "").toBlocking().first();
        tab(orders, R.id.tv_unpay, "未支付");
        RecyclerView list = orders.findViewById(R.id.l_recyclerView);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13);
        click(row(orders, UNPAID), R.id.btn_cancel_order);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // After the cancel, 12 orders are left and the list shows 12 rows with `UNPAID` gone.
        waitFor(() -> rows(list) == 12);
        assertNull(find(list, R.id.tv_order_sn, UNPAID));
    }

    @Test
    public void payUnpaidOrder_withPlatformCoins() {
        Activity orders = openOrders();
        tab(orders, R.id.tv_unpay, "未支付");
        click(row(orders, TO_PAY), R.id.btn_continue_pay);
        // The pay dialog is found by its pay button. It shows the order's number, game, game
        // account and amount.
        Dialog pay = waitForDialog(R.id.btn_pay);
        assertEquals(TO_PAY, text(pay, R.id.tv_order_sn));
        assertEquals("暗夜猎手", text(pay, R.id.tv_name));
        assertEquals("player06", text(pay, R.id.tv_account));
        assertEquals("65.00", text(pay, R.id.tv_apy_mount));
        // Platform coins pay at once. The dialog stays open, so a second pay of the same order is
        // then refused by the server.
        click(pay, R.id.rb_ptbpay);
        click(pay, R.id.btn_pay);
        waitForToast("恭喜您充值成功!");

        click(pay, R.id.btn_pay);  // paid already: the server's refusal
        waitForToast("该订单不是待支付订单");
        click(pay, R.id.ibtn_close);
        // The list was not refreshed after paying, so the row still offers cancel, and the server
        // refuses that as well.
        click(row(orders, TO_PAY), R.id.btn_cancel_order);  // the list still shows it unpaid
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE)); // 是
        waitForToast("该订单不能取消");

        // As the next test checks, a recharge hides the coin option. Its dialog keeps the default
        // method, which ends in the payment-cancelled toast.
        click(row(orders, RECHARGE), R.id.btn_continue_pay);  // no coins here: Alipay, as shown
        click(waitForDialog(R.id.btn_pay), R.id.btn_pay);
        waitForToast("支付已取消");

        tab(orders, R.id.tv_unaccpect, "等待发货");
        // On the waiting-delivery tab, `TO_PAY` now shows the awaiting-delivery state.
        assertEquals("等待发货", text(row(orders, TO_PAY), R.id.tv_order_state));
    }

    @Test
    public void payUnpaidRecharge_byAlipayAndWechat() {
        Activity orders = openOrders();
        tab(orders, R.id.tv_unpay, "未支付");
        RecyclerView list = orders.findViewById(R.id.l_recyclerView);
        View recharge = row(orders, RECHARGE);
        // This snapshot maps each laid-out row's number to its type line. It is compared again
        // after the dialog opens, to check that opening it changed no row's type line.
        Map<String, String> types = types(list);
        assertTrue(types.containsKey(UNPAID));
        click(recharge, R.id.btn_continue_pay);
        Dialog pay = waitForDialog(R.id.btn_pay);
        assertEquals(RECHARGE, text(pay, R.id.tv_order_sn));
        assertEquals("平台币充值", text(pay, R.id.tv_name));
        // A recharge is for the user's own account, so the phone number shows rather than a game
        // account.
        assertEquals(PHONE, text(pay, R.id.tv_account));
        assertEquals(View.GONE, pay.findViewById(R.id.rb_ptbpay).getVisibility());
        assertEquals(types, types(list));  // every row keeps its own type line

        click(pay, R.id.btn_pay);  // Alipay, the default
        waitForToast("支付已取消");  // the stand-in never pays

        // Recorded starts are cleared so that `startedIntent` returns the pay activity started by
        // the second payment method.
        forgetStarted();
        click(pay, R.id.rb_wxpay);
        click(pay, R.id.btn_pay);
        Intent wx = startedIntent();
        // The intent targets the pay activity by class name. It carries the order number and a pay
        // URL that ends with that number.
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity", wx.getComponent().getClassName());
        assertEquals(RECHARGE, wx.getStringExtra("out_trade_no"));
        assertEquals("http://pay.games.example/wx/" + RECHARGE, wx.getStringExtra("wx_url"));
    }

    @Test
    public void chargeAgain_opensTheGamesDetail() {
        Activity orders = openOrders();
        click(row(orders, FINISHED), R.id.tv_charge_again);
        // Charge-again adds a `DetailFragment` inside the order host, tagged with its class name,
        // instead of starting an activity.
        Fragment detail = detail(orders);
        assertTrue(detail.isVisible());
        waitFor(() -> "三国烽火".equals(text(detail.getView(), R.id.tv_name)));
    }

    @Test
    public void downloadFromOrder_queuesTheApkOnce() throws Exception {
        Activity orders = openOrders();
        tab(orders, R.id.tv_unaccpect, "等待发货");
        View download = row(orders, DELIVERING).findViewById(R.id.btn_download_game);
        click(download);
        waitForToast("已加入下载队列");
        // The file name joins the platform and the game name, and the file lands in the app's
        // external downloads directory.
        File apk = new File(orders.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "星辰平台版-仙途问道.apk");
        // The wait ends once at least 4096 bytes are written, and the body names the build by its
        // `gu_id`.
        waitFor(() -> apk.length() >= 4096);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("(gu_id 2006)"));

        // A second tap on the same build is refused because it is already in the download list.
        click(download);
        waitForToast("该游戏已存在下载列表");
    }

    @Test
    public void downloadFromOrder_refusedForANonAndroidOrder() {
        // an order for an H5 build (type 3), paid with coins: home → hot game → its H5 build → order
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        RecyclerView hot = home.findViewById(R.id.rlv_hot);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        click(find(hot, R.id.tv_name, "深海迷踪"));
        Activity search = nextActivity();
        RecyclerView builds = search.findViewById(R.id.rlv);
        waitFor(() -> builds.getAdapter() != null && builds.getAdapter().getItemCount() > 1);
        // The H5 build row is tapped by its H5 label, which opens the detail screen where the
        // order is placed.
        click(find(builds, R.id.tv_h5_plate, "H5游戏"));
        Dialog pay = order(nextActivity(), "深海迷踪", "order12-h5", "5");
        click(pay, R.id.rb_ptbpay);
        click(pay, R.id.btn_pay);
        waitForToast("恭喜您充值成功!");

        Activity orders = openOrders(home);
        tab(orders, R.id.tv_unaccpect, "等待发货");
        View row = firstRow(orders);
        assertEquals("H5游戏--首充", text(row, R.id.tv_order_type));  // type 3: neither Android nor iOS
        click(row, R.id.btn_download_game);
        waitForToast("非Android游戏端不能下载...");
    }

    @Test
    public void accountPasswordAndOrderNumber_areCopied() {
        Activity orders = openOrders();
        View row = row(orders, FINISHED);
        click(row, R.id.tv_copy);
        waitForToast("订单号已复制到粘贴板");
        // After each copy, `clipboard` reads what is now on the system clipboard.
        assertEquals(FINISHED, clipboard());

        click(row, R.id.btn_account_password);
        Dialog dlg = waitForDialog(R.id.tv_password);
        assertEquals("player04", text(dlg, R.id.tv_account));
        assertEquals("pw1366", text(dlg, R.id.tv_password));
        click(dlg, R.id.btn_copy_account);
        waitForToast("已复制账号");
        assertEquals("player04", clipboard());
        click(dlg, R.id.btn_copy_password);
        waitForToast("已复制密码");
        assertEquals("pw1366", clipboard());
    }

    @Test
    public void returnReason_showsTheServersReason() {
        Activity orders = openOrders();
        tab(orders, R.id.tv_order_cancel, "已取消", "已退货");
        // On a returned order, `btn_continue_buy` is the button that shows the return reason.
        click(row(orders, RETURNED), R.id.btn_continue_buy);
        Dialog dlg = waitForDialog(R.id.tv_reason);
        assertEquals("游戏账号信息有误，订单已退款", text(dlg, R.id.tv_reason));
        click(dlg, R.id.btn_dismiss);
        assertFalse(dlg.isShowing());
    }

    @Test
    public void orderDetailList_fromThePopup_pagesToTheEnd() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        // the home popup opens the screen it names (from the server); here the stored popup names this one
        waitFor(() -> Hawk.get("main_active") != null);
        // `appurl.vcname` names the fragment to open, and `params` is empty.
        Hawk.put("main_active", new Gson().fromJson("{\"pic\":\"http://img.games.example/active/pop.png\",\"title\":\"订单明细\","
                + "\"appurl\":{\"vcname\":\"MyOrderFragment\",\"params\":\"\"}}", MainActive.class));
        startHome();
        click(waitForDialog(R.id.tv_download), R.id.tv_download);
        Activity host = nextActivity();
        assertEquals("订单明细", text(host, R.id.header_title));
        RecyclerView list = host.findViewById(R.id.rlv_game_order);
        waitFor(() -> list.getAdapter() != null);

        // Rows are matched by their time text. The other three views hold the amount with a yuan
        // suffix, the payment source and the state.
        View row = find(list, R.id.tv1, "2024-05-16 10:20");  // RECHARGE
        assertEquals("100.00元", text(row, R.id.tv2));
        assertEquals("平台币", text(row, R.id.tv3));
        assertEquals("未付款", text(row, R.id.tv4));
        row = find(list, R.id.tv1, "2024-05-09 17:00");  // RETURNED
        assertEquals("70.00元", text(row, R.id.tv2));
        assertEquals("星辰平台", text(row, R.id.tv3));
        assertEquals("成功", text(row, R.id.tv4));

        server.fail("my_order");  // page 2 fails, then is asked for again
        scrollToEnd(list);
        // On this screen a failed page shows a toast and ends the loading, after which the
        // failures are cleared.
        waitForToast("请求失败!");
        assertFalse(((BaseActivity) host).isLoading());
        server.fail();
        // The loop scrolls one page at a time, at most 10 times, until the no-more-data toast
        // shows. Each wait also stops on that toast, so a final page that adds nothing cannot
        // stall it.
        for (int i = 0; i < 10 && !"没有更多数据了...".equals(ShadowToast.getTextOfLatestToast()); i++) {
            int before = rows(list);
            scrollToEnd(list);
            waitFor(() -> rows(list) > before || "没有更多数据了...".equals(ShadowToast.getTextOfLatestToast()));
        }
        // At least 20 rows means more than one page arrived.
        assertTrue(rows(list) >= 20);
        scrollToEnd(list);
        // After scrolling to the end, the last laid-out child is the oldest order.
        assertEquals("2024-01-01 10:30", text(list.getChildAt(list.getChildCount() - 1), R.id.tv1)); // the oldest order

        // The header's coin button opens `PTBFragment`.
        click(host, R.id.header_tv_ptb);
        assertTrue(screen(nextActivity()) instanceof PTBFragment);
    }

    // ---- helpers

    /** Home → me (logged in) → my orders; waits for the finished tab's first page. */
    private static Activity openOrders() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        return openOrders(home);
    }

    /**
     * This form is called directly when the caller has already logged in on this home.
     */
    private static Activity openOrders(HomeActivity home) {
        click(home, R.id.rb_me);
        click(nextActivity(), R.id.tv_order_detail);
        Activity orders = nextActivity();
        assertEquals("我的订单", text(orders, R.id.header_title));
        // The finished tab shows first. Waiting for its state keeps the later `tab` calls from
        // matching rows of this tab.
        waitFor(() -> firstRow(orders) != null && "已完成".equals(text(firstRow(orders), R.id.tv_order_state)));
        return orders;
    }

    /** Taps a tab and waits until the list shows that tab's orders (the first row's state). */
    private static void tab(Activity orders, int tab, String... states) {
        click(orders, tab);
        // The wait checks the state of the first row. A tab that can mix states passes every state
        // it may show.
        waitFor(() -> firstRow(orders) != null && Arrays.asList(states).contains(text(firstRow(orders), R.id.tv_order_state)));
    }

    /** On a game's detail screen: orders the amount for the game account; the pay dialog. */
    private static Dialog order(Activity a, String game, String account, String amount) {
        // The detail loads asynchronously, so the game name must be shown before anything is
        // typed.
        waitFor(() -> game.equals(text(a, R.id.tv_name)));
        type(a, R.id.et_account, account);
        type(a, R.id.et_mount, amount);
        click(a, R.id.btn_order);
        // The pay dialog is found by its game-account view.
        return waitForDialog(R.id.tv_game_account);
    }

    private static Fragment detail(Activity orders) {
        return ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag(DetailFragment.class.getName());
    }

    private static View firstRow(Activity orders) {
        // Adapter position 1 holds the first order. The result is null while that position is not
        // laid out or holds no order-number view.
        RecyclerView.ViewHolder h = ((RecyclerView) orders.findViewById(R.id.l_recyclerView)).findViewHolderForAdapterPosition(1);
        return h == null || h.itemView.findViewById(R.id.tv_order_sn) == null ? null : h.itemView;
    }

    private static View row(Activity orders, String sn) {
        View row = find(orders.findViewById(R.id.l_recyclerView), R.id.tv_order_sn, sn);
        assertNotNull("no row " + sn, row);
        return row;
    }

    /** The row whose view id shows the text (the view shown), scrolled into view; null if none. */
    private static View find(RecyclerView list, int id, String text) {
        // The list scrolls to each adapter position and settles, then the laid-out children are
        // scanned, so rows beyond the screen are found too. `isShown` skips hidden views that hold
        // the same id and text. The list is left scrolled to the match.
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            settle(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && t.isShown() && text.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Order number → type line, of the rows laid out. */
    private static Map<String, String> types(RecyclerView list) {
        // Only children with an order number are kept. The map is keyed by that number, so the
        // order of the children does not affect a comparison.
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(R.id.tv_order_sn) != null) m.put(text(c, R.id.tv_order_sn), text(c, R.id.tv_order_type));
        }
        return m;
    }

    private static void click(View v, int id) {
        click(v.findViewById(id));
    }

    private static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The texts of the row's actions that are shown, in layout order. */
    private static String actions(View row) {
        // The fixed id order gives layout order. Each visible text is appended with a space and
        // the result is trimmed, so a row with no visible action gives "".
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_charge_again, R.id.btn_contact_kefu, R.id.btn_cancel_order, R.id.btn_account_password,
                R.id.btn_download_game, R.id.btn_continue_buy, R.id.btn_continue_pay}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) b.append(text(row, id)).append(' ');
        }
        return b.toString().trim();
    }
}
