/*
 * Serializable pair of a company id and name, so it can travel as one Intent or Bundle extra; an
 * unset id is 0.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private int companyId;
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
