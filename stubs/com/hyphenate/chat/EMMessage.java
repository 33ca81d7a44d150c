// Stand-in for the Hyphenate chat SDK's EMMessage: a text message between two users.
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime;
    private final Direct direct;
    private boolean unread;

    public enum Direct {
        SEND, RECEIVE
    }

    private EMMessage(String from, String to, EMTextMessageBody body, long msgTime, Direct direct) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
        this.direct = direct;
        unread = direct == Direct.RECEIVE;
    }

    /** A text from the logged-in user to username, to be sent with chatManager().sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content),
                System.currentTimeMillis(), Direct.SEND);
    }

    /** SEND in the sender's conversation, RECEIVE (and unread until marked) in the receiver's. */
    public Direct direct() {
        return direct;
    }

    String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    boolean isUnread() {
        return unread;
    }

    void markRead() {
        unread = false;
    }

    /** The copy that lands in the receiver's conversation. */
    EMMessage delivered() {
        return new EMMessage(from, to, body, msgTime, Direct.RECEIVE);
    }
}
