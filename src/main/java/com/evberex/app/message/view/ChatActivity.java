/*
 * onCreate opens or creates the conversation and leaves at once if the chat client returns none.
 * mMessages is the list the ArrayAdapter shows. It is refilled in place from the conversation on
 * each onResume and after each send, and each refill also marks every message as read. Sending
 * goes straight through the chat manager, and the list is then rebuilt from whatever the
 * conversation holds.
 */
package com.evberex.app.message.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Single chat with the user whose chat id is the "userId" extra; the title is the "userName" extra.
 */
public class ChatActivity extends BaseActivity {

    private String mUserId;
    private EMConversation mConversation;
    /**
     * This is the adapter's backing list, so refreshMessages must clear and refill this same
     * instance rather than replace it.
     */
    private List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mUserId = getIntent().getStringExtra("userId");
        mConversation = EMClient.getInstance().chatManager()
                .getConversation(mUserId, EMConversation.EMConversationType.Chat, true);
        if (mConversation == null) {
            // No conversation while the chat client is not logged in.
            showToast("聊天服务未登录，请稍后再试");
            finish();
            // Calling finish() inside onCreate skips onStart and onResume, so refreshMessages
            // never runs with the adapter still unset.
            return;
        }

        ListView lvMessage = findViewById(R.id.lv_message);
        mAdapter = new MessageAdapter(this, mMessages);
        lvMessage.setAdapter(mAdapter);
        etMessage = findViewById(R.id.et_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up messages that arrived while the screen was not
        // shown.
        refreshMessages();
    }

    private void sendMessage() {
        String text = etMessage.getText().toString().trim();
        // Blank or whitespace-only input is ignored. trim also strips surrounding spaces from the
        // text that is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, mUserId));
        etMessage.setText("");
        // Rebuilds the list right after the send and after the input is cleared.
        refreshMessages();
    }

    private void refreshMessages() {
        mMessages.clear();
        mMessages.addAll(mConversation.getAllMessages());
        // Because this runs on every refresh, anything shown on this screen counts as read.
        mConversation.markAllMessagesAsRead();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getCustomTitle() {
        String userName = getIntent().getStringExtra("userName");
        // Falls back to the raw chat id when no display name was passed.
        return TextUtils.isEmpty(userName) ? getIntent().getStringExtra("userId") : userName;
    }

    /**
     * One text row per message: sent ones on the right in blue, received ones on the left.
     */
    private static class MessageAdapter extends ArrayAdapter<EMMessage> {

        MessageAdapter(Context context, List<EMMessage> messages) {
            super(context, R.layout.item_chat_message, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates item_chat_message or reuses convertView. The cast requires
            // that layout's root to be a TextView.
            TextView view = (TextView) super.getView(position, convertView, parent);
            EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            // Each message's body must be a text body for this cast to hold.
            view.setText(((EMTextMessageBody) message.getBody()).getMessage());
            // Gravity and colour are set on every bind, because a recycled row keeps the previous
            // message's settings.
            view.setGravity(sent ? Gravity.END : Gravity.START);
            view.setTextColor(sent ? 0xFF3C80F7 : 0xFF333333);
            return view;
        }
    }
}
