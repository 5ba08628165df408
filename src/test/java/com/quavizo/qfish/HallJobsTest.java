/*
 * Robolectric tests that drive the app from home into the game hall, rank, server schedule, client
 * list, gift search and customer-service screens, then check the rows that the test `server`
 * answers with. Private helpers open the hall, open a client list, read a row's text and tap a row
 * by its text. Each test starts its own home activity through `startHome`, so no screen carries
 * over between tests. The failure tests first make named endpoints fail through
 * `server.fail(...)`. They then call `server.fail()` with no names before the retry that must
 * bring a page, so that order of calls matters.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.activity.HomeActivity;
import com.quavizo.qfish.ui.fragment.DetailFragment;
import com.quavizo.qfish.ui.fragment.LoginFragment;
import com.quavizo.qfish.utils.UserUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 10: game hall, ranks, server schedule, client list, gift search, customer service. */
public class HallJobsTest extends AppTest {

    /** Taps the shown row whose view {@code id} reads {@code text}. */
    private static void tapRow(RecyclerView rv, int id, String text) {
        click(child(rv, id, text));
    }

    /**
     * Reads the view `id` inside the `row`-th laid-out child after idling, so pending adapter
     * updates are drawn first. `row` counts children on screen, not adapter positions. In the hall
     * list child 0 is the refresh header, so the first game is at child 1.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        idle();
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The client list a tap opened: its title once the game's builds arrived. */
    private static Activity clientList() {
        Activity list = nextActivity();
        RecyclerView rv = list.findViewById(R.id.rlv);
        // The rows arrive only after the builds request answers. Callers therefore read the header
        // title from the returned activity only after this wait.
        waitFor(() -> rows(rv) > 0);
        return list;
    }

    private static Activity openHall(HomeActivity home) {
        // The hall button on home starts a separate activity rather than switching in place, hence
        // `nextActivity`.
        click(home, R.id.rb_hall);
        Activity hall = nextActivity();
        RecyclerView rv = hall.findViewById(R.id.rlv);
        // Twelve is the first page size that the hall tests rely on. Scrolling to the end brings
        // the list to 24, and a pull-down brings it back to 12.
        waitFor(() -> rows(rv) == 12);
        return hall;
    }

    @Test
    public void hallListsPagesRefreshesAndSwitchesMobileAndH5() {
        HomeActivity home = startHome();
        Activity hall = openHall(home);
        RecyclerView rv = hall.findViewById(R.id.rlv);
        assertEquals("龙域传说", names(rv).get(0));
        assertEquals("角色扮演", rowText(rv, 1, R.id.tv_type)); // row 0 is the refresh header
        assertEquals("3.5折", rowText(rv, 1, R.id.btn_zk));

        // The first scroll asks for page two, which adds 12 rows for a total of 24. The second
        // scroll finds nothing more, so the no-more-data toast shows and the count stays at 24.
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 24);
        scrollToEnd(rv);
        waitForToast("没有更多数据了.");
        assertEquals(24, rows(rv));

        // The pull-down reloads from page one and drops page two, which leaves 12 rows.
        pullDown(rv);
        waitFor(() -> rows(rv) == 12);

        // The H5 button swaps in six H5 games in the order the server gives them. The mobile
        // button then restores the 12-row first page.
        click(hall, R.id.rb_h5);
        waitFor(() -> rows(rv) == 6);
        assertEquals(Arrays.asList("萌宠大作战", "三国烽火", "天空之城", "魔法学院", "灵宠物语", "深海迷踪"), names(rv));
        click(hall, R.id.rb_mobile);
        waitFor(() -> rows(rv) == 12);

        click(hall, R.id.header_back);
        assertTrue(hall.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void hallFiltersByPlatformGenreLetterAndKeyword() {
        HomeActivity home = startHome();
        Activity hall = openHall(home);
        RecyclerView rv = hall.findViewById(R.id.rlv);
        RecyclerView grid = hall.findViewById(R.id.rlv_type);

        // `rb_zk` fills the shared grid `rlv_type` with platform names, read from `tv_name`. The
        // genre and letter buttons refill the same grid with their own items, which are tapped
        // through `R.id.tv`.
        click(hall, R.id.rb_zk);
        assertEquals(Arrays.asList("星辰平台", "云海平台", "青木平台", "H5游戏"), names(grid));
        tapRow(grid, R.id.tv_name, "云海平台");
        waitFor(() -> names(rv).equals(Arrays.asList("龙域传说", "剑影江湖", "仙途问道")));

        // five casual games fill more than this screen; the next page keeps the genre
        click(hall, R.id.rb_type);
        tapRow(grid, R.id.tv, "休闲");
        waitFor(() -> rows(rv) == 5);
        assertEquals("萌宠大作战", names(rv).get(0));
        scrollToEnd(rv);
        waitForToast("没有更多数据了.");
        assertEquals(5, rows(rv));

        // Each letter choice needs the letter panel opened again. The "X" entry filters the list
        // to two games, and the "全部" (all) entry restores the full 12-row page.
        click(hall, R.id.rb_zm);
        tapRow(grid, R.id.tv, "X");
        waitFor(() -> names(rv).equals(Arrays.asList("星海战纪", "仙途问道")));
        click(hall, R.id.rb_zm);
        tapRow(grid, R.id.tv, "全部");
        waitFor(() -> rows(rv) == 12);

        // A keyword search replaces the list with only the matching names, in the order the server
        // gives them.
        type(hall, R.id.et_header, "卡牌");
        click(hall, R.id.header_search);
        waitFor(() -> names(rv).equals(Arrays.asList("卡牌风暴", "幻想卡牌")));

        // Choosing the H5 platform in the grid also checks the H5 radio button, so the platform
        // choice and the mobile/H5 switch stay in step.
        click(hall, R.id.rb_zk);
        tapRow(grid, R.id.tv_name, "H5游戏");
        assertTrue(((RadioButton) hall.findViewById(R.id.rb_h5)).isChecked());
        waitFor(() -> rows(rv) == 6);
        assertEquals("萌宠大作战", names(rv).get(0));

        // Tapping a hall row opens that game's client list, which is titled with the game's name.
        tapRow(rv, R.id.tv_name, "萌宠大作战");
        assertEquals("萌宠大作战", text(clientList(), R.id.header_title));
    }

    @Test
    public void ranksListNewAndHotGamesAndOpenAGame() {
        HomeActivity home = startHome();
        click(home, R.id.tv_btn_rank);
        Activity rank = nextActivity();
        RecyclerView newRows = rank.findViewById(R.id.rlv_new);
        RecyclerView hotRows = rank.findViewById(R.id.rlv_download);
        // The two rank lists fill from separate requests, so the wait needs both to be non-empty
        // before any assertion. The top three games are separate text views, not list rows.
        waitFor(() -> rows(newRows) > 0 && rows(hotRows) > 0);
        assertEquals("排行榜", text(rank, R.id.header_title));
        assertEquals(Arrays.asList("爆裂消除", "逆天修罗", "风云武林"), Arrays.asList(
                text(rank, R.id.tv_game1), text(rank, R.id.tv_game2), text(rank, R.id.tv_game3)));
        assertEquals("4.5折", text(rank, R.id.tv_zk1));
        // The new list holds 17 rows. Its first row is not one of the three podium names, so the
        // podium views and the list are checked separately.
        assertEquals(17, rows(newRows));
        assertEquals("深海迷踪", names(newRows).get(0));

        // The hot tab only flips visibility between the two containers. Its list already filled
        // during the wait above, so no new wait is needed.
        click(rank, R.id.rb_down);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_download).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.ll_new).getVisibility());
        assertEquals(Arrays.asList("王者征途", "逆天修罗", "御剑长歌"), Arrays.asList(
                text(rank, R.id.tv_down_game1), text(rank, R.id.tv_down_game2), text(rank, R.id.tv_down_game3)));
        assertEquals(17, rows(hotRows));
        // Tapping a hot row opens that game's client list, as a hall row does.
        tapRow(hotRows, R.id.tv_name, "风云武林");
        assertEquals("风云武林", text(clientList(), R.id.header_title));

        click(rank, R.id.header_back);
        assertTrue(rank.isFinishing());
    }

    @Test
    public void serverScheduleListsTodayAndTomorrow() {
        HomeActivity home = startHome();
        click(home, R.id.rb_server);
        Activity server = nextActivity();
        RecyclerView today = server.findViewById(R.id.rlv_server_today);
        RecyclerView tomorrow = server.findViewById(R.id.rlv_server_tomorrow);
        // Only today's list is awaited. Tomorrow's count is read right after with no wait of its
        // own, so both lists are expected to fill from the same answer.
        waitFor(() -> rows(today) > 0);
        assertEquals("开服表", text(server, R.id.header_title));
        // The date headers use the device's current date in ISO form (`LocalDate.toString`),
        // followed by a today or tomorrow suffix.
        assertEquals(LocalDate.now() + "(今天)", text(server, R.id.tv_today));
        assertEquals(LocalDate.now().plusDays(1) + "(明天)", text(server, R.id.tv_tomorrow));
        assertEquals(10, rows(today));
        assertEquals(8, rows(tomorrow));
        assertEquals(Arrays.asList("龙域传说", "双线100服", "09:00"), Arrays.asList(rowText(today, 0, R.id.tv_name),
                rowText(today, 0, R.id.tv_servername), rowText(today, 0, R.id.tv_servertime)));
        assertEquals(Arrays.asList("御剑长歌", "双线200服", "09:00"), Arrays.asList(rowText(tomorrow, 0, R.id.tv_name),
                rowText(tomorrow, 0, R.id.tv_servername), rowText(tomorrow, 0, R.id.tv_servertime)));

        // Tapping a schedule row by its server name still opens that game's client list.
        tapRow(tomorrow, R.id.tv_servername, "双线200服");
        assertEquals("御剑长歌", text(clientList(), R.id.header_title));
    }

    @Test
    public void clientListShowsBuildsAndOpensDetailOnlyWhenLoggedIn() {
        HomeActivity home = startHome();
        Activity hall = openHall(home);
        tapRow(hall.findViewById(R.id.rlv), R.id.tv_name, "萌宠大作战");
        Activity client = clientList();
        RecyclerView rv = client.findViewById(R.id.rlv);
        assertEquals("萌宠大作战", text(client, R.id.header_title));
        // This game has two builds. Row 0 is an Android build showing its platform label, and row
        // 1 is an H5 build showing the H5 label. Each row shows exactly one of the two labels and
        // hides the other.
        assertEquals(2, rows(rv));
        // The type line joins the genre and the size with " | ".
        assertEquals("休闲 | 191.5MB", rowText(rv, 0, R.id.tv_type));
        assertEquals("5.0折", rowText(rv, 0, R.id.btn_zk));
        assertEquals("星辰", rowText(rv, 0, R.id.tv_android_plate));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_android_plate).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_h5_plate).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_h5_plate).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_android_plate).getVisibility());

        // Opening a build's detail needs a login. While logged out, the tap shows a toast and
        // opens the login screen instead.
        click(rv.getChildAt(1));
        waitForToast("请登录后再试吧!");
        Activity login = nextActivity();
        assertTrue(screen(login) instanceof LoginFragment);
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        // `isLogin` turns true once the login answer is handled. The client list is still at hand
        // afterwards, so the same row is tapped again.
        waitFor(UserUtils::isLogin);

        click(rv.getChildAt(1));
        assertTrue(screen(nextActivity()) instanceof DetailFragment);
    }

    @Test
    public void giftSearchListsGamesWithGiftsPagesSearchesAndRefreshes() {
        HomeActivity home = startHome();
        click(home, R.id.tv_btn_gift);
        Activity gift = nextActivity();
        RecyclerView rv = gift.findViewById(R.id.rlv_gift);
        // Gift search pages 12 at a time as well, but its second page adds only two rows, for 14
        // in all.
        waitFor(() -> rows(rv) == 12);
        assertEquals("龙域传说", names(rv).get(0));
        // The discount sits on the gift row's own button `btn_get` and is read at child 1, as in
        // the hall.
        assertEquals("3.5折", rowText(rv, 1, R.id.btn_get));

        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 14);

        type(gift, R.id.et_header, "魔法");
        click(gift, R.id.header_search);
        waitFor(() -> names(rv).equals(Arrays.asList("魔法学院")));

        // The pull-down drops the keyword result and returns to the unfiltered first page, whose
        // first game is then tapped.
        pullDown(rv);
        waitFor(() -> rows(rv) == 12);
        tapRow(rv, R.id.tv_name, "龙域传说");
        assertEquals("龙域传说", text(clientList(), R.id.header_title));
    }

    @Test
    public void customerServiceListsContactsAndOpensQqChat() {
        HomeActivity home = startHome();
        // No home button is used here. The customer-service screen is started by its fragment name
        // through `CommonActivity`, with an empty bundle.
        CommonActivity.startFragmentInActivity(home, "KefuFragment", new Bundle());
        Activity kefu = nextActivity();
        RecyclerView rv = kefu.findViewById(R.id.recyclerView_qq);
        waitFor(() -> rows(rv) == 2);
        assertEquals("联系客服", text(kefu, R.id.header_title));
        assertEquals(Arrays.asList("客服小鱼", "客服小海"), texts(rv, R.id.tv_qq_name));
        // The number shows inside full-width parentheses, while the chat intent below carries the
        // bare number as `uin`.
        assertEquals("（100000002）", rowText(rv, 0, R.id.tv_qq_number));

        // The row's operation view fires an `ACTION_VIEW` intent with the chat URI. Robolectric
        // records the intent without resolving it, so no handler app is needed.
        click(rv.getChildAt(0).findViewById(R.id.tv_operation));
        Intent chat = startedIntent();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000002", chat.getDataString());
    }

    @Test
    public void blankKeywordsAreRefusedAndUnmatchedOnesEmptyTheList() {
        HomeActivity home = startHome();
        Activity hall = openHall(home);
        RecyclerView rv = hall.findViewById(R.id.rlv);
        type(hall, R.id.et_header, "   ");
        // `performClick` is called directly, so the main looper is not idled before the check
        // below. A loading dialog would still be showing at that point if the blank keyword had
        // sent a query.
        hall.findViewById(R.id.header_search).performClick();
        // a query shows "加载中..." until its answer is handled on this (not yet idled) thread
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        // After idling, the list still has its 12 rows, so the blank keyword changed nothing.
        assertEquals(12, rows(rv));
        type(hall, R.id.et_header, "无此游戏");
        click(hall, R.id.header_search);
        // An unmatched keyword empties the list rather than keeping the old rows.
        waitFor(() -> rows(rv) == 0);

        click(home, R.id.tv_btn_gift);
        Activity gift = nextActivity();
        RecyclerView gifts = gift.findViewById(R.id.rlv_gift);
        waitFor(() -> rows(gifts) == 12);
        type(gift, R.id.et_header, "  ");
        click(gift, R.id.header_search);
        // The gift screen refuses a blank keyword with a toast and keeps its 12 rows.
        waitForToast("请输入关键字...");
        assertEquals(12, rows(gifts));
        type(gift, R.id.et_header, "无此游戏");
        click(gift, R.id.header_search);
        waitFor(() -> rows(gifts) == 0);
    }

    /** Home → gift search, once its first page is shown. */
    private static BaseActivity openGifts() {
        click(startHome(), R.id.tv_btn_gift);
        BaseActivity gift = nextActivity();
        waitFor(() -> rows(gift.findViewById(R.id.rlv_gift)) == 12);
        return gift;
    }

    /** A failed refresh and a failed next page each end their loading; the next try brings the page. */
    private static void failuresLoseNoPage(BaseActivity a, RecyclerView rv, String api, int rowsThen) {
        // `fail(api)` makes only the named endpoint fail, so the pull-down refresh and the first
        // next-page request both fail. Each wait is on `isLoading` rather than on rows, which
        // checks that a failure still ends the loading.
        server.fail(api);
        pullDown(rv);
        waitFor(() -> !a.isLoading());
        scrollToEnd(rv);
        waitFor(() -> !a.isLoading());
        // With the failures cleared, the next scroll must bring page two. `rowsThen` is the total
        // after it: 24 for the hall and 14 for gifts. That total shows the failed tries neither
        // lost page one nor skipped a page.
        server.fail();
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == rowsThen);
    }

    @Test
    public void hallFailuresEndTheLoadingAndLoseNoPage() {
        HomeActivity home = startHome();
        // The hall's very first load fails, so the list starts empty.
        server.fail("gamecenter");
        click(home, R.id.rb_hall);
        BaseActivity hall = nextActivity();
        RecyclerView rv = hall.findViewById(R.id.rlv);
        waitFor(() -> !hall.isLoading());
        click(hall, R.id.rb_type); // no genre or platform list yet: the panels open empty
        click(hall, R.id.rb_zk);
        server.fail();
        pullDown(rv);
        // With the failures cleared, a pull-down fills page one, which is the starting point that
        // `failuresLoseNoPage` expects.
        waitFor(() -> rows(rv) == 12);
        failuresLoseNoPage(hall, rv, "gamecenter", 24);
    }

    @Test
    public void giftSearchFailuresEndTheLoadingAndLoseNoPage() {
        BaseActivity gift = openGifts();
        // Gift search uses its own endpoint name, and 14 is its two-page total.
        failuresLoseNoPage(gift, gift.findViewById(R.id.rlv_gift), "cardgamelist", 14);
    }

    @Test
    @Config(qualifiers = "w360dp-h210dp-xhdpi")
    public void giftSearchNextPageKeepsTheKeyword() {
        BaseActivity gift = openGifts();
        RecyclerView rv = gift.findViewById(R.id.rlv_gift);
        type(gift, R.id.et_header, "剑");
        click(gift, R.id.header_search);
        waitFor(() -> rows(rv) == 2);
        scrollToEnd(rv); // two rows fill this screen: the next page is asked for
        waitFor(() -> !gift.isLoading());
        // The next page must carry the keyword. Unfiltered rows would raise the count, so the
        // count staying at 2 shows the search was kept.
        assertEquals(2, rows(rv));
    }

    @Test
    public void failedListsEndTheLoadingAndSaySo() {
        HomeActivity home = startHome();
        // The five endpoints fail together, so each screen opened below meets its first request
        // failing.
        server.fail("newgamelist", "hotgamelist", "kefu", "kaifubiao", "ghgameurllist");
        click(home, R.id.tv_btn_rank);
        BaseActivity rank = nextActivity();
        waitFor(() -> !rank.isLoading());

        CommonActivity.startFragmentInActivity(home, "KefuFragment", new Bundle());
        BaseActivity kefu = nextActivity();
        waitForToast("请求失败!");
        assertFalse(kefu.isLoading());

        // The toasts are reset so the schedule's failure toast can't be matched by the identical
        // one that customer service showed earlier.
        ShadowToast.reset();
        click(home, R.id.rb_server);
        BaseActivity schedule = nextActivity();
        waitForToast("请求失败!");
        assertFalse(schedule.isLoading());

        // The hall list still loads here. The client list opened from it only has to end its
        // loading, because its request is among those that fail.
        Activity hall = openHall(home);
        tapRow(hall.findViewById(R.id.rlv), R.id.tv_name, "萌宠大作战");
        BaseActivity clients = nextActivity();
        waitFor(() -> !clients.isLoading());
    }
}
