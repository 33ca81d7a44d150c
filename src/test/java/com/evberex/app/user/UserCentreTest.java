/*
 * Tests the screens reached from the main screen's drawer after logging in the seeded user: the
 * user centre and its entries, the profile editor and its logout, and the contact list with
 * pull-to-refresh and a call dialog. Each test opens main through openMain and walks forward with
 * next. It checks texts, the intents recorded by Robolectric's shadow and the chat client's
 * current user. Server data is changed over HTTP with the stored token, and lists are laid out at
 * a fixed size so their rows exist as children.
 */
package com.evberex.app.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.shop.view.ProductOrderListActivity;
import com.evberex.app.user.center.view.AddressFavoriteActivity;
import com.evberex.app.user.center.view.UserEditActivity;
import com.evberex.app.user.login.view.LoginActivity;
import com.evberex.app.user.view.JoinCompanyActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** The user centre and profile, logout, and the address book, reached from the main screen's drawer. */
public class UserCentreTest extends AppTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The avatar may load after the screen opens, so waitUntil polls until the image has a
     * drawable that was not created from the default profile resource.
     */
    private static void assertAvatarLoaded(Activity a, int id) {
        ImageView photo = a.findViewById(id);
        waitUntil(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.mipmap.notification_img_profile_default);
    }

    /**
     * Compares the started intent's component class name. getNextStartedActivity removes that
     * intent from the recorded queue, so successive calls check successive starts, and a missing
     * start throws.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private MainActivity openMain() {
        loginSeeded();
        return start(MainActivity.class);
    }

    @Test
    public void userCentreShowsProfileOpensEntriesAndDialsHelpLine() {
        MainActivity main = openMain();
        click(main, R.id.view_user);
        Activity centre = next(main);
        View root = centre.getWindow().getDecorView();
        assertEquals("个人中心", text(root, R.id.tv_title));
        assertEquals("王经理", text(root, R.id.tv_username));
        assertEquals(SEEDED_MOBILE, text(root, R.id.tv_mobile));
        assertAvatarLoaded(centre, R.id.img_profile);

        click(centre, R.id.tv_help);
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        click(centre, R.id.tv_address_favorite);
        assertOpened(centre, AddressFavoriteActivity.class);
        click(centre, R.id.tv_product_order);
        assertOpened(centre, ProductOrderListActivity.class);
        click(centre, R.id.tv_company);
        assertOpened(centre, JoinCompanyActivity.class);

        // The title bar's right button opens the profile editor, which shows the same name as both
        // user name and nick name.
        assertEquals("编辑资料", text(root, R.id.tv_right));
        click(centre, R.id.tv_right);
        Activity edit = next(centre);
        assertTrue(edit instanceof UserEditActivity);
        root = edit.getWindow().getDecorView();
        assertEquals("个人资料", text(root, R.id.tv_title));
        assertEquals("王经理", text(root, R.id.tv_user_name));
        assertEquals("王经理", text(root, R.id.tv_nick_name));
        assertEquals(SEEDED_MOBILE, text(root, R.id.tv_mobile));
        assertAvatarLoaded(edit, R.id.img_profile);
    }

    @Test
    public void logoutFromProfileClearsSessionAndClosesTheScreensBehind() {
        MainActivity main = openMain();
        assertNotNull(EMClient.getInstance().getCurrentUser());
        click(main, R.id.view_user);
        Activity centre = next(main);
        click(centre, R.id.tv_right);
        Activity edit = next(centre);

        click(edit, R.id.img_logout);
        assertNull(storedToken());
        assertNull(MyApplication.getInstance().getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertOpened(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
        assertTrue(centre.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutWithServerDownStillLogsOutTheChatClient() {
        MainActivity main = openMain();
        click(main, R.id.view_user);
        Activity centre = next(main);
        click(centre, R.id.tv_right);
        Activity edit = next(centre);

        server.stop();
        click(edit, R.id.img_logout);
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void addressBookListsMembersAndDriversRefreshesAndCallsOrCancels() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.view_contact);
        Activity book = next(main);
        assertEquals("通讯录", text(book.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = book.findViewById(R.id.recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("周调度", text(first, R.id.tv_user_name));
        assertEquals(R.mipmap.contact_icon_captain, iconOf(first));
        assertEquals("张师傅", text(row(list, 1), R.id.tv_user_name));
        assertEquals(R.mipmap.contact_icon_driver, iconOf(row(list, 1)));

        // Sent to the local server outside the app. getResponseCode sends the request and waits
        // for its reply before the refresh.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/karry_api/driver/createDriver").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + storedToken().token);
        c.getOutputStream().write("{\"userMobile\":\"13900000009\",\"userName\":\"孙师傅\"}".getBytes(UTF_8));
        assertEquals(200, c.getResponseCode());
        View refresh = book.findViewById(R.id.refreshLayout);
        // All events share one down time: a down near the top, moves totalling 390 pixels downward
        // over 100 ms, then up. idle then runs the reload the drag triggers.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
        assertEquals(5, list.getAdapter().getItemCount());

        // Row 1's contact button opens a dialog offering to call that row's mobile. Tapping the
        // number closes the dialog and starts ACTION_DIAL with a tel: URI.
        click(row(list, 1).findViewById(R.id.tv_contact));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("呼叫 13900000001", text(dialog.getWindow().getDecorView(), R.id.tv_mobile));
        click(dialog.findViewById(R.id.tv_mobile));
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // Cancel must close the dialog without starting a dial; a null next intent or a non-dial
        // one both pass.
        click(row(list, 0).findViewById(R.id.tv_contact));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.view_cancel));
        assertFalse(dialog.isShowing());
        Intent after = shadowOf(book).getNextStartedActivity();
        assertFalse(after != null && Intent.ACTION_DIAL.equals(after.getAction()));
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at 480 by 800 before each lookup so the view holders exist.
        // findViewHolderForAdapterPosition returns null for a position not laid out, and .itemView
        // would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the resource id the type icon was created from, such as contact_icon_captain or
     * contact_icon_driver.
     */
    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_user_type)).getDrawable()).getCreatedFromResId();
    }
}
