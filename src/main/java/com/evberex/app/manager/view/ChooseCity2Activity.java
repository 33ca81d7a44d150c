/*
 * Lets the user pick a city from the server's region tree, shown as a grouped list in an
 * IndexableLayout through a ContactAdapter, and returns the chosen RegionInfo to the calling
 * activity. onCreate calls initView and then initData, whose asynchronous query hands its result
 * to prepareCityInfo. prepareCityInfo rebuilds the shared mCityInfoList and then calls initAdapter
 * to attach a new adapter. onItemClick ends the screen with the picked region.
 */
package com.evberex.app.manager.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryAllRegionResponse;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.adapter.SectionedCityAdapter;
import com.evberex.app.manager.adapter.ContactAdapter;
import com.evberex.app.manager.bean.RegionInfo;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseCity2Activity extends BaseActivity implements SectionedCityAdapter.Listener {

    /**
     * Created once in initView; prepareCityInfo clears and refills the same instance, which is
     * then passed to the adapter.
     */
    private List<CityInfo> mCityInfoList;

    private ContactAdapter mAdapter;
    private IndexableLayout indexableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city2);
        initView();
        initData();
    }

    /**
     * Must run before initData, because the response handler writes into mCityInfoList and sets
     * the adapter on indexableLayout.
     */
    private void initView() {
        mCityInfoList = new ArrayList<>();
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initData() {

        ApiClient.queryAllRegion(new BaseObserver<BaseResponse<QueryAllRegionResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // On failure only a toast is shown, so mCityInfoList and the layout keep whatever
                // they held before.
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
     * Flattens the second level under the first root region into rows, each tagged with its
     * parent's name as group. For example, children A with cities [X, Y, Z] and B with [W] give
     * X(first), Y, Z(last), W(first and last). It assumes regions is non-empty and every child
     * list is non-null.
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
                // This is not an else-if, so a group with a single city gets both flags.
                if (i == r2s.size() - 1) {
                    cityInfo.setIsLastInGroup(true);
                }
                mCityInfoList.add(cityInfo);
            }
        }
        initAdapter();
    }

    /**
     * The RegionInfo is stored under "city_info" with RESULT_OK, so the caller reads it from the
     * result intent.
     */
    @Override
    public void onItemClick(CityInfo cityInfo, int position) {
        Intent intent = new Intent();
        intent.putExtra("city_info", cityInfo.regionInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A new ContactAdapter is built on every call. The data is passed in only after the adapter is
     * attached to the layout.
     */
    public void initAdapter() {

        mAdapter = new ContactAdapter(this);

        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();

        mAdapter.setDatas(mCityInfoList);
        indexableLayout.setCompareMode(1);

        List<String> searchList = new ArrayList<>();
        searchList.add("");

    }

    /**
     * Repeats the layout lookup and layout-manager setup of initView but does not create
     * mCityInfoList.
     */
    public void initview() {
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));//ListView
    }

    @Override
    public CharSequence getCustomTitle() {
        return "选择城市";
    }
}
