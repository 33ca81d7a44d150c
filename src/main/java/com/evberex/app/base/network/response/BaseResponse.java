/*
 * Generic response envelope that pairs a typed payload T with a status flag, a message, a status
 * code and paging counters; the getters expose the status, message, code and result, and setResult
 * replaces the payload.
 */
package com.evberex.app.base.network.response;

public class BaseResponse<T> {

    private String resultcode;
    private String message;
    /*Common Fields*/
    private boolean status;
    private String statusCode;
    private T result;
    public int total_items;
    public int total_page_no;
    public int current_page_no;
    private int page_size;

    public boolean isResponseState() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

}
