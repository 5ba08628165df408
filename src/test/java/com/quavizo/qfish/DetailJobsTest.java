/*
 * Robolectric tests for the game detail screen, which is reached from the home recommended list
 * through a list of a game's builds per platform. Most tests log in or register a user first.
 * openDetail then chains the clicks and waits until the name and both opening discount labels are
 * filled, so that late replies cannot overwrite a quote that a test makes afterwards. Fresh game
 * accounts from newAccount keep first-charge pricing available. The shared server object from
 * AppTest makes requests fail by name. The row and hasText helpers find rendered views by exact
 * text, and row polls with waitFor until the wanted row appears.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.ui.activity.H5WebActivity;
import com.quavizo.qfish.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: game detail, price quote, order and payment, gift codes, my gifts, downloads, H5 games,
 * my games, and the detail's local helpers. Orders use fresh game accounts ("t11-..."), gift claims
 * fresh users, downloads builds no other issue downloads.
 */
public class DetailJobsTest extends AppTest {

    /**
     * Shared and unseeded, so each run draws different account names; used only by newAccount.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void gameDetailShowsGameBuildGiftsAndDiscounts() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "龙域传说", "星辰");
        assertEquals("游戏详情", text(detail, R.id.header_title));
        assertEquals("星辰", text(detail, R.id.tv_android_plate));
        assertEquals("角色扮演 | 80.5MB", text(detail, R.id.tv_type));
        assertEquals("游戏简介 : 在龙域大陆上驯服属于自己的巨龙，与伙伴一起挑战远古魔王。", text(detail, R.id.tv_detail));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rlv_game_pic)).getAdapter().getItemCount());
        // The discount labels are filled by replies that arrive after the screen opens, so their
        // texts are awaited.
        waitFor(() -> text(detail, R.id.tv_xczk).equals("任意:5.5折起(在本页面充值)"));
        waitFor(() -> text(detail, R.id.tv_sczk).equals("任选:3.5折起(可联系客服定制价格)"));

        // The gift tab shows the gift panel and hides the order panel. The detail tab then also
        // hides the bottom bar, and the order tab brings back both the order panel and the bottom
        // bar.
        click(detail, R.id.tv_btn_gift);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_game_gift).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order).getVisibility());
        View gift = row(detail.findViewById(R.id.rlv_gift), "新手礼包");
        assertTrue(hasText(gift, "价格 : 0积分"));
        assertTrue(hasText(gift, "元宝x100，初级强化石x5，经验药水x3"));
        click(detail, R.id.tv_btn_detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_game_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_game_gift).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        click(detail, R.id.tv_btn_order);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void priceQuoteAndChargeTypeFollowTheAccount() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "龙域传说", "云海");
        // A fresh account pays the first-charge price: 200 at 4.0折 is 200 × 0.4 = 80.0.
        type(detail, R.id.et_account, newAccount());
        type(detail, R.id.et_mount, "200");
        waitFor(() -> text(detail, R.id.tv_pay_money).equals("80.0元"));
        assertEquals("4.0折", text(detail, R.id.tv_pay_zk));
        assertEquals("(原价:200元)", text(detail, R.id.tv_pay_raw_money));

        // player01 is already charged on this game: picking it switches to continued charge at 100
        click(detail, R.id.btn_history_account);
        MaterialDialog history = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(row(history.getRecyclerView(), "player01"));
        assertFalse(history.isShowing());
        assertEquals("player01", text(detail, R.id.et_account));
        // For the already-charged player01 the amount field is set to 100 and the continued-charge
        // rate applies: 100 × 0.6 = 60.0.
        waitFor(() -> text(detail, R.id.tv_pay_money).equals("60.0元"));
        assertEquals("100", text(detail, R.id.et_mount));
        assertEquals("6.0折", text(detail, R.id.tv_pay_zk));
        assertEquals("(原价:100元)", text(detail, R.id.tv_pay_raw_money));

        // a first-charge account again: the first-charge price for the 100 now in the field
        type(detail, R.id.et_account, newAccount());
        // A fresh account keeps the 100 already typed and returns to the first-charge rate: 100 ×
        // 0.4 = 40.0.
        waitFor(() -> text(detail, R.id.tv_pay_money).equals("40.0元"));
        assertEquals("4.0折", text(detail, R.id.tv_pay_zk));

        // The delete button clears the input, and all three price labels fall back to zero values.
        click(detail, R.id.ibtn_delete);
        assertEquals("0.0元", text(detail, R.id.tv_pay_money));
        assertEquals("0.0折", text(detail, R.id.tv_pay_zk));
        assertEquals("(原价:0元)", text(detail, R.id.tv_pay_raw_money));
    }

    @Test
    public void orderAndPayWithAlipayWeChatAndPlatformCoins() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        // With null the helper only waits for a non-empty balance and returns the shown text as
        // the starting value.
        BigDecimal before = new BigDecimal(balance(home, null));
        Activity detail = openDetail(home, "龙域传说", "云海");
        String account = newAccount();
        type(detail, R.id.et_account, account);
        type(detail, R.id.et_mount, "100");
        waitFor(() -> text(detail, R.id.tv_pay_money).equals("40.0元"));
        click(detail, R.id.btn_order);
        // The order dialog repeats the quote: amount 100, pay 40.0, the original price and the
        // typed account.
        Dialog order = waitForDialog(R.id.btn_pay);
        assertEquals("龙域传说", text(order, R.id.tv_name));
        assertEquals("云海", text(order, R.id.tv_plate));
        assertEquals("100", text(order, R.id.tv_amount));
        assertEquals("40.0", text(order, R.id.tv_apy_mount));
        assertEquals("(原价100元)", text(order, R.id.tv_apy_mount_raw));
        assertEquals(account, text(order, R.id.tv_game_account));

        // Paying with the option that is checked when the dialog opens ends in the
        // cancelled-payment toast.
        click(order.findViewById(R.id.btn_pay));
        waitForToast("支付已取消");

        // Intents recorded so far are forgotten, so startedIntent() below can only return the one
        // started by paying with rb_wxpay.
        forgetStarted();
        click(order.findViewById(R.id.rb_wxpay));
        click(order.findViewById(R.id.btn_pay));
        Intent pay = startedIntent();
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity", pay.getComponent().getClassName());
        assertEquals("com.quavizo.safepay", pay.getComponent().getPackageName());
        assertEquals("com.quavizo.qfish", pay.getStringExtra("package"));
        // The order number from the pay intent is used in the wx_url check and later to find this
        // order's row in the order list.
        String sn = pay.getStringExtra("out_trade_no");
        assertEquals("http://pay.games.example/wx/" + sn, pay.getStringExtra("wx_url"));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, pay.getIntExtra("orientation", -1));

        click(order.findViewById(R.id.rb_ptbpay));
        click(order.findViewById(R.id.btn_pay));
        // Paying with platform coins deducts the 40.0 quote, so the balance is expected to drop by
        // 40.00.
        waitForToast("恭喜您充值成功!");
        BigDecimal after = before.subtract(new BigDecimal("40.00"));
        balance(home, after.toPlainString());
        click(home, R.id.rb_me);  // the recharge screen shows the same balance
        click(nextActivity(), R.id.tv_me_btnToPtb);
        // compareTo ignores scale, so a balance shown as 40.0 and one shown as 40.00 compare as
        // equal.
        assertEquals(0, new BigDecimal(text(nextActivity(), R.id.tv_ptb_yue)).compareTo(after));

        // the account is now first-charged: a second first charge is refused
        click(detail, R.id.btn_order);
        waitForToast("该游戏账号已经首充过!请使用原皮皮手游账号进行续充!");

        // a new account's dialog pays by the Alipay it shows checked, not by the coins chosen before
        click(order.findViewById(R.id.ibtn_close));
        type(detail, R.id.et_account, newAccount());
        click(detail, R.id.btn_order);
        click(waitForDialog(R.id.btn_pay).findViewById(R.id.btn_pay));
        waitForToast("支付已取消");

        click(home, R.id.rb_me);
        click(nextActivity(), R.id.tv_order_detail);
        Activity orders = nextActivity();
        row(orders.findViewById(R.id.l_recyclerView), "已完成");  // the first tab's reply, before another tab's
        // This tab lists the order that was left unpaid through the rb_wxpay route, found by its
        // number sn and shown as waiting for delivery.
        click(orders, R.id.tv_unaccpect);
        View row = row(orders.findViewById(R.id.l_recyclerView), sn);
        assertTrue(hasText(row, "等待发货"));
    }

    @Test
    public void claimGiftCodeCopiesItOrShowsTheRefusal() {
        HomeActivity home = startHome();
        // A freshly registered user has claimed nothing yet, so the first claim must succeed.
        registerFreshUser(home);
        Activity detail = openDetail(home, "龙域传说", "云海");
        click(detail, R.id.tv_btn_gift);
        View newbie = row(detail.findViewById(R.id.rlv_gift), "新手礼包");
        click(newbie.findViewById(R.id.btn_get));
        waitForToast("领取成功!礼包码已复制到粘贴板,请尽快使用.");
        // The claimed code is copied to the clipboard and matches QF501A0 followed by one digit.
        assertTrue(clipboard().matches("QF501A0\\d"));
        click(newbie.findViewById(R.id.btn_get));
        waitForToast("您已领取过该礼包");
        // This gift has no codes left, so its claim is refused with a different toast than a
        // repeat claim.
        click(row(detail.findViewById(R.id.rlv_gift), "豪华礼包").findViewById(R.id.btn_get));
        waitForToast("礼包已领完");
    }

    @Test
    public void myGiftsListClaimedCodesAndCopyThem() {
        HomeActivity home = startHome();
        registerFreshUser(home);
        Activity detail = openDetail(home, "萌宠大作战", "星辰");
        click(detail, R.id.tv_btn_gift);
        click(row(detail.findViewById(R.id.rlv_gift), "新手礼包").findViewById(R.id.btn_get));
        waitForToast("领取成功!礼包码已复制到粘贴板,请尽快使用.");
        String code = clipboard();

        click(home, R.id.rb_me);
        click(nextActivity(), R.id.tvBtnMeMyGift);
        Activity gifts = nextActivity();
        assertEquals("我的礼包", text(gifts, R.id.header_title));
        View row = row(gifts.findViewById(R.id.rlv), code);
        assertTrue(hasText(row, "萌宠大作战新手礼包"));
        assertTrue(hasText(row, "领取日期:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The clipboard is emptied first, so the equality below proves that btn_copy wrote the
        // code again.
        clipboardManager().setPrimaryClip(ClipData.newPlainText(null, ""));
        click(row.findViewById(R.id.btn_copy));
        waitForToast("礼包兑换码已复制到粘贴板.");
        assertEquals(code, clipboard());
    }

    @Test
    public void myGiftsFailureEndsTheLoadingAndSaysSo() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        // Only the my_card request fails, so login and navigation still work and just the gift
        // list's load fails.
        server.fail("my_card");
        click(home, R.id.rb_me);
        click(nextActivity(), R.id.tvBtnMeMyGift);
        BaseActivity gifts = nextActivity();
        waitForToast("请求失败!");
        assertFalse(gifts.isLoading());
    }

    @Test
    public void downloadGameQueuesItAndOpensMyGames() throws Exception {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "龙域传说", "云海");
        assertEquals("下载", text(detail, R.id.btn_download));
        click(detail, R.id.btn_download);
        waitForToast("已加入下载队列");
        assertEquals("我的游戏", text(detail, R.id.btn_download));
        Activity myGames = nextActivity();
        assertEquals("我的游戏", text(myGames, R.id.header_title));
        row(myGames.findViewById(R.id.rlv_my_game), "龙域传说");

        // The file name joins the platform, 版- and the game name; the same pattern appears in the
        // BT download test.
        File apk = new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "云海版-龙域传说.apk");
        // Waiting for the exact length of 4096 bytes means the file has been written in full
        // before its contents are read.
        waitFor(() -> apk.length() == 4096);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8)
                .startsWith("local stand-in package: 云海版-龙域传说 (gu_id 2101)"));

        // A second press finds the game already queued, shows a toast and still opens my games.
        click(detail, R.id.btn_download);
        waitForToast("该游戏已存在下载列表");
        assertEquals("我的游戏", text(nextActivity(), R.id.header_title));
    }

    @Test
    public void startH5GameOpensItsPage() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "萌宠大作战", "H5");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_h5_plate).getVisibility());
        assertEquals("H5", text(detail, R.id.tv_h5_plate));
        assertEquals("休闲 | 无需下载", text(detail, R.id.tv_type));
        // For an H5 build the button reads 开始 and starts a web page instead of a download.
        assertEquals("开始", text(detail, R.id.btn_download));
        click(detail, R.id.btn_download);
        Activity game = nextActivity();
        assertTrue(game instanceof H5WebActivity);
        assertEquals("萌宠大作战", text(game, R.id.header_title));
        // The page URL carries gameid 104 for this H5 game.
        assertEquals("http://api.games.example/index.php/Index/gameinfo/gameid/104",
                shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void myGamesListDownloadsAndChargeOpensTheDetail() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        click(openDetail(home, "铁血雄师", "星辰"), R.id.btn_download);
        waitForToast("已加入下载队列");
        // This consumes the my-games screen that the download opened, so the next nextActivity
        // calls return screens from the later clicks.
        nextActivity();

        click(home, R.id.rb_me);
        click(nextActivity(), R.id.tv_my_game);
        row(nextActivity().findViewById(R.id.rlv_my_game), "铁血雄师");

        // The home footer icon is a second route to the same my-games list, and its rows also show
        // the platform label.
        click(home, R.id.iv_footer_my_game);
        Activity myGames = nextActivity();
        View row = row(myGames.findViewById(R.id.rlv_my_game), "铁血雄师");
        assertTrue(hasText(row, "策略 | 346.5MB"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_android_plate).getVisibility());
        assertEquals("星辰", ((TextView) row.findViewById(R.id.tv_android_plate)).getText().toString());
        click(row.findViewById(R.id.btn_charge));
        Activity detail = nextActivity();
        waitFor(() -> text(detail, R.id.tv_name).equals("铁血雄师"));
    }

    @Test
    public void discountExplanationFaqAndContactService() {
        HomeActivity home = startHome();
        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "龙域传说", "星辰");
        click(detail, R.id.iv_zk_des);
        Dialog des = waitForDialog(R.id.btn_know);
        click(des.findViewById(R.id.btn_know));
        assertFalse(des.isShowing());

        String[] questions = detail.getResources().getStringArray(R.array.questions);
        String[] answers = detail.getResources().getStringArray(R.array.answers);
        RecyclerView faq = detail.findViewById(R.id.rlv_question);
        // Expanding one question collapses the one open before, so at most one answer is shown at
        // a time.
        click(row(faq, questions[0]).findViewById(R.id.tv_header));
        assertTrue(answerShown(row(faq, questions[0]), answers[0]));
        click(row(faq, questions[1]).findViewById(R.id.tv_header));
        assertTrue(answerShown(row(faq, questions[1]), answers[1]));
        assertFalse(answerShown(row(faq, questions[0]), answers[0]));

        click(detail, R.id.btn_kefu);
        Intent qq = startedIntent();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The customer-service button starts a VIEW intent for this chat URI with a fixed account
        // number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", qq.getDataString());
    }

    @Test
    public void detailChecksAndRefusals() {
        // logged out (the home popup opens a detail): the game is not asked for
        HomeActivity home = startHome();
        // The test waits until Hawk stores the main_active key, since the second startHome is
        // expected to show the popup whose tv_download button opens a detail screen.
        waitFor(() -> Hawk.contains("main_active"));
        startHome();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download));
        Activity loggedOut = nextActivity();
        waitForToast("请登录之后再试.");
        // While logged out the game is not fetched, so the name stays empty.
        assertEquals("", text(loggedOut, R.id.tv_name));
        type(loggedOut, R.id.et_account, newAccount());
        click(loggedOut, R.id.btn_order);  // no order, no crash

        logIn(home, PHONE, PASSWORD);
        Activity detail = openDetail(home, "风云武林", "星辰");
        click(detail, R.id.btn_history_account);
        // A game with no charged accounts offers no history list and only shows a toast.
        waitForToast("没有可用的历史账号！");
        click(detail, R.id.btn_order);
        waitForToast("请输入你要充值的游戏账号");

        type(detail, R.id.et_account, newAccount());
        type(detail, R.id.et_mount, "100000");
        // 100000 at the 3.5折 rate is 100000 × 0.35 = 35000.0, above the user's coin balance.
        waitFor(() -> text(detail, R.id.tv_pay_money).equals("35000.0元"));
        click(detail, R.id.btn_order);
        Dialog order = waitForDialog(R.id.btn_pay);
        click(order.findViewById(R.id.rb_ptbpay));
        click(order.findViewById(R.id.btn_pay));
        waitForToast("平台币余额不足");
    }

    @Test
    public void failedRequestsEndTheLoading() {
        HomeActivity home = startHome();
        // Set right after startHome, before the failing requests this test provokes.
        failOnCrash();
        logIn(home, PHONE, PASSWORD);
        // Making the ghgoods request fail leaves the detail screen opened next without game info.
        server.fail("ghgoods");
        click(row(home.findViewById(R.id.rlv_import), "龙域传说"));
        click(row(nextActivity().findViewById(R.id.rlv), "云海"));
        Activity empty = nextActivity();
        waitForToast("请求失败!");
        assertFalse(((BaseActivity) empty).isLoading());
        type(empty, R.id.et_account, newAccount());  // no game info: no check, no crash

        server.fail("create_order");
        Activity detail = openDetail(home, "龙域传说", "云海");
        type(detail, R.id.et_account, newAccount());
        type(detail, R.id.et_mount, "100");
        click(detail, R.id.btn_order);
        // A failed create_order shows no dialog, so the only sign to wait for is the loading state
        // ending.
        waitFor(() -> !((BaseActivity) detail).isLoading());
        server.fail("pay");
        // Clearing toasts keeps the earlier failure toast from satisfying the wait for the pay
        // failure.
        ShadowToast.reset();
        click(detail, R.id.btn_order);
        click(waitForDialog(R.id.btn_pay).findViewById(R.id.btn_pay));
        waitForToast("请求失败!");
        assertFalse(((BaseActivity) detail).isLoading());
    }

    // ---- helpers

    /** Home → the recommended list → the game's client list → the build of that platform. */
    private static Activity openDetail(HomeActivity home, String game, String plate) {
        click(row(home.findViewById(R.id.rlv_import), game));
        Activity builds = nextActivity();
        click(row(builds.findViewById(R.id.rlv), plate));
        Activity detail = nextActivity();
        // Waiting for the game name confirms the detail reply has been applied to this screen.
        waitFor(() -> text(detail, R.id.tv_name).equals(game));
        // both opening quotes (amount 1) have arrived, so none lands after a test's own quote
        waitFor(() -> rated(text(detail, R.id.tv_sczk)) && rated(text(detail, R.id.tv_xczk)));
        return detail;
    }

    private static boolean rated(String label) {
        // A label counts as rated once it is non-empty and not at zero, so a label containing
        // :0.0折 still counts as waiting.
        return !label.isEmpty() && !label.contains(":0.0折");
    }

    /** The balance the user centre shows; with expected, waits until it shows that. */
    private static String balance(HomeActivity home, String expected) {
        click(home, R.id.rb_me);
        Activity me = nextActivity();
        waitFor(() -> {
            String shown = text(me, R.id.tv_me_ptb_less);
            // compareTo rather than equals lets 40.0 and 40.00 match. A non-numeric shown text
            // makes new BigDecimal throw.
            return !shown.isEmpty() && (expected == null || new BigDecimal(shown).compareTo(new BigDecimal(expected)) == 0);
        });
        return text(me, R.id.tv_me_ptb_less);
    }

    private static String newAccount() {
        // Base-36 of a random non-negative int gives short names; for example 35 becomes t11-z.
        return "t11-" + Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    private static boolean answerShown(View row, String answer) {
        ExpandableLayoutItem item = row.findViewById(R.id.eli);
        // True only when the expandable item's content is visible and contains the answer text
        // somewhere in its view tree.
        return item.getContentLayout().getVisibility() == View.VISIBLE && hasText(item.getContentLayout(), answer);
    }

    /** Waits for the list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // A one-slot array lets the lambda hand the found view back, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only children that are currently laid out are searched, and the first match in
                // child order wins.
                if (hasText(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean hasText(View v, String text) {
        // The text must match the whole label exactly. EditText is a TextView, so typed fields
        // count too; ViewGroups are searched depth-first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
