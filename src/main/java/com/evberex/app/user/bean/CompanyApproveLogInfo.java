/*
 * Holds one company join or exit request together with its workflow, a list of WorkflowInfo steps
 * whose statuses use the codes 1 to 6 from WorkflowInfo. The derived methods below scan that list
 * to supply what JoinCompanyReqHistoryAdapter shows: the request type from the first step, the
 * submit time from the first applying step, and the approve time and status from the first
 * finished step. When workflow is null or empty, the three text methods return an empty string and
 * getApproveStatus returns 1.
 */
package com.evberex.app.user.bean;

import java.util.List;

public class CompanyApproveLogInfo {

    private int userId;
    private int userType;
    private int targetCompanyId;
    private String targetCompanyName;
    private String approveTaskId;
    private String nowDateTime;

    /**
     * Ordered list of steps; its order matters to the derived methods, since each of them stops at
     * the first matching step.
     */
    private List<WorkflowInfo> workflow;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getTargetCompanyId() {
        return targetCompanyId;
    }

    public void setTargetCompanyId(int targetCompanyId) {
        this.targetCompanyId = targetCompanyId;
    }

    public String getTargetCompanyName() {
        return targetCompanyName;
    }

    public void setTargetCompanyName(String targetCompanyName) {
        this.targetCompanyName = targetCompanyName;
    }

    public String getApproveTaskId() {
        return approveTaskId;
    }

    public void setApproveTaskId(String approveTaskId) {
        this.approveTaskId = approveTaskId;
    }

    public String getNowDateTime() {
        return nowDateTime;
    }

    public void setNowDateTime(String nowDateTime) {
        this.nowDateTime = nowDateTime;
    }

    public List<WorkflowInfo> getWorkflow() {
        return workflow;
    }

    public void setWorkflow(List<WorkflowInfo> workflow) {
        this.workflow = workflow;
    }

    //加入申请 退出申请
    public String formatApproveLogType() {
        String mText = "";

        if (workflow == null || workflow.size() <= 0)
            return mText;


        // Only the first step decides the type: statuses 1 to 3 mean a join request, 4 to 6 an
        // exit request, and any other code gives an empty label.
        WorkflowInfo item = workflow.get(0);
        if (item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_APPLYING ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_PASS ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_REJECT) {
            mText = "加入申请";
        } else if (item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_APPLYING ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_PASS ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_REJECT) {
            mText = "退出申请";
        } else {
            mText = "";
        }

        return mText;
    }

    public String getSubmitTime() {
        String mText = "";

        if (workflow == null || workflow.size() <= 0)
            return mText;

        // 状态：1：加入企业申请中 4：企业退出申请中
        for (WorkflowInfo item : workflow) {
            if (item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_APPLYING ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_APPLYING) {
                mText = item.getCreateTime();
                break;
            }
        }

        return mText;
    }

    public String getApproveTime() {
        String mText = "";

        if (workflow == null || workflow.size() <= 0)
            return mText;

        // 状态：2：加入企业同意 3：加入企业拒绝 5：企业退出拒绝 6：企业退出同意
        for (WorkflowInfo item : workflow) {
            if (item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_PASS ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_REJECT ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_PASS ||
                item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_REJECT) {
                mText = item.getCreateTime();
                break;
            }
        }

        return mText;
    }

    public int getApproveStatus() {
        // Starts at 1, so a missing or empty workflow reads as a pending join.
        int mStatus = WorkflowInfo.COMPANY_JOIN_STATUS_APPLYING;

        if (workflow == null || workflow.size() <= 0)
            return mStatus;

        // 状态：2：加入企业同意 3：加入企业拒绝 5：企业退出拒绝 6：企业退出同意
        for (WorkflowInfo item : workflow) {
            if (item.getApproveStatus() == WorkflowInfo.COMPANY_JOIN_STATUS_APPLYING ||
                    item.getApproveStatus() == WorkflowInfo.COMPANY_EXIT_STATUS_APPLYING) {
                mStatus = item.getApproveStatus();
            } else {
                mStatus = item.getApproveStatus();
                break;
            }
        }

        return mStatus;
    }
}
