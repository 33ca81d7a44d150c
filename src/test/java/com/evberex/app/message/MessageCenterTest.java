/*
 * Tests the message centre opened from the drawer. One test switches between tab 0, which shows
 * the system-message fragment, and tab 1, which shows the private fragment. It also expects tab
 * 1's badge to read "2" after two texts from one peer. The other lists a private conversation with
 * an unread count "(1)" and its last text, and opens it by an item click. After returning through
 * pause and resume, the count and the badge must be gone. shown() reports a fragment type's
 * visibility, and both tests depend on openMain having marked older messages read.
 */
package com.evberex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberex.app.R;
import com.evberex.app.message.view.ChatActivity;
import com.evberex.app.message.view.MessageCenterActivity;
import com.evberex.app.message.view.MessagePrivateFragment;
import com.evberex.app.message.view.MessageSysFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The drawer's message centre: its tabs, the unread badge and the private conversations. */
public class MessageCenterTest extends MessageTestCase {

    /**
     * Returns the visibility of the first attached fragment of the given type, or false when none
     * is attached, so a fragment that was never created counts as hidden.
     */
    private static boolean shown(MessageCenterActivity centre, Class<? extends Fragment> type) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void drawerOpensTheCentreWhoseTabsSwitchAndShowTheUnreadBadge() {
        // openMain marks every earlier conversation read, so the badge counts only the two texts
        // received next.
        openMain();
        receive("driver-a", "你好");
        receive("driver-a", "在吗");
        MessageCenterActivity centre = openCentre().get();
        assertEquals("消息", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        CommonTabLayout tabs = centre.findViewById(R.id.stl_main);
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        // Two texts from one peer give "2": the badge counts messages, not conversations.
        assertEquals("2", tabs.getMsgView(1).getText().toString());
        // Before any tab is tapped, tab 0 with the system messages is the one shown.
        assertTrue(shown(centre, MessageSysFragment.class));
        assertFalse(shown(centre, MessagePrivateFragment.class));
        tab(centre, 1);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shown(centre, MessagePrivateFragment.class));
        assertFalse(shown(centre, MessageSysFragment.class));
        tab(centre, 0);
        assertTrue(shown(centre, MessageSysFragment.class));
    }

    @Test
    public void privateTabListsConversationsOpensThemAndRefreshesOnReturn() {
        openMain();
        receive("driver-b", "明天几点装货");
        // The controller is kept so the test can later pause and resume the centre.
        ActivityController<MessageCenterActivity> controller = openCentre();
        MessageCenterActivity centre = controller.get();
        tab(centre, 1);
        String row = texts(conversation(centre, "driver-b"));
        // A failure prints the row text; the unread count "(1)" and the last text must both be in
        // it.
        assertTrue(row, row.contains("(1)") && row.contains("明天几点装货"));

        ListView list = centre.findViewById(R.id.list);
        View item = conversation(centre, "driver-b");
        // Passes the row's real position so the list's item-click listener gets the same arguments
        // a tap would give.
        list.performItemClick(item, list.getPositionForView(item), 0);
        ChatActivity chat = (ChatActivity) next(centre);
        // The chat title here is the peer's id.
        assertEquals("driver-b", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(chat.findViewById(R.id.lv_message)).contains("明天几点装货"));

        chat.finish();
        // Pause then resume is how the test returns to the centre after the chat closes; the
        // refresh is expected at that point.
        controller.pause().resume();
        idle();
        row = texts(conversation(centre, "driver-b"));
        assertFalse(row, row.contains("(1)"));
        // With nothing unread, tab 1's badge is GONE, not just empty.
        assertEquals(View.GONE, ((CommonTabLayout) centre.findViewById(R.id.stl_main)).getMsgView(1).getVisibility());
    }
}
