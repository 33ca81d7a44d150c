/*
 * Models one step of a company join or exit workflow: a log id, a status code, the time the step
 * was created, a message and an ext string. The six constants name the status codes, 1 to 3 for
 * joining and 4 to 6 for leaving. CompanyApproveLogInfo compares approveStatus against them to
 * label and time each request.
 */
package com.evberex.app.user.bean;

public class WorkflowInfo {

    /**
     * The constants are boxed Integer; comparing one with == against the int approveStatus unboxes
     * it, so the values compare by number.
     */
    public static final Integer COMPANY_JOIN_STATUS_APPLYING = 1;// 加入企业申请中
    public static final Integer COMPANY_JOIN_STATUS_PASS = 2; // 加入企业已通过
    public static final Integer COMPANY_JOIN_STATUS_REJECT = 3; // 加入企业拒绝
    public static final Integer COMPANY_EXIT_STATUS_APPLYING = 4; // 企业退出申请中
    public static final Integer COMPANY_EXIT_STATUS_REJECT = 5; // 企业退出拒绝
    public static final Integer COMPANY_EXIT_STATUS_PASS = 6; // 企业退出同意

    private int logId;
    private int approveStatus;
    private String createTime;
    private String approveMessage;
    private String ext;

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApproveMessage() {
        return approveMessage;
    }

    public void setApproveMessage(String approveMessage) {
        this.approveMessage = approveMessage;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
