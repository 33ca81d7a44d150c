/*
 * Holds the data sent to join a company: the company id plus the user's name, licence type and
 * licence code, each stored unchanged by its setter.
 */
package com.evberex.app.base.network.request;

public class JoinCompanyRequest {
    /**
     * Primitive int, so an unset company id reads as 0 rather than null.
     */
    private int company_id;
    private String user_name;
    private String user_license_type;
    private String user_license_code;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getUser_license_code() {
        return user_license_code;
    }

    public void setUser_license_code(String user_license_code) {
        this.user_license_code = user_license_code;
    }

    public String getUser_license_type() {
        return user_license_type;
    }

    public void setUser_license_type(String user_license_type) {
        this.user_license_type = user_license_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
