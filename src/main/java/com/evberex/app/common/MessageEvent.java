/*
 * A message object holding an integer tag, a text message and an optional payload object; the TAG_
 * constants give tags 16 to 23 for login, logout and several success outcomes.
 */
package com.evberex.app.common;

public class MessageEvent {
    public int tag;
    public String message;
    public Object obj;

    public static final int TAG_LOGOUT = 16;
    public static final int TAG_LOGIN = 17;
    public static final int TAG_distributeOrder2Driver_SUCCESS = 18;
    public static final int TAG_ADD_CAR_SUCCESS = 19;
    public static final int TAG_ADD_DRIVER_SUCCESS = 20;
    public static final int TAG_CAR_BIND_DRIVER_SUCCESS = 21;
    public static final int TAG_JOIN_TEAM_REQ_SUCCESS = 22;
    public static final int TAG_SOCIAL_PUBLISH_SUCCESS = 23;
    /**
     * Delegates with an empty message, so this constructor never leaves message null.
     */
    public MessageEvent(int tag) {
        this(tag, "");
    }

    public MessageEvent(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
