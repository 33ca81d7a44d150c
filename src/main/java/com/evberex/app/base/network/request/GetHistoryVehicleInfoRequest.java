/*
 * Query bean of a vin, a time range as two longs and paging numbers; Gson writes each field under
 * its own name.
 */
package com.evberex.app.base.network.request;

public class GetHistoryVehicleInfoRequest {
    private String vin;
    /**
     * Both bounds default to 0, and nothing here checks that startTime comes before endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Paging ints are sent as 0 when the caller does not set them.
     */
    private int pageNum;
    private int pageSize;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
