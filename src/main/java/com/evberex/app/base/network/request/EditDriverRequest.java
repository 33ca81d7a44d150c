/*
 * Adds a driver user id to every CreateDriverRequest field; an unset id reads as 0.
 */
package com.evberex.app.base.network.request;

public class EditDriverRequest extends CreateDriverRequest {
    private int driverUserId;

    public int getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(int driverUserId) {
        this.driverUserId = driverUserId;
    }
}
