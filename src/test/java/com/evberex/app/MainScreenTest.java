/*
 * Drives the main screen under Robolectric after logging in the seeded account. It checks the
 * drawer's profile and version, that each tab shows exactly its own fragment, and that two tabs
 * stay closed once the member has left the company. It also checks the drawer entries and how back
 * behaves with the drawer open, that a stale token on start clears the session and leads only to
 * login, and that the help page steps back through its history before it finishes. The drawer's
 * slide and key presses are driven by hand, because no frames are drawn.
 */
package com.evberex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.manager.view.DialogJoinTeam;
import com.evberex.app.message.view.MessageCenterActivity;
import com.evberex.app.shop.view.ShopActivity;
import com.evberex.app.user.center.view.UserCenterActivity;
import com.evberex.app.user.login.view.LoginActivity;
import com.evberex.app.user.view.AddressBookListActivity;
import com.evberex.app.user.view.JoinCompanyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: drawer, tabs, closed tabs, drawer entries; the 500060 logout; help. */
public class MainScreenTest extends AppTestCase {

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the drawer's slide as frames would (Robolectric draws none). */
    private static void settle(DrawerLayout drawer) {
        // Forty 20 ms steps advance the clock 800 ms, and computeScroll after each one moves the
        // drawer's scroller as a drawn frame would.
        for (int i = 0; i < 40; i++) {
            idleFor(20);
            drawer.computeScroll();
        }
    }

    /** A radio button's click has no click listener, so click() would refuse it. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * The login comes first, so MainActivity starts with a stored token and profile.
     */
    private MainActivity openMain() {
        loginSeeded();
        return start(MainActivity.class);
    }

    @Test
    public void drawerShowsProfileAndVersionAndTabsSwitchFragments() {
        MainActivity main = openMain();
        assertEquals("王经理", text(main, R.id.tv_user_name));
        assertEquals(SEEDED_MOBILE, text(main, R.id.tv_user_phone));
        assertEquals("当前版本：" + BuildConfig.VERSION_NAME, text(main, R.id.tv_version));
        ImageView photo = main.findViewById(R.id.img_user_photo);
        // The photo arrives later, so the test waits until a drawable is set that was not made
        // from the default profile resource.
        waitUntil(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.mipmap.notification_img_profile_default);

        FragmentManager fm = main.getSupportFragmentManager();
        // Tags and tabs are parallel arrays. The first tab is the one shown at start, so it is
        // checked without a tap. The last tab goes back to it, which checks that an already added
        // fragment becomes visible again.
        String[] tags = {"ManagerCarFragment", "MyCarFragment", "OrderFragment", "SocialFragment", "ManagerCarFragment"};
        int[] tabs = {R.id.radio_btn_manager, R.id.radio_btn_mycar, R.id.radio_btn_order, R.id.radio_btn_social, R.id.radio_btn_manager};
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                tap(main, tabs[i]);
            }
            for (String tag : tags) {
                Fragment f = fm.findFragmentByTag(tag);
                // Exactly the fragment of the current tab is visible; the tag is the failure
                // message. A fragment that was never added is null and counts as not visible.
                assertEquals(tag, tag.equals(tags[i]), f != null && f.isVisible());
            }
        }
    }

    @Test
    public void myCarAndOrderTabsStayClosedForMemberLeavingTheCompany() {
        openMain();
        Activity join = start(JoinCompanyActivity.class);
        // Leaving the company through this screen and its dialog changes the stored approve status
        // to the 4 asserted below, and a new main screen is started after that change.
        click(join, R.id.tv_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        MainActivity main = start(MainActivity.class);
        assertEquals(Integer.valueOf(4), MyApplication.getInstance().getUserInfo().getApproveStatus());
        for (int tab : new int[]{R.id.radio_btn_mycar, R.id.radio_btn_order}) {
            tap(main, tab);
            idleFor(10);
            // The tab is refused: the check goes back to the manager tab and a DialogJoinTeam
            // shows, which is skipped before the next tab is tried.
            assertTrue(((RadioButton) main.findViewById(R.id.radio_btn_manager)).isChecked());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof DialogJoinTeam && dialog.isShowing());
            click(dialog.findViewById(R.id.tv_skip));
        }
        // Neither refused tab ever added its fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MyCarFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("OrderFragment"));
    }

    @Test
    public void drawerEntriesOpenScreensOrSayComingSoonAndBackClosesDrawerFirst() {
        MainActivity main = openMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The first five entries match the screens by index. The last three have no screen and
        // must show the coming-soon toast instead.
        int[] entries = {R.id.view_shop, R.id.view_message, R.id.view_service, R.id.view_contact, R.id.view_user,
                R.id.view_wallet, R.id.view_functions, R.id.view_recruit};
        Class<?>[] screens = {ShopActivity.class, MessageCenterActivity.class, HelpActivity.class,
                AddressBookListActivity.class, UserCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The drawer is opened again from the avatar each round, because clicking an entry
            // closes it.
            click(main, R.id.img_user);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            click(main, entries[i]);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            if (i < screens.length) {
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals("敬请期待", lastToast());
            }
        }
        click(main, R.id.img_user);
        settle(drawer);
        // The first back only closes the open drawer; the second back finishes the activity.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backendAnswer500060LogsOutAndOpensLoginOnly() {
        // The backend does not accept this token, so the launcher must clear the stored token and
        // start LoginActivity at once.
        TokenInfo stale = new TokenInfo();
        stale.token = "stale";
        stale.refreshToken = "stale";
        MyApplication.getInstance().saveAccessToken(stale);
        Activity launch = start(LaunchActivity.class);
        assertNull(storedToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // After the launcher's usual 2500 ms wait nothing more has been started, so login is the
        // only screen it opens.
        idleFor(2500);
        assertNull(shadowOf(launch).getNextStartedActivity());

        // The same stale token, saved again, is cleared when MainActivity starts, and that screen
        // hands over to login.
        MyApplication.getInstance().saveAccessToken(stale);
        MainActivity main = start(MainActivity.class);
        assertNull(storedToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpLoadsItsPageAndBackStepsThroughHistoryFirst() {
        MainActivity main = openMain();
        click(main, R.id.view_service);
        Activity help = next(main);
        assertEquals("客服中心", text(help, R.id.tv_title));
        WebView web = help.findViewById(R.id.help_contents);
        assertEquals("https://www.carmaker.example/enterprise/contactus", shadowOf(web).getLastLoadedUrl());
        // The WebView's history is set by hand: with history, back calls goBack once and the
        // screen stays; without it, back finishes the screen.
        shadowOf(web).setCanGoBack(true);
        pressBack(help);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(help.isFinishing());
        shadowOf(web).setCanGoBack(false);
        pressBack(help);
        assertTrue(help.isFinishing());
    }

    /**
     * Sends both the down and the up event, so a handler that acts on either one sees the press.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
