/*
 * Lists a user's company join and exit requests, one item_join_company_req_history row per
 * CompanyApproveLogInfo. onBindViewHolder asks each entry for its request type, company, submit
 * time and approve time, most of them derived from the entry's workflow list. It then picks the
 * approval label, color and time from whether an approve time exists and, when one does, from
 * getApproveStatus.
 */
package com.evberex.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.user.bean.CompanyApproveLogInfo;
import com.evberex.app.user.bean.WorkflowInfo;

import java.io.Serializable;
import java.util.List;

public class JoinCompanyReqHistoryAdapter extends RecyclerView.Adapter<JoinCompanyReqHistoryAdapter.ViewHolder> implements Serializable {

    private List<CompanyApproveLogInfo> mDataList;
    Context mContext;
    Listener mListener;

    public JoinCompanyReqHistoryAdapter(Context context, List<CompanyApproveLogInfo> dataList, Listener mListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_company_req_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mDataList == null || mDataList.size() < 0)
            return;

        CompanyApproveLogInfo bean = mDataList.get(position);

        // 申请类型
        holder.tvJoinStatus.setText(bean.formatApproveLogType());

        // 公司
        holder.tvCompany.setText(bean.getTargetCompanyName());

        // 提交申请
        holder.tvSubmit.setText("已提交");

        // 提交申请时间
        holder.tvSubmitTime.setText(bean.getSubmitTime());

        // An empty approve time means no workflow step has reached status 2, 3, 5 or 6, so the row
        // shows the pending label, its own color, and the entry's nowDateTime in place of a finish
        // time.
        String approveTime = bean.getApproveTime();
        if (TextUtils.isEmpty(approveTime)) {
            // 审批中
            holder.tvApprove.setText("审批中");
            // Colors are full ARGB ints with alpha FF; every branch sets one, which also
            // overwrites the color a recycled row kept from an earlier entry.
            holder.tvApprove.setTextColor(0xFF3C80F7);

            holder.tvApproveTime.setText(bean.getNowDateTime());
        } else {
            // The first finished status decides the label: 2 or 6 counts as passed, anything else,
            // such as 3 or 5, as not passed. For workflow [1 at t1, 3 at t2], approveTime is t2
            // and the status is 3, so the row shows the not-passed label with t2.
            int status = bean.getApproveStatus();
            if (status == WorkflowInfo.COMPANY_JOIN_STATUS_PASS ||
                    status == WorkflowInfo.COMPANY_EXIT_STATUS_PASS) {
                // 审批通过
                holder.tvApprove.setText("审批通过");
                holder.tvApprove.setTextColor(0xFF2ED573);

                holder.tvApproveTime.setText(approveTime);
            } else {
                // 审批未通过
                holder.tvApprove.setText("审批未通过");
                holder.tvApprove.setTextColor(0xFFFF4757);

                holder.tvApproveTime.setText(approveTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_join_status)
        TextView tvJoinStatus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(R.id.tv_approve)
        TextView tvApprove;
        @BindView(R.id.tv_approve_time)
        TextView tvApproveTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onItemClick(CompanyApproveLogInfo bean, int position);
    }
}
