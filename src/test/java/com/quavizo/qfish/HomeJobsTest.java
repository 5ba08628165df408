/*
 * Robolectric tests for the home activity. They cover its three game lists and their pull-down
 * reload, the self-update flow from the update dialog through the download to the installer
 * intent, and the popup and banner built from data stored in Hawk. They also cover the entry
 * buttons, the storage-permission request and the back-press tip. Dialogs are picked from
 * Robolectric's shown dialogs by owner activity and by a view id they hold, because one test may
 * open several homes. The popup and banner need two starts: the first home stores the fetched data
 * in Hawk, and a later start reads it. The update tests lower the installed version name so that
 * the served version counts as newer.
 */
package com.quavizo.qfish;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.ui.activity.HomeActivity;
import com.quavizo.qfish.ui.fragment.BtFragment;
import com.quavizo.qfish.ui.fragment.DetailFragment;
import com.quavizo.qfish.ui.fragment.GameGiftSearchFragment;
import com.quavizo.qfish.ui.fragment.GameRankFragment;
import com.quavizo.qfish.ui.fragment.HallFragment;
import com.quavizo.qfish.ui.fragment.MeFragment;
import com.quavizo.qfish.ui.fragment.MyGameFragment;
import com.quavizo.qfish.ui.fragment.SearchFragment;
import com.quavizo.qfish.ui.fragment.ServerFragment;
import com.quavizo.qfish.ui.fragment.XuPayFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the home screen (lists, self-update, popup, banner, buttons, permission, back). */
public class HomeJobsTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextIntent() {
        // `getNextStartedActivity` returns and removes the oldest recorded start, so each call
        // sees a later one. `forgetStarted` runs before checks that expect no start at all.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The showing dialog of this activity that holds the view, or null. */
    private static Dialog dialog(Activity owner, int viewId) {
        // `getShownDialogs` also keeps dialogs that were dismissed, so `isShowing` is tested. The
        // owner check keeps a dialog of an earlier home in the same test from matching.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d) == owner && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    private static MaterialDialog installDialog(Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d) == owner && d instanceof MaterialDialog) return (MaterialDialog) d;
        }
        return null;
    }

    private static Context owner(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    private static void waitForLists(HomeActivity home) {
        // The lists get their adapters only once their data arrives, so a non-null adapter on all
        // three means home has loaded.
        waitFor(() -> adapter(home, R.id.rlv_new) != null && adapter(home, R.id.rlv_hot) != null
                && adapter(home, R.id.rlv_import) != null);
    }

    private static RecyclerView.Adapter<?> adapter(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** Start-up fetches popup and ads into Hawk; a later start of home shows them. */
    private static HomeActivity reopenHomeAfterStartData() {
        startHome();
        waitFor(() -> Hawk.contains("main_active") && Hawk.contains("hawk_ads"));
        return startHome();
    }

    private static void lowerInstalledVersion() {
        // The package info is changed in place, so the lower version name lasts for the rest of
        // the test. Every home started afterwards then sees the served version as newer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
    }

    private static void pressBack(Activity a) {
        // Both the down and the up events are sent to make one full press, and the looper is idled
        // afterwards so any toast is posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    // J01
    @Test
    public void pullingHomeDownReloadsTheThreeLists() {
        HomeActivity home = startHome();
        waitForLists(home);
        RecyclerView.Adapter<?> newGames = adapter(home, R.id.rlv_new);
        RecyclerView.Adapter<?> hot = adapter(home, R.id.rlv_hot);
        RecyclerView.Adapter<?> recommended = adapter(home, R.id.rlv_import);

        View scroll = home.findViewById(R.id.scrollview);
        long t = SystemClock.uptimeMillis();
        // This is a hand-made drag: down at y 50, a move to 200, and up at 350, so 300 px downward
        // on the scroll view. That reads as a pull-down.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 350, 0));
        idle();

        // A reload sets new adapters, so comparing them by identity with the saved ones shows that
        // each list was rebuilt.
        waitFor(() -> adapter(home, R.id.rlv_new) != newGames && adapter(home, R.id.rlv_hot) != hot
                && adapter(home, R.id.rlv_import) != recommended);
        // After the reload there are 3 new games and 12 hot ones, and the recommended list keeps
        // its earlier size.
        assertEquals(3, adapter(home, R.id.rlv_new).getItemCount());
        assertEquals(12, adapter(home, R.id.rlv_hot).getItemCount());
        assertEquals(recommended.getItemCount(), adapter(home, R.id.rlv_import).getItemCount());
    }

    // J01 → J13
    @Test
    public void tappingAGameInEachHomeListOpensItsClientList() {
        HomeActivity home = startHome();
        waitForLists(home);
        // The same tap is checked in all three lists. Each opens a `SearchFragment` host whose
        // title becomes the tapped game's name once the host loads.
        for (int list : new int[]{R.id.rlv_new, R.id.rlv_hot, R.id.rlv_import}) {
            RecyclerView rlv = home.findViewById(list);
            waitFor(() -> rlv.getChildCount() > 0);
            View row = rlv.getChildAt(0);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            click(row);
            Activity host = nextActivity();
            assertTrue(screen(host) instanceof SearchFragment);
            waitFor(() -> name.equals(text(host, R.id.header_title)));
        }
    }

    // J02
    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        lowerInstalledVersion();
        HomeActivity home = startHome();
        waitFor(() -> dialog(home, R.id.tv_update_message) != null);
        Dialog update = dialog(home, R.id.tv_update_message);
        assertEquals("1.优化下载体验\n2.修复已知问题", ((TextView) update.findViewById(R.id.tv_update_message)).getText().toString());
        assertTrue(shadowOf(update).isCancelable()); // f = 0: not forced

        // The update button closes this dialog and opens a download dialog, which is found by its
        // net-speed view.
        click(update.findViewById(R.id.btn_update));
        assertFalse(update.isShowing());
        Dialog download = dialog(home, R.id.tvNetSpeed);
        assertNotNull(download);
        // The install dialog appears only after the download ends, so it marks completion for the
        // progress checks below.
        waitFor(() -> installDialog(home) != null);
        String size = Formatter.formatFileSize(app(), 4096);
        // Both sides of the progress text come from `Formatter.formatFileSize`, so equal halves of
        // 4096 bytes mean every byte arrived.
        assertEquals(size + "/" + size, ((TextView) download.findViewById(R.id.textview)).getText().toString());
        assertTrue(((TextView) download.findViewById(R.id.tvNetSpeed)).getText().toString().endsWith("/S"));
        assertEquals("下载完成", ((TextView) download.findViewById(R.id.count)).getText().toString());

        MaterialDialog install = installDialog(home);
        assertEquals("是否安装新版本？", install.getContentView().getText().toString());
        click(install.getActionButton(DialogAction.POSITIVE));
        // The installer intent carries the APK MIME type and a content URI whose authority is the
        // package name plus ".fileprovider".
        Intent intent = nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        Uri uri = intent.getData();
        assertEquals(app().getPackageName() + ".fileprovider", uri.getAuthority());
        // The URI path begins with "/external/". Stripping that prefix gives the file's place
        // under external storage, and the file's content is then read.
        File apk = new File(Environment.getExternalStorageDirectory(), uri.getPath().replaceFirst("^/external/", ""));
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("local stand-in package: qfish-update"));
        // Installing leaves home open, unlike the decline and cancel paths.
        assertFalse(home.isFinishing());
    }

    // J02: not newer, "否", "取消"
    @Test
    public void updateNotOfferedWhenNotNewerAndDeclineOrCancelCloseHome() throws Exception {
        HomeActivity same = startHome();
        waitForLists(same);
        // Without the lowered version the served one is not newer, so no update dialog shows even
        // after the lists load.
        assertNull(dialog(same, R.id.tv_update_message));

        lowerInstalledVersion();
        HomeActivity declined = startHome();
        waitFor(() -> dialog(declined, R.id.btn_update) != null);
        click(dialog(declined, R.id.btn_update).findViewById(R.id.btn_update));
        waitFor(() -> installDialog(declined) != null);
        MaterialDialog install = installDialog(declined);
        // Recorded starts are cleared here, so the null check below can only see an intent started
        // by the negative button.
        forgetStarted();
        click(install.getActionButton(DialogAction.NEGATIVE));
        assertFalse(install.isShowing());
        // Declining the install closes home.
        assertTrue(declined.isFinishing());
        assertNull(nextIntent());

        HomeActivity cancelled = startHome();
        waitFor(() -> dialog(cancelled, R.id.btn_update) != null);
        // the file comes through a proxy that answers only after the cancel
        OkGo.getOkHttpClient().connectionPool().evictAll();
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            // The download goes to the proxy, which does not answer yet while cancel is tapped.
            click(dialog(cancelled, R.id.btn_update).findViewById(R.id.btn_update));
            Dialog download = dialog(cancelled, R.id.cancel);
            click(download.findViewById(R.id.cancel));
            assertFalse(download.isShowing());
            assertTrue(cancelled.isFinishing());
            // The proxy waits up to two seconds to accept, and the catch below covers a request
            // that never arrives.
            proxy.setSoTimeout(2000);
            try (Socket s = proxy.accept()) {
                s.getInputStream().read(new byte[8192]);
                // A 4-byte reply is written only after the cancel. A download that kept running
                // would finish now and could offer the installer.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4\r\n\r\nfile".getBytes(StandardCharsets.UTF_8));
                s.shutdownOutput();
            } catch (IOException e) {
                // the download was stopped before it reached the proxy
            }
        } finally {
            // In `finally`, the proxy port goes back to the server's port whether or not the block
            // threw, so later requests reach the server again.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // the download stops with the screen: once no request runs, no installer is offered
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(installDialog(cancelled));
    }

    // J03
    @Test
    public void homePopupClosesOrOpensTheScreenItNames() {
        HomeActivity home = reopenHomeAfterStartData();
        // The popup is found by its `tv_download` button. With stored data it shows on this start
        // without any wait.
        Dialog popup = dialog(home, R.id.tv_download);
        assertNotNull(popup);
        assertEquals("立即查看", text(popup, R.id.tv_download));
        ImageView pic = popup.findViewById(R.id.iv);
        // The picture loads asynchronously, so the popup is complete before it is closed.
        waitFor(() -> pic.getDrawable() != null);
        forgetStarted();
        // Closing with `iv_close` dismisses the popup and starts nothing.
        click(popup.findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());
        assertNull(nextIntent());

        // The next start shows the popup again from the stored data, and its button is tapped this
        // time.
        HomeActivity again = startHome();
        Dialog popup2 = dialog(again, R.id.tv_download);
        click(popup2.findViewById(R.id.tv_download));
        assertFalse(popup2.isShowing());
        DetailFragment detail = screen(nextActivity());
        // The `guid` argument of the opened detail comes from the link in the stored popup.
        assertEquals("2003", detail.getArguments().getString("guid"));
    }

    // J04
    @Test
    public void bannerAdsActByTheirUrl() {
        HomeActivity home = reopenHomeAfterStartData();
        ViewPager vp = home.findViewById(R.id.vp);
        // Three stored ads give three pages. Page 0 opens the `BtFragment` screen, page 1 opens a
        // game detail with `guid` 2001, and page 2 starts nothing.
        assertEquals(3, vp.getAdapter().getCount());

        click(page(vp, 0));
        assertTrue(screen(nextActivity()) instanceof BtFragment);
        click(page(vp, 1));
        DetailFragment detail = screen(nextActivity());
        assertEquals("2001", detail.getArguments().getString("guid"));
        forgetStarted();
        click(page(vp, 2));
        assertNull(nextIntent());
    }

    /** The page the user sees after swiping to it. */
    private static View page(ViewPager vp, int i) {
        // Passing `false` for `smoothScroll` puts the page in place after one idle. The pager
        // keeps neighbouring pages laid out too, so the shown page is the child whose left edge
        // equals the pager's scroll offset.
        vp.setCurrentItem(i, false);
        idle();
        for (int c = 0; c < vp.getChildCount(); c++) {
            if (vp.getChildAt(c).getLeft() == vp.getScrollX()) return vp.getChildAt(c);
        }
        throw new AssertionError("page " + i + " not shown");
    }

    // J03, J04 when nothing is stored
    @Test
    public void withoutStoredPopupAndAdsNoDialogAndTheLocalBanner() {
        startHome();
        waitFor(() -> Hawk.contains("main_active") && Hawk.contains("hawk_ads"));
        // Both keys are deleted only after the first start has written them, so the next start
        // finds no stored popup or ads.
        Hawk.delete("main_active");
        Hawk.delete("hawk_ads");
        HomeActivity home = startHome();
        assertNull(dialog(home, R.id.tv_download));
        ViewPager vp = home.findViewById(R.id.vp);
        assertEquals(1, vp.getAdapter().getCount());
        ImageView banner = (ImageView) page(vp, 0);
        // The single page is the app's own header picture, which is checked by the resource the
        // drawable was created from.
        assertEquals(R.mipmap.pic_header_home, shadowOf(banner.getDrawable()).getCreatedFromResId());
    }

    // home buttons
    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = startHome();
        forgetStarted();
        // Top-up needs a login. While logged out, the button shows a toast and starts nothing.
        click(home, R.id.tv_btn_account_xupay);
        waitForToast("请登录后再试.");
        assertNull(nextIntent());

        int[] buttons = {R.id.rb_me, R.id.rb_hall, R.id.rb_server, R.id.tv_btn_rank, R.id.tv_btn_gift, R.id.iv_footer_my_game};
        Class<?>[] screens = {MeFragment.class, HallFragment.class, ServerFragment.class, GameRankFragment.class,
                GameGiftSearchFragment.class, MyGameFragment.class};
        // The two arrays pair up by index. Each button starts a new host activity, and the class
        // of the fragment it shows must match exactly.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i], screen(nextActivity()).getClass());
        }

        // After `logIn`, the same top-up button opens `XuPayFragment`.
        logIn(home, PHONE, PASSWORD);
        click(home, R.id.tv_btn_account_xupay);
        assertTrue(screen(nextActivity()) instanceof XuPayFragment);
    }

    // L03
    @Test
    public void contactServiceOpensQqChatOrSaysItIsMissing() {
        HomeActivity home = startHome();
        click(home, R.id.tv_btn_contact_services);
        Intent chat = nextIntent();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001", chat.getDataString());

        // With `checkActivities` on, starting an intent that no activity resolves throws
        // `ActivityNotFoundException`. The app turns that into the not-installed toast.
        shadowOf(app()).checkActivities(true);
        click(home, R.id.tv_btn_contact_services);
        waitForToast("未安装手Q或安装的版本不支持");
    }

    // L04
    @Test
    public void storagePermissionRefusedShowsTheToast() {
        HomeActivity home = startHome();
        // Home asks for write-external-storage while starting. Denying it through
        // `onRequestPermissionsResult` with the same request code gives the refusal toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("没有授权媒体权限,将无法下载游戏.");

        ShadowToast.reset();
        // When the permission is granted before the start, home asks for nothing and shows no
        // toast.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity granted = startHome();
        waitForLists(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // L16
    @Test
    public void firstBackPressShowsTheTipAndExpiresAfterTwoSeconds() {
        HomeActivity home = startHome();
        pressBack(home);
        assertEquals(home.getString(R.string.back_pressed_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Advancing the main looper's clock by two seconds lets the first press expire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowToast.reset();
        pressBack(home); // a first press again once the 2 s are over (a second one would exit)
        assertEquals(home.getString(R.string.back_pressed_tip), ShadowToast.getTextOfLatestToast());
    }
}
