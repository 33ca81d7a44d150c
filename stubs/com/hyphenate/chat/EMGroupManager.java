// Stand-in for the Hyphenate chat SDK's group manager: the local chat client has private chats only.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** There are no groups to load. */
    public void loadAllGroups() {
    }
}
