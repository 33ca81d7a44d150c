/*
 * Holds a header image URL and user name, both defaulting to empty strings.
 */
package com.hyphenate.easeui.model;

public class MessageExtInfo {
    public String headerImgUrl = "";
    public String userName = "";
}
