/*
 * Serializable group of CompanyInfo items under one first-letter key, set and read through plain
 * accessors; the list is stored and returned as given, with no copy.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyFirstLetterInfo implements Serializable{
    private String firstLetter;
    private List<CompanyInfo> items;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<CompanyInfo> getItems() {
        return items;
    }

    public void setItems(List<CompanyInfo> items) {
        this.items = items;
    }

}
