/*
 * Lets the user pick a city from the server's region tree, shown in a RecyclerView with a letter
 * SideBar and a floating section label. The list returns the chosen RegionInfo. onCreate binds the
 * views, starts the asynchronous region query and registers the SideBar listeners. prepareCityInfo
 * then flattens the response into mCityInfoList and creates the adapter, layout manager and item
 * decoration. mCityAdapter and mLinearLayoutManager are assigned only in prepareCityInfo, which
 * the sidebar scroll callback relies on.
 */
package com.evberex.app.manager.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryAllRegionResponse;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.adapter.SectionedCityAdapter;
import com.evberex.app.manager.bean.RegionInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements SectionedCityAdapter.Listener {

    private RecyclerView mCityRecyclerView;
    private SideBar mSideBar;
    private TextView mSectionTextView;
    private SectionedCityAdapter mCityAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Built once in initView and refilled in place by prepareCityInfo. The adapter and decoration
     * both receive this same instance.
     */
    private List<CityInfo> mCityInfoList;

    private int mTextViewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        initView();
        initData();

        mSideBar.setOnTouchLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched entry is looked up. A result of -1 means
                // no position matched, so the list stays where it is.
                int position = mCityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the matching row at the top edge of the list.
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mSideBar.setOnTextPositionChangedListener(new SideBar.OnTextPositionChangedListener() {
            @Override
            public void onTextPositionChanged(String s, int y) {
                mSectionTextView.setVisibility(View.VISIBLE);
                // Centres the label on the touch point. For example, side bar top 100, y 40 and
                // label height 60 give a top margin of 110, so the label's middle sits at 140.
                int top = mSideBar.getTop() + y - (mSectionTextView.getHeight() / 2);
                // The cast requires the label's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSectionTextView.getLayoutParams();
                layoutParams.topMargin = top;
                mSectionTextView.setLayoutParams(layoutParams);
                mSectionTextView.setText(s);
            }

            @Override
            public void onActionUp() {
                // INVISIBLE hides the label when the finger lifts but keeps its layout space.
                mSectionTextView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initView() {
        mCityInfoList = new ArrayList<>();
        mCityRecyclerView = findViewById(R.id.city_list);
        mSideBar = findViewById(R.id.city_side_bar);
        mSectionTextView = findViewById(R.id.city_section_text);
    }

    private void initData() {

        ApiClient.queryAllRegion(new BaseObserver<BaseResponse<QueryAllRegionResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // On failure only a toast is shown; the list, adapter and side bar are left unset
                // or unchanged.
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryAllRegionResponse> response) {
                prepareCityInfo(response.getResult());
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }
        });
    }

    /**
     * Rows are the second-level regions under the first root region, grouped by parent name. For
     * example, A with [X, Y] and B with [W] give X(first), Y(last), W(first and last). Every child
     * list must be non-null.
     */
    private void prepareCityInfo(QueryAllRegionResponse queryAllRegionResponse) {
        mCityInfoList.clear();

        List<RegionInfo> rs = queryAllRegionResponse.regions.get(0).getChildRegions();
        ArrayList<String> indexList = new ArrayList<>();
        for (RegionInfo r1 : rs) {
            List<RegionInfo> r2s = r1.getChildRegions();
            indexList.add(r1.getRegionName());
            for (int i = 0; i < r2s.size(); i++) {
                RegionInfo r2 = r2s.get(i);
                CityInfo cityInfo = new CityInfo(r2.getRegionName(), r1.getRegionName(), r2.getRegionCode(), false, false, r2);
                if (i == 0) {
                    cityInfo.setIsFirstInGroup(true);
                }
                if (i == r2s.size() - 1) {
                    cityInfo.setIsLastInGroup(true);
                }
                mCityInfoList.add(cityInfo);
            }
        }
        // The side bar entries are the first-level region names in tree order. The scroll lookup
        // uses the first character of whichever entry is touched.
        mSideBar.setIndexText(indexList);
        // The adapter receives this activity as its Listener, so row clicks arrive in onItemClick.
        mCityAdapter = new SectionedCityAdapter(this, mCityInfoList, this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mCityRecyclerView.setAdapter(mCityAdapter);
        mCityRecyclerView.setLayoutManager(mLinearLayoutManager);
        // A new decoration is added on each call of prepareCityInfo.
        mCityRecyclerView.addItemDecoration(new CityItemDecoration(mCityInfoList));
    }

    @Override
    public void onItemClick(CityInfo cityInfo, int position) {
        Intent intent = new Intent();
        // The RegionInfo is returned under "city_info" together with RESULT_OK.
        intent.putExtra("city_info", cityInfo.regionInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "选择城市";
    }
}
