/*
 * Opens the chat with the driver "张师傅" from three lists: the my-car tab's driver list, the vehicle
 * list and an order's driver list. Each path must land on a ChatActivity titled with that driver.
 * The first test also sends a text, expects the input box to clear and the text to appear in the
 * chat and in the message centre's private tab. The second test compares the chat ids reached from
 * the vehicle list and from the order, which must match. Every helper here uses the main screen
 * set by openMain, so each test calls openMain first.
 */
package com.evberex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.app.R;
import com.evberex.app.message.view.ChatActivity;
import com.evberex.app.message.view.MessageCenterActivity;

import org.junit.Test;

/** The chat with a driver, opened from the rows that show the driver. */
public class ChatTest extends MessageTestCase {
    /**
     * The name matched when finding a row and expected as the chat title.
     */
    private static final String DRIVER = "张师傅";

    /** Taps the button in the list's row of the driver and returns the screen it opens. */
    private Activity tap(Activity screen, View list, int button) {
        // The row is found by the driver's name shown in it, then the given button inside that row
        // is tapped.
        click(row((ViewGroup) list, DRIVER).findViewById(button));
        return next(screen);
    }

    /** Checks the chat is with the driver, and returns the driver's chat id. */
    private static String peer(Activity chat) {
        assertTrue(chat instanceof ChatActivity);
        assertEquals(DRIVER, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The chat id comes from the intent's "userId" extra, not from the title, so callers can
        // compare peers by id.
        return chat.getIntent().getStringExtra("userId");
    }

    /**
     * Switches the main screen's bottom tab, idles so the fragment is attached and loaded, and
     * returns that fragment's recycler view by its tag.
     */
    private View tabList(int tab, String tag) {
        main.findViewById(tab).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void chatFromADriverRowSendsAndShowsTheTextAndTheConversationIsListed() {
        openMain();
        // On the my-car tab, a row's tv_allocation_driver button opens the driver list, where the
        // driver's tv_contact button starts the chat.
        Activity drivers = tap(main, tabList(R.id.radio_btn_mycar, "MyCarFragment"), R.id.tv_allocation_driver);
        Activity chat = tap(drivers, drivers.findViewById(R.id.recyclerview), R.id.tv_contact);
        String peer = peer(chat);
        EditText input = chat.findViewById(R.id.et_message);
        input.setText("明早八点装货");
        click(chat, R.id.tv_send);
        // An emptied input box shows that the send went through and cleared the field.
        assertEquals("", input.getText().toString());
        assertTrue(texts(layout(chat.findViewById(R.id.lv_message))).contains("明早八点装货"));

        // The chat is closed so the message centre is opened from the main screen's drawer.
        chat.finish();
        MessageCenterActivity centre = openCentre().get();
        tab(centre, 1);
        // The conversation row is looked up by the peer's chat id; its text must carry the sent
        // message.
        assertTrue(texts(conversation(centre, peer)).contains("明早八点装货"));
    }

    @Test
    public void vehicleListAndOrderDriverRowsOpenTheChatWithTheirDriver() {
        openMain();
        click(main, R.id.img_car_list);
        Activity cars = next(main);
        String peer = peer(tap(cars, cars.findViewById(R.id.recyclerview), R.id.tv_contact));
        // The id carries the "driver" prefix; the message is the id itself, so a failure shows it.
        assertTrue(peer, peer.startsWith("driver"));

        // The order is picked by the text "建材" in its row; its tv_order_driver button opens the
        // order's driver list.
        View open = row((ViewGroup) tabList(R.id.radio_btn_order, "OrderFragment"), "建材");
        click(open.findViewById(R.id.tv_order_driver));
        Activity drivers = next(main);
        // Both paths must reach the same chat id, so they share one conversation.
        assertEquals(peer, peer(tap(drivers, drivers.findViewById(R.id.recyclerview), R.id.tv_contact)));
    }
}
