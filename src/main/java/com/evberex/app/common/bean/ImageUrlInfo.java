/*
 * Serializable holder of one string, newName, read and written through a getter and setter.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class ImageUrlInfo implements Serializable {
    private String newName;

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
