package com.evberex.app.user.bean;

/**
 * The caller's current company request: the same shape as one approval log.
 */
public class CompanyApproveStatus extends CompanyApproveLogInfo {
}
