/*
 * Shows a pull-to-refresh list of company approval log entries fetched from the server. onCreate
 * binds the views, and initView gives the RecyclerView an adapter that shares mDataList.
 * autoRefresh then fires the refresh listener, which calls initData to query the log. The network
 * callback stops the refresh animation on both success and error. On success, updateListView
 * refills mDataList in place and notifies the adapter, so that list object must never be replaced.
 */
package com.evberex.app.user.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryCompanyApproveLogResponse;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.user.adapter.JoinCompanyReqHistoryAdapter;
import com.evberex.app.user.bean.CompanyApproveLogInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JoinCompanyHisListActivity extends BaseActivity implements JoinCompanyReqHistoryAdapter.Listener{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list that the adapter holds by reference; it is created once in initView and
     * afterwards only cleared and refilled.
     */
    private List<CompanyApproveLogInfo> mDataList;
    private JoinCompanyReqHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_list);
        // Must run before initView, since the bound view fields are null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);
        initView();
        // Starts the refresh animation and invokes the OnRefreshListener set in initView, so the
        // first query runs without a user gesture.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 5 dp gap in a light grey; dp2px converts the height to pixels for
        // this screen's density.
        recyclerview.addItemDecoration(new MyDividerDecoration(this, 0xFFECECEC, Utils.dp2px(this, 5f)));
        mAdapter = new JoinCompanyReqHistoryAdapter(this, mDataList,this);
        recyclerview.setAdapter(mAdapter);
        // Load more is turned off, so only pull-to-refresh and autoRefresh trigger a query.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });
    }
    private void refreshData() {
        initData();
    }
    private void initData() {
        ApiClient.queryCompanyApproveLog(new BaseObserver<BaseResponse<QueryCompanyApproveLogResponse>>(this) {
            @Override
            protected void onBaseNext(BaseResponse<QueryCompanyApproveLogResponse> t) {
                // Ends the spinner before checking the result, so a response with a null result
                // still stops the refresh.
                refreshLayout.finishRefresh();
                // A null result leaves the current list unchanged and shows no message.
                if(t.getResult() != null) {
                    updateListView(t.getResult().companyApproveLogs);
                }
            }

            @Override
            protected void onBaseError(Throwable t) {
                // Error path also stops the spinner and shows the throwable's message in a short
                // toast.
                refreshLayout.finishRefresh();
                Toast.makeText(JoinCompanyHisListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    private void updateListView(List<CompanyApproveLogInfo> list) {
        // Clearing first means a null or empty response empties the screen rather than keeping
        // stale rows.
        mDataList.clear();
        if(list != null&&list.size()>0) {
            mDataList.addAll(list);
        }else {
            // Reached for both a null and an empty list, so the user is told when nothing was
            // found.
            showToast("未查询到申请记录");
        }
        // A full refresh is needed because the whole list content was swapped.
        mAdapter.notifyDataSetChanged();
    }
    private void loadMoreData() {
    }

    @Override
    public CharSequence getCustomTitle() {
        return "申请记录";
    }

    @Override
    public void onItemClick(CompanyApproveLogInfo bean, int position) {

    }
}
