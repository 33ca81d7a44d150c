/*
 * Shows the social feed in a RecyclerView under a two-tab bar and pages it from the server through
 * SmartRefreshLayout. Every load goes through loadData, which picks the endpoint from the tab
 * current at call time; a reply is applied only if that tab is still current, otherwise
 * finishLoading starts a fresh refresh for the current tab. mDataList is shared with
 * MomentsAdapter, so each change to it is followed by notifyDataSetChanged. The fragment stays
 * registered with EventBus from onCreate to onDestroy to hear about new publishes.
 */
package com.evberex.app.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.QueryEssaysRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryEssaysResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.social.adapter.MomentsAdapter;
import com.evberex.app.social.bean.ECommunityMoments;
import com.evberex.app.social.bean.EssayPageInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Social tab: tab 0 lists other users' recommended moments, tab 1 the user's own; pull to
 * refresh, scroll down for the next page. img_publish opens the publish screen, and its success
 * event switches to the user's own moments and reloads them.
 */
public class SocialFragment extends Fragment implements MomentsAdapter.Listener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Number of moments asked for per page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the user's own tab; every other index, here tab 0, loads recommended moments.
     */
    private static final int TAB_MINE = 1;

    @BindView(R.id.stl_main)
    CommonTabLayout stlMain;
    @BindView(R.id.img_publish)
    ImageView imgPublish;

    private SmartRefreshLayout refreshLayout;
    private List<ECommunityMoments> mDataList = new ArrayList<>();
    private MomentsAdapter mAdapter;
    /**
     * Number of the last page applied to the list; load-more asks for the next one, and a
     * successful refresh sets it back to 1.
     */
    private int mPageNum = 1;

    public SocialFragment() {
        // Required empty public constructor
    }

    public static SocialFragment newInstance(String param1, String param2) {
        SocialFragment fragment = new SocialFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy, so the subscription spans the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);
        ButterKnife.bind(this, view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initView(view);
        // autoRefresh fires the refresh listener set in initView, so the first page loads through
        // loadData(1).
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(View view) {
        // Tab order matters: index 1 must stay the user's own tab to match TAB_MINE.
        final String[] titles = {"推荐", "我的"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (final String title : titles) {
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return R.color.transparent;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.color.transparent;
                }
            });
        }
        stlMain.setTabData(tabEntities);
        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs empties the list at once so the other tab's moments are not shown
                // while the new tab loads.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceDecoration(getActivity()));
        mAdapter = new MomentsAdapter(getActivity(), mDataList, this);
        recyclerView.setAdapter(mAdapter);

        // Load-more stays off until a reply reports hasNextPage.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadData(1));
        // Asks for the page after the last applied one; after pages 1 and 2, mPageNum is 2 and
        // this loads page 3.
        refreshLayout.setOnLoadMoreListener(layout -> loadData(mPageNum + 1));

        imgPublish.setOnClickListener(v -> startActivity(new Intent(getActivity(), SocialPublishActivity.class)));
    }

    private void loadData(final int pageNum) {
        // Captured before the request so the reply can be checked against the tab current when it
        // arrives.
        final int tab = stlMain.getCurrentTab();
        QueryEssaysRequest request = new QueryEssaysRequest();
        request.setPage_num(pageNum);
        request.setPage_size(PAGE_SIZE);
        BaseObserver<BaseResponse<QueryEssaysResponse>> observer = new BaseObserver<BaseResponse<QueryEssaysResponse>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // A stale error is not shown, since a load for the current tab has already begun.
                if (!finishLoading(tab)) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryEssaysResponse> response) {
                if (finishLoading(tab)) {
                    return;
                }
                // A null result is handled as an empty page with no next page.
                EssayPageInfo pageInfo = response.getResult() == null ? null : response.getResult().essayPageInfo;
                // Page 1 replaces the list and later pages append; clearing here, not before the
                // request, keeps old rows visible during pull-to-refresh.
                if (pageNum == 1) {
                    mDataList.clear();
                }
                if (pageInfo != null && pageInfo.list != null) {
                    mDataList.addAll(pageInfo.list);
                }
                // Set only on success, so a failed load-more is retried with the same page number.
                mPageNum = pageNum;
                // For example, hasNextPage false on page 3 turns load-more off until a later reply
                // reports more.
                refreshLayout.setEnableLoadMore(pageInfo != null && pageInfo.hasNextPage);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        };
        if (tab == TAB_MINE) {
            ApiClient.queryEssays(request, observer);
        } else {
            ApiClient.queryEssays2Recommend(request, observer);
        }
    }

    /**
     * Stops the refresh/load indicators. Returns true when the tab changed while loading: the
     * reply is stale, and the current tab is loaded instead.
     */
    private boolean finishLoading(int tab) {
        // Both indicators are stopped whichever kind of load ended, since the caller does not say
        // which one ran.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (tab != stlMain.getCurrentTab()) {
            refreshLayout.autoRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(ECommunityMoments item, int position) {
        // The whole moment goes to the detail screen as a Serializable extra.
        Intent intent = new Intent(getActivity(), SocialDetailActivity.class);
        intent.putExtra("ECommunityMoments", item);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageEvent(MessageEvent event) {
        // Only the publish-success tag is acted on; other events are ignored.
        if (event.tag == MessageEvent.TAG_SOCIAL_PUBLISH_SUCCESS) {
            // Selects the user's own tab, empties the list and refreshes, so the new moment loads
            // on the tab it belongs to.
            stlMain.setCurrentTab(TAB_MINE);
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            refreshLayout.autoRefresh();
        }
    }
}
