package com.evberex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberex.app.base.network.RetrofitHelper;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.backend.KarryServer;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the app under Robolectric against a fresh backend stand-in on a free port, to which the app's
 * Retrofit base URL is pointed. Requests run on the test's thread, so a screen's call has its
 * answer when the click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The stand-in's seeded account: an approved member of a company with a fleet. */
    public static final String SEEDED_MOBILE = "13800000001";
    public static final String SEEDED_PASSWORD = "123456";

    protected KarryServer server;

    @Before
    public void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = KarryServer.start(0);
        RetrofitHelper.getInstance().setBaseUrl("http://127.0.0.1:" + server.port() + "/karry_api/");
    }

    @After
    public void stopBackend() {
        server.stop();
        EMClient.getInstance().logout(true);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Logs in through the app's own login screen. */
    protected void loginAs(String mobile, String password) {
        com.evberex.app.user.login.view.LoginActivity login = start(com.evberex.app.user.login.view.LoginActivity.class);
        click(login, R.id.tv_change_pwd_login);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd_login_user_name)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd_login_pwd)).setText(password);
        click(login, R.id.btn_pwd_login_login);
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click before that). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the click on " + view);
        }
        idle();
    }

    protected void loginSeeded() {
        loginAs(SEEDED_MOBILE, SEEDED_PASSWORD);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(MyApplication.getInstance(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c.get();
    }

    /** Starts the activity the given one started last, as Android would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work that ends on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static TokenInfo storedToken() {
        return MyApplication.getInstance().getAccessToken();
    }

    /** Lays a list out on a tall screen (Robolectric draws no frames here), so its rows exist. */
    protected static <T extends View> T layout(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The texts of the visible TextViews in a view, each followed by "|". */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The laid-out row of a list whose texts contain the text, or null. */
    protected static View row(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
