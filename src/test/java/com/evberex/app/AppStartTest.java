package com.evberex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evberex.app.user.login.view.LoginActivity;

import org.junit.Test;

/**
 * The program's start as on a phone: the launcher opens the login screen without a stored token,
 * a login opens the main screen with the profile, and with a token the launcher refreshes it and
 * opens the main screen. Run alone, it prints the screens it reaches.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherWithoutTokenOpensLoginThenMainScreenWithProfile() {
        Activity launch = start(LaunchActivity.class);
        idleFor(2500);
        Activity login = next(launch);
        assertTrue(login instanceof LoginActivity);
        System.out.println("start: LaunchActivity -> " + login.getClass().getSimpleName());

        ((TextView) login.findViewById(R.id.et_pwd_login_user_name)).setText(SEEDED_MOBILE);
        ((TextView) login.findViewById(R.id.et_pwd_login_pwd)).setText(SEEDED_PASSWORD);
        click(login, R.id.btn_pwd_login_login);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        String name = ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString();
        assertEquals(MyApplication.getInstance().getUserInfo().getUserName(), name);
        assertEquals(SEEDED_MOBILE, ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        System.out.println("start: logged in -> MainActivity, drawer shows " + name);
    }

    @Test
    public void launcherWithTokenRefreshesItAndOpensMainScreen() {
        loginSeeded();
        String before = storedToken().token;
        Activity launch = start(LaunchActivity.class);
        assertNotEquals(before, storedToken().token);
        idleFor(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }
}
