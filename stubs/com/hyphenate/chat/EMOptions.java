// Stand-in for the Hyphenate chat SDK's EMOptions: client settings.
package com.hyphenate.chat;

/** No invitations or attachments pass through the local chat client, so these settings change nothing in it. */
public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }
}
