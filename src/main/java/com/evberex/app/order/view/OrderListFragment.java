/*
 * Shows a pull-to-refresh list of the orders for one status code, which is passed in as a string
 * argument. Creating the view binds it, builds the adapter over a shared list and starts a
 * refresh. Each refresh queries the order list endpoint and replaces the list contents. Adapter
 * callbacks either open OrderDriverActivity for an order or confirm and send a cancel request. A
 * successful cancel posts an EventBus event, and this fragment's subscriber answers it by querying
 * again.
 */
package com.evberex.app.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CancelOrderRequest;
import com.evberex.app.base.network.request.QueryOrderListByStatusRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryOrderListResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.ConfirmDialog;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.view.OrderDriverActivity;
import com.evberex.app.order.adapter.OrderAdapter;
import com.evberex.app.order.bean.OrderInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderListFragment extends Fragment implements OrderAdapter.Listener {

    /**
     * These are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This must hold a decimal integer such as "2", because initData parses it on every query.
     */
    private String mOrderStatus;
    private String mParam2;


    private OrderAdapter mAdapter;
    /**
     * The adapter holds this one list instance. updateListView edits it in place rather than
     * replacing it, so the adapter keeps showing current data.
     */
    private List<OrderInfo> mDataList;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param orderStatus order status
     * @param param2 param2
     * @return A new instance of fragment OrderListFragment.
     */
    public static OrderListFragment newInstance(String orderStatus, String param2) {
        // The arguments travel in a Bundle so they survive the system recreating the fragment
        // through the empty constructor; onCreate reads them back.
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderStatus);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // This registration is paired with the unregister in onDestroy and lets onGetMessageEvent
        // receive posted events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Binding has to come before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        // This shows the refresh header and fires the refresh listener, which runs the first
        // query.
        refreshLayout.autoRefresh();

        return view;
    }

    private void initView() {
        mDataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider gets a colour and a 10 dp size converted to pixels for the current screen.
        recyclerview.addItemDecoration(new MyDividerDecoration(getActivity(), 0xFFECECEC,
                Utils.dp2px(getContext(), 10f)));
        mAdapter = new OrderAdapter(getActivity(), mDataList, this);
        recyclerview.setAdapter(mAdapter);
        // With load-more turned off, only pull-to-refresh fetches data.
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

    private void refreshData() {
        initData();
    }



    private void initData() {
        QueryOrderListByStatusRequest request = new QueryOrderListByStatusRequest();
        // The status string becomes the integer the request expects, so "3" is sent as 3.
        request.orderStatus = Integer.parseInt(mOrderStatus);
        ApiClient.queryOrderListByStatus(request, new BaseObserver<BaseResponse<QueryOrderListResponse>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // Both the error path and the success path stop the refresh header first, so it
                // does not keep spinning after the call ends.
                refreshLayout.finishRefresh();
                // getActivity returns null once the fragment is detached, and the toast is skipped
                // in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryOrderListResponse> baseResponse) {
                refreshLayout.finishRefresh();
                // A null result leaves the current list untouched; a result with no orders empties
                // it.
                if (baseResponse.getResult() != null) {
                    updateListView(baseResponse.getResult().orderInfos);
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            // No progress dialog is shown, because the refresh header already shows that loading
            // is in progress.
            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * The list is cleared before adding, so each query replaces the rows rather than appending to
     * them. If three orders come back, the list holds exactly those three.
     */
    private void updateListView(List<OrderInfo> orderInfos) {
        mDataList.clear();
        if (orderInfos != null && orderInfos.size() > 0) {
            mDataList.addAll(orderInfos);
        } else {
            // The empty view is only attached when a query returns nothing, and it is not detached
            // here afterwards.
            recyclerview.setEmptyView(viewEmpty);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadMoreData() {

    }

    @Override
    public void onItemClick(OrderInfo data, int position) {

    }

    @Override
    public void onOrderDriver(OrderInfo data, int position) {
        Intent intent = new Intent(getActivity(), OrderDriverActivity.class);
        // Only the order id is passed on, taken from the master record.
        intent.putExtra("orderId", data.orderMashter.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onOrderCancel(OrderInfo data, int position) {
        // Cancelling happens only when the user confirms; choosing no does nothing.
        new ConfirmDialog(getActivity(), "", "是否取消运单", new ConfirmDialog.Listener() {
            @Override
            public void onYes() {
                cancelOrder(data);
            }

            @Override
            public void onNo() {

            }
        }).show();
    }

    private void cancelOrder(OrderInfo data) {
        CancelOrderRequest req = new CancelOrderRequest();
        req.order_id = data.orderMashter.getOrderId();
        ApiClient.cancelOrder(req, new BaseObserver<BaseResponse>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // The fragment may have left its activity while the request was in flight.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse baseResponse) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "取消运单成功", Toast.LENGTH_SHORT).show();
                }
                // Posting the event, rather than reloading directly, makes every registered
                // subscriber reload through onGetMessageEvent, this one included.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_distributeOrder2Driver_SUCCESS));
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

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the reload starts there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageEvent(MessageEvent event) {
        if (event.tag == MessageEvent.TAG_distributeOrder2Driver_SUCCESS) {
            initData();
        }
    }
}
