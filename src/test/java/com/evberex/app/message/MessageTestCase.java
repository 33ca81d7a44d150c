package com.evberex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.message.view.MessageCenterActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the message tests: a logged-in main screen, an incoming message and the message centre. */
abstract class MessageTestCase extends AppTestCase {
    private static final EMCallBack OK = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    protected MainActivity main;

    /** Logs in and opens the main screen, which logs the chat client in; earlier tests' messages count as read. */
    protected MainActivity openMain() {
        loginSeeded();
        main = start(MainActivity.class);
        assertNotNull(EMClient.getInstance().getCurrentUser());
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
        return main;
    }

    /** The peer sends a text to the user through the chat stand-in; the user is logged in again after. */
    protected static void receive(String peer, String text) {
        EMClient chat = EMClient.getInstance();
        String me = chat.getCurrentUser();
        chat.logout(true);
        chat.login(peer, "peer-pwd", OK);
        chat.chatManager().sendMessage(EMMessage.createTxtSendMessage(text, me));
        chat.logout(true);
        chat.login(me, MyApplication.getInstance().getUserInfo().getUserHxPwd(), OK);
    }

    /** Opens the message centre from the drawer's "消息"; the controller lets a test bring it back. */
    protected ActivityController<MessageCenterActivity> openCentre() {
        click(main, R.id.view_message);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
    }

    /** Taps a tab of the message centre. */
    protected static void tab(Activity centre, int index) {
        click((View) ((CommonTabLayout) centre.findViewById(R.id.stl_main)).getTitleView(index).getParent().getParent());
    }

    /** The private tab's row of the conversation with the peer, or null. */
    protected static View conversation(Activity centre, String peer) {
        return row((ViewGroup) centre.findViewById(R.id.list), peer);
    }
}
