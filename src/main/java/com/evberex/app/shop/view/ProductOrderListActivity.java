/*
 * Lists the user's product orders. onCreate binds views, then initView wires the RecyclerView to
 * an adapter over mDataList and sets up a pull-to-refresh layout; autoRefresh then starts the
 * first refresh. Each refresh calls queryProductOrders, and the response replaces the list
 * contents before the adapter is notified. When the result or its order list is missing or empty,
 * viewEmpty is set as the RecyclerView's empty view.
 */
package com.evberex.app.shop.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryProductOrdersResponse;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.shop.adapter.ProductOrderAdapter;
import com.evberex.app.shop.bean.ProductOrderInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderListActivity extends BaseActivity implements ProductOrderAdapter.Listener{

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;

    private ProductOrderAdapter mAdapter;
    /**
     * Created once in initView and handed to the adapter, so later clear and addAll calls on this
     * same list are what the adapter shows.
     */
    private List<ProductOrderInfo> mDataList;

    @Override
    public CharSequence getCustomTitle() {
        return "我的订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_list);
        ButterKnife.bind(this);
        initView();
        // autoRefresh fires the refresh listener set in initView, so the first load goes through
        // refreshData rather than a direct call.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The divider colour is an ARGB literal; its thickness is the 5dp dimension in pixels.
        recyclerview.addItemDecoration(new MyDividerDecoration(this,0xffECECEC, getResources().getDimensionPixelSize(R.dimen.size_5dp)));
        mAdapter = new ProductOrderAdapter(this, mDataList, this);
        recyclerview.setAdapter(mAdapter);

        // Load-more is switched off, so scrolling to the end does not trigger the load-more
        // listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
    }

    private void refreshData() {
        initData();
    }

    private void initData() {
        ApiClient.queryProductOrders( new BaseObserver<BaseResponse<QueryProductOrdersResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // finishRefresh runs on both the error and the success path so the refresh
                // indicator always stops.
                refreshLayout.finishRefresh();
                Toast.makeText(ProductOrderListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryProductOrdersResponse> baseResponse) {
                refreshLayout.finishRefresh();
                if (baseResponse.getResult() != null) {
                    updateListView(baseResponse.getResult().productOrders);
                }else {
                    // Sets viewEmpty as the empty view; mDataList is left as it was on this path.
                    recyclerview.setEmptyView(viewEmpty);
                }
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

    private void updateListView(List<ProductOrderInfo> productOrders) {
        // Clearing first makes each refresh replace the rows instead of appending to them.
        mDataList.clear();
        if (productOrders != null && productOrders.size() > 0) {
            mDataList.addAll(productOrders);
        }else {
            recyclerview.setEmptyView(viewEmpty);
        }
        // The notify runs in both branches, so an empty response also removes the old rows from
        // screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ProductOrderInfo data, int position) {

    }
}
