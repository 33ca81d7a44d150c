// Stand-in for the Hyphenate chat SDK's chat manager: in place of the chat server, every user's conversations are kept in memory on this machine; a sent message lands read in the sender's conversation and unread in the receiver's.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> m = byUser.get(user);
        if (m == null) {
            m = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
            byUser.put(user, m);
        }
        return m;
    }

    private static EMConversation conversation(Map<String, EMConversation> all, String peer) {
        synchronized (all) {
            EMConversation c = all.get(peer);
            if (c == null) {
                c = new EMConversation(peer);
                all.put(peer, c);
            }
            return c;
        }
    }

    /** The logged-in user's conversations by peer; empty when nobody is logged in. */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>()) : of(me);
    }

    /** The conversations live in memory already. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return null;
        }
        return createIfNotExists ? conversation(of(me), id) : of(me).get(id);
    }

    public int getUnreadMessageCount() {
        Map<String, EMConversation> all = getAllConversations();
        int n = 0;
        synchronized (all) {
            for (EMConversation c : all.values()) {
                n += c.getUnreadMsgCount();
            }
        }
        return n;
    }

    /** Delivers a message made by the logged-in user; one made while nobody was logged in goes nowhere. */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            return;
        }
        conversation(of(message.getFrom()), message.getTo()).add(message);
        if (!message.getTo().equals(message.getFrom())) {
            conversation(of(message.getTo()), message.getFrom()).add(message.delivered());
        }
    }
}
