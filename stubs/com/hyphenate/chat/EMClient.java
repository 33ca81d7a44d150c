// Stand-in for the Hyphenate chat SDK's EMClient: a chat client that keeps its state on this machine in place of the chat server; a user's first login sets the password later logins must give.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final int NOT_READY = 1, ALREADY_LOGGED_IN = 200, BAD_CREDENTIALS = 202;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final Map<String, String> passwords = new HashMap<>();
    private boolean initialized;
    private boolean debug;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** A second call keeps the state. */
    public synchronized void init(Context context, EMOptions options) {
        // The SDK takes its app key and settings from the options; this stub ignores both
        // arguments and only marks itself ready.
        initialized = true;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Answers on the calling thread. */
    public void login(String username, String password, EMCallBack callBack) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (!initialized) {
                code = NOT_READY;
                error = "chat client not initialised";
            } else if (currentUser != null) {
                code = ALREADY_LOGGED_IN;
                error = "already logged in as " + currentUser;
            } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
                    || !password.equals(passwords.containsKey(username) ? passwords.get(username) : password)) {
                code = BAD_CREDENTIALS;
                error = "wrong user name or password";
            } else {
                passwords.put(username, password);
                currentUser = username;
            }
        }
        log("login " + username + (error == null ? ": ok" : ": " + error));
        if (error == null) {
            callBack.onSuccess();
        } else {
            callBack.onError(code, error);
        }
    }

    public void logout(boolean unbindToken) {
        synchronized (this) {
            log("logout " + currentUser);
            // This stub only forgets the current user and ignores unbindToken, while the SDK also
            // unbinds the push token when that flag is true.
            currentUser = null;
        }
    }

    private void log(String text) {
        if (debug) {
            Log.d("EMClient", text);
        }
    }
}
