package com.quavizo.qfish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.qfish.ui.activity.HomeActivity;
import com.quavizo.qfish.utils.UserUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app (real MyApplication) against the local server from stubs/, started
 * on a free port; the app is pointed at it through its settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** The user the local server is seeded with. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    /**
     * The local server, to look at what it has stored. Each Robolectric sandbox (one per graphics
     * mode) loads its own classes, so each starts its own server before the app's classes load.
     */
    protected static LocalServer server;

    @BeforeClass
    public static void useLocalServer() {
        if (server == null) {
            server = LocalServer.start(0);
            int port = server.port();
            System.setProperty("qfish.api.url", "http://127.0.0.1:" + port + "/index.php/Api");
            System.setProperty("qfish.download.scheme", "http");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }

    /** Each test starts from the server's seeded state, with crashes only printed (see failOnCrash). */
    @Before
    public void resetServer() {
        server.reset();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** From here on in this test, a crash on the main thread (an exception a callback lets out) fails it. */
    protected static void failOnCrash() {
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    /** Runs what the main thread has queued until the condition holds (background calls run for real). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start: the launcher activity, created as the host does. */
    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Forgets the activities started so far (the start's permission request among them). */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The intent the app starts next, waiting for it (forgetStarted() first when others may be left). */
    protected static Intent startedIntent() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates the activity the app asked to start last, as the host would. */
    protected static <A extends Activity> A nextActivity() {
        return AppTest.<A>nextController().get();
    }

    /** As nextActivity; the controller lets a test cover the activity and show it again. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> ActivityController<A> nextController() {
        Intent intent = startedIntent();
        try {
            Class<A> c = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> a = Robolectric.buildActivity(c, intent).setup();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen (root fragment) a host activity shows. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F screen(Activity host) {
        return (F) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static ClipboardManager clipboardManager() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The text on the clipboard. */
    protected static String clipboard() {
        return clipboardManager().getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A phone number no other test has registered (at 11 digits, as the app checks). */
    protected static String freshPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** Logs in as a user would: home, "me", the account label, the login screen. */
    protected static void logIn(HomeActivity home, String phone, String password) {
        click(home, R.id.rb_me);
        Activity me = nextActivity();
        click(me, R.id.tv_me_account);
        Activity login = nextActivity();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        waitFor(UserUtils::isLogin);
    }

    /** The data rows of a list (a pull-to-refresh list without its refresh header and load-more footer). */
    /** The texts of one view of each row shown on the screen, top to bottom. */
    protected static List<String> texts(RecyclerView list, int id) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The game names of the rows on screen, top to bottom. */
    protected static List<String> names(RecyclerView list) {
        return texts(list, R.id.tv_name);
    }

    /** The shown row whose view {@code id} reads {@code text}. */
    protected static View child(RecyclerView list, int id, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    protected static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) a).getInnerAdapter().getItemCount()
                : a == null ? 0 : a.getItemCount();
    }

    /** A finger drag on a list, resting before the release (no fling); then the list settles. */
    protected static void drag(RecyclerView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
        settle(list);
    }

    /** Lets layout and any running scroll of the list finish. */
    protected static void settle(RecyclerView list) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.isLayoutRequested()) return;
        }
    }

    /**
     * Drags up until the last row shows (at least once); the release there asks for the next page.
     * Rows that arrive meanwhile are not chased, so one call asks for one page.
     */
    protected static void scrollToEnd(RecyclerView list) {
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        int end = lm.getItemCount() - 2;
        int n = 0;
        do {
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        } while (lm.findLastVisibleItemPosition() < end && ++n < 40);
    }

    /** Back to the top of the list, then a pull down there (pull to refresh). */
    protected static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        settle(list);
        drag(list, list.getHeight() * 0.1f, list.getHeight() * 0.9f);
    }

    /** The latest showing dialog that holds the view, waiting for it. */
    protected static Dialog waitForDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Registers a new user as a user would (me, login, register); returns the user centre. */
    protected static Activity registerFreshUser(HomeActivity home) {
        click(home, R.id.rb_me);
        Activity me = nextActivity();
        click(me, R.id.tv_me_account);
        click(nextActivity(), R.id.tv_register);
        Activity register = nextActivity();
        type(register, R.id.et_account, freshPhone());
        type(register, R.id.et_pwd, PASSWORD);
        type(register, R.id.et_pwd_again, PASSWORD);
        click(register, R.id.btn_register);
        waitFor(UserUtils::isLogin);
        return me;
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
