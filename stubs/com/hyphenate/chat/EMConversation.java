// Stand-in for the Hyphenate chat SDK's EMConversation: the messages between the logged-in user and one peer.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    public enum EMConversationType {
        Chat
    }

    EMConversation(String id) {
        this.id = id;
    }

    /** The peer's user name. */
    public String conversationId() {
        return id;
    }

    /** The messages, oldest first, as they are now. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            n += m.isUnread() ? 1 : 0;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.markRead();
        }
    }

    synchronized void add(EMMessage m) {
        messages.add(m);
    }
}
