/*
 * Binds the six TextView fields of a JoinCompanyReqHistoryAdapter row holder to views found by id
 * in the row, and nulls them on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws when an id is absent or the view is not a TextView, so
 * item_join_company_req_history must contain all six ids.
 */
package com.evberex.app.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class JoinCompanyReqHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JoinCompanyReqHistoryAdapter.ViewHolder target;

  @UiThread
  public JoinCompanyReqHistoryAdapter$ViewHolder_ViewBinding(JoinCompanyReqHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvJoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_join_status, "field 'tvJoinStatus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    target.tvApproveTime = Utils.findRequiredViewAsType(source, R.id.tv_approve_time, "field 'tvApproveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinCompanyReqHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call; clearing the fields lets
    // the row's views be released with the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinStatus = null;
    target.tvCompany = null;
    target.tvSubmit = null;
    target.tvSubmitTime = null;
    target.tvApprove = null;
    target.tvApproveTime = null;
  }
}
