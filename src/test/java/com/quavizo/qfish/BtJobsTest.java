/*
 * Robolectric tests that drive the BT game screens through their views: home, then hall, then the
 * BT list, and from a list row on to the detail, news, download and reward-request screens. The
 * helpers openBtList, openDetail and openRewardForm chain those clicks, and each returns the
 * activity that the last click started. Each test therefore begins from a freshly shown first
 * page. The tests compare row names, label texts and toasts with the server's data. They use the
 * shared server object inherited from AppTest to make named requests fail and to read the reward
 * requests it received.
 */
package com.quavizo.qfish;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 14: the BT ("变态服") games — list, detail, news, download and reward request. */
public class BtJobsTest extends AppTest {

    /** The rows the screen shows first: the start of page 1 in the server's order. */
    private static final List<String> FIRST = expect("烈焰传奇", "沙城霸业", "九天仙缘", "云中仙侠", "卡牌大乱斗", "魔卡幻想", "赤壁风云");

    /** Home → hall → "BT": the BT list screen once its first page is shown. */
    private static Activity openBtList() {
        click(startHome(), R.id.rb_hall);
        click(nextActivity(), R.id.btn_bt);
        Activity bt = nextActivity();
        // The first page arrives asynchronously, so this waits until at least one row name is
        // shown; callers that read names(list) at once would otherwise see an empty list.
        waitFor(() -> !names(list(bt)).isEmpty());
        return bt;
    }

    /** List → the row of the game: its detail screen. */
    private static Activity openDetail(String game) {
        Activity bt = openBtList();
        click(row(list(bt), game));
        return nextActivity();
    }

    private static RecyclerView list(Activity bt) {
        return bt.findViewById(R.id.lrlv);
    }

    private static View row(RecyclerView list, String name) {
        // A row is found by the text of its tv_name view, through AppTest's child helper, so the
        // name must match the shown text exactly.
        return child(list, R.id.tv_name, name);
    }

    private static List<String> expect(String... names) {
        // The result is compared with names(...) through List.equals, so order matters; with no
        // arguments it gives the empty list that an empty search result is checked against.
        return Arrays.asList(names);
    }

    private static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as hidden; an id missing from the layout makes
        // findViewById return null and this throw.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void btGameList_showsGamesAndFiltersThem() {
        Activity bt = openBtList();
        RecyclerView list = list(bt);
        assertEquals(FIRST, names(list));
        View first = row(list, "烈焰传奇");
        assertEquals("传奇 | 150MB", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("烈焰传奇变态版，上线即送VIP，元宝无限领取。", ((TextView) first.findViewById(R.id.tv_des)).getText().toString());
        // The icon loads after the row is bound, so its drawable is awaited rather than asserted.
        waitFor(() -> ((ImageView) first.findViewById(R.id.iv)).getDrawable() != null);

        // The rb_new tab reorders the same data, so its whole expected list is awaited in place of
        // FIRST.
        click(bt, R.id.rb_new);
        waitFor(() -> names(list).equals(expect("霸业三国", "大唐豪侠", "王者征途", "风云剑侠", "天龙战歌", "群雄逐鹿", "赤壁风云")));

        click(bt, R.id.rb_zm);
        RecyclerView menu = bt.findViewById(R.id.rlv_menu);
        assertTrue(shown(bt, R.id.rlv_menu));
        assertEquals(27, menu.getAdapter().getItemCount());
        click(child(menu, R.id.tv, "S"));
        waitFor(() -> names(list).equals(expect("沙城霸业")));
        // Picking a menu entry both filters the list and closes the menu; it has to be opened
        // again with rb_zm before the next pick.
        assertFalse(shown(bt, R.id.rlv_menu));
        click(bt, R.id.rb_zm);
        click(child(menu, R.id.tv, "全部"));
        // Choosing 全部 drops the letter filter and restores exactly the rows of the unfiltered
        // first page.
        waitFor(() -> names(list).equals(FIRST));

        click(bt, R.id.rb_type);
        // The same rlv_menu view is reused for the type filter, now with a different adapter
        // count.
        assertEquals(4, menu.getAdapter().getItemCount());
        click(child(menu, R.id.tv, "卡牌"));
        waitFor(() -> names(list).equals(expect("卡牌大乱斗", "魔卡幻想")));

        // The surrounding spaces are expected to be ignored: the two games whose names contain 仙
        // are the result.
        type(bt, R.id.et_header, " 仙 ");
        click(bt, R.id.header_search);
        waitFor(() -> names(list).equals(expect("九天仙缘", "云中仙侠")));
        type(bt, R.id.et_header, "无双");  // no match: the list empties
        click(bt, R.id.header_search);
        // The empty result is reported by the same end-of-list toast that paging shows.
        waitForToast("没有更多变态服游戏了");
        assertEquals(expect(), names(list));
    }

    @Test
    public void btGameList_pagesToTheEndAndPullDownStartsOver() {
        Activity bt = openBtList();
        RecyclerView list = list(bt);
        // Page 1 holds 12 rows and the second scroll adds only one, so page 2 ends the data at 13
        // rows.
        assertEquals(12, rows(list));
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13); // page 2 appended after page 1
        scrollToEnd(list);
        // A third page is asked for but yields nothing, so only the toast appears and the count
        // stays 13.
        waitForToast("没有更多变态服游戏了");
        assertEquals(13, rows(list));
        // The last three rows come from the end of page 1 and from page 2, in the server's order.
        assertEquals(expect("王者征途", "大唐豪侠", "霸业三国"), names(list).subList(names(list).size() - 3, names(list).size()));

        pullDown(list);
        waitFor(() -> rows(list) == 12); // page 1 again, in place of the list
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13);
        // Scrolling to the last adapter position and settling lays out the appended last row, so
        // that its name is among those checked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(list);
        assertTrue(names(list).contains("霸业三国"));
    }

    @Test
    public void btGameList_aFailedRefreshEndsAndAFailedPageIsAskedAgain() {
        Activity bt = openBtList();
        RecyclerView list = list(bt);
        // Only the named btgamelist request is made to fail, so both the refresh and the page-2
        // request triggered below fail.
        server.fail("btgamelist");
        pullDown(list);
        waitFor(() -> list.getChildAt(0).getVisibility() == View.GONE); // the refresh header closes
        scrollToEnd(list);
        // A failed page changes nothing visible, so the test can only wait a fixed 1.5 seconds for
        // that reply before it changes the server again.
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered); // page 2 fails meanwhile
        // After fail() is called without a name, another scroll to the end must still load page 2
        // and reach 13 rows, which shows the failed page was not counted as loaded.
        server.fail();
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13);
    }

    @Test
    public void btGameDetail_showsTheGameAndSwitchesPanels() {
        Activity detail = openDetail("烈焰传奇");
        assertEquals("游戏详情", text(detail, R.id.header_title));
        assertEquals("烈焰传奇", text(detail, R.id.tv_name));
        assertEquals("传奇 | 150MB", text(detail, R.id.tv_type));
        assertTrue(text(detail, R.id.tv_fuli).startsWith("上线送VIP5"));
        assertEquals("烈焰传奇开服活动", text(detail, R.id.tv_fuli_name));
        assertEquals("游戏简介 : 烈焰传奇变态版，上线即送VIP，元宝无限领取。", text(detail, R.id.tv_detail));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv)).getDrawable() != null);
        // The rewards panel is the one shown when the screen opens; the two tabs below swap which
        // of the two layouts is visible.
        assertTrue(shown(detail, R.id.ll_fuli) && !shown(detail, R.id.ll_detail));

        click(detail, R.id.tv_btn_detail);
        assertTrue(shown(detail, R.id.ll_detail) && !shown(detail, R.id.ll_fuli));
        // The detail panel's picture list holds 3 entries for this game.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rlv_detail)).getAdapter().getItemCount());
        click(detail, R.id.tv_btn_fuli);
        assertTrue(shown(detail, R.id.ll_fuli) && !shown(detail, R.id.ll_detail));

        click(detail, R.id.header_back);
        // The header back button finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void btNews_showsTheGamesActivity() {
        Activity detail = openDetail("沙城霸业");
        // The activity name on the detail screen is clickable and opens the news screen for that
        // game's activity.
        click(detail, R.id.tv_fuli_name);
        Activity news = nextActivity();
        assertEquals("活动中心", text(news, R.id.header_title));
        assertEquals("沙城霸业开服活动", text(news, R.id.tv_news_title));
        assertTrue(text(news, R.id.tv_news_content).startsWith("活动期间单日累计充值满100元，可申请额外返利。"));
    }

    @Test
    public void btDownload_queuesTheApkOnceAndOpensMyGames() throws Exception {
        Activity detail = openDetail("九天仙缘");
        click(detail, R.id.btn_download);
        waitForToast("已加入下载队列");
        assertEquals("我的游戏", text(detail, R.id.btn_download));
        assertEquals("我的游戏", text(nextActivity(), R.id.header_title));
        // The download task is looked up by its URL, which carries gameid 303, the same id written
        // into the downloaded file.
        DownloadInfo task = DownloadService.getDownloadManager()
                .getDownloadInfo("http://www.downloads.example/index.php/index/down/gameid/303/tgid/9710001");
        assertNotNull(task);
        // The download runs in the background, so the test waits for the FINISH state before
        // reading the file.
        waitFor(() -> task.getState() == DownloadManager.FINISH);
        assertTrue(new String(Files.readAllBytes(new File(task.getTargetPath()).toPath()), StandardCharsets.UTF_8)
                .startsWith("local stand-in package: BtGame版-九天仙缘 (gameid 303)"));
        assertTrue(task.getTargetPath().endsWith("BtGame版-九天仙缘.apk"));

        // Recorded toasts are cleared so that the wait below can only match a toast raised by the
        // second click.
        ShadowToast.reset();
        click(detail, R.id.btn_download);
        waitForToast("该游戏已存在下载列表");
        // Even when the game is already queued, the button still opens the my-games screen.
        assertEquals("我的游戏", text(nextActivity(), R.id.header_title));
    }

    private static Activity openRewardForm(String game) {
        Activity detail = openDetail(game);
        click(detail, R.id.tv_require_reward);
        return nextActivity();
    }

    /**
     * Collects the reward requests the server received for one account, in the server's order. An
     * entry without a username field makes r.get return null and the call throw.
     */
    private static List<JsonObject> rewardsOf(String account) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : server.rewards()) {
            if (account.equals(r.get("username").getAsString())) found.add(r);
        }
        return found;
    }

    @Test
    public void btReward_sendsACompleteRequest() {
        Activity form = openRewardForm("云中仙侠");
        assertEquals("申请活动奖励", text(form, R.id.header_title));
        assertEquals("云中仙侠", text(form, R.id.tv_game_name));
        type(form, R.id.et_game_account, "bt_player14");
        // A role name with a space and an ampersand checks that the text reaches the server
        // unchanged.
        type(form, R.id.et_game_juese, "云中 剑客&1");
        type(form, R.id.et_game_juese_id, "778899");
        type(form, R.id.et_game_area, "双线1区");
        type(form, R.id.et_time, "2024-08-01");
        type(form, R.id.et_num, "128");
        click(form, R.id.btn_sure);
        waitForToast("申请成功！");
        assertTrue(form.isFinishing());
        List<JsonObject> sent = rewardsOf("bt_player14");
        // Exactly one request must arrive, so a double submission would fail here.
        assertEquals(1, sent.size());
        JsonObject r = sent.get(0);
        // 304 is the gameid the detail screen of 云中仙侠 sends; the other five values must match the
        // typed fields one for one.
        assertEquals(expect("304", "云中 剑客&1", "778899", "双线1区", "2024-08-01", "128"),
                expect(r.get("gameid").getAsString(), r.get("jueseming").getAsString(), r.get("jueseid").getAsString(),
                        r.get("youxiqufu").getAsString(), r.get("day").getAsString(), r.get("total").getAsString()));
    }

    @Test
    public void btReward_checksEachFieldAndShowsTheServersRefusal() {
        Activity form = openRewardForm("卡牌大乱斗");
        // Each step types a value into one field (step[0] is the view id, step[1] the text), then
        // submits and expects the toast in step[2]. Earlier values stay typed, so each step moves
        // on to the next check. The first row types nothing and submits the empty form. For
        // example "2024-8-" still fails the time check, "20240801" passes it, and the amount check
        // comes next. "99.5" passes every local check, and the last toast comes from the server.
        Object[][] steps = {
                {0, null, "请输入正确的游戏账号！"},
                {R.id.et_game_account, "bt_refused14", "请输入游戏角色名！"},
                {R.id.et_game_juese, "卡牌王", "请输入游戏区服！"},
                {R.id.et_game_area, "1区", "请输入正确的充值时间！"},
                {R.id.et_time, "2024-8-", "请输入正确的充值时间！"},
                {R.id.et_time, "20240801", "请输入充值金额！"},
                {R.id.et_num, "0", "请输入大于0的充值金额！"},
                {R.id.et_num, ".", "请输入大于0的充值金额！"},
                {R.id.et_num, "99.5", "单日累计充值满100元才可申请返利"},
        };
        for (Object[] step : steps) {
            if (step[1] != null) type(form, (Integer) step[0], (String) step[1]);
            // Two pairs of steps expect the same toast twice; clearing first makes each wait need
            // a fresh toast from its own click.
            ShadowToast.reset();
            click(form, R.id.btn_sure);
            waitForToast((String) step[2]);
        }
        // A refused request leaves the form open, and the server records nothing for the refused
        // account.
        assertFalse(form.isFinishing());
        assertTrue(rewardsOf("bt_refused14").isEmpty());
    }
}
