/*
 * Lists the vehicles returned by a network query and opens per-vehicle path, rail, detail and chat
 * screens from the adapter's callbacks, plus a car-type filter popup. onCreate binds the views,
 * creates the geocoder, builds the adapter over mDataList and starts the query. updateListView
 * refills mDataList. getAddresses then reverse-geocodes each vehicle's position on one background
 * thread. It writes each address into that vehicle's location object and refreshes the list on the
 * UI thread. A MessageEvent reporting a newly added car repeats the query, and onDestroy stops the
 * background thread.
 */
package com.evberex.app.manager.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryRealVehicleInfoResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.CarTypeInfo;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.adapter.CarAdapter;
import com.evberex.app.message.view.ChatActivity;
import com.evberex.app.mycar.CarDetailActivity;
import com.evberex.app.mycar.adapter.CarTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarListActivity extends BaseActivity implements CarAdapter.Listener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_car_list)
    TextView tvCarList;
    @BindView(R.id.tv_sbhow_detail)
    TextView tvSbhowDetail;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.tv_filter_car_type)
    TextView tvFilterCarType;
    @BindView(R.id.view_top)
    LinearLayout viewTop;

    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private List<RealVehicleInfo> mDataList;
    private CarAdapter mAdapter;


    private static final String TAG = "CarListActivity";

    /**
     * Created in onCreate with this activity as its listener; getAddresses calls it from the
     * executor thread.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Created by the first getAddresses call, so it stays null if no list ever arrives; onDestroy
     * checks for that.
     */
    private ExecutorService mExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        // The geocoder is set up before initData so it is ready when the first list reaches
        // getAddresses.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initView();
        initData();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDividerDecoration(this, 0xFFECECEC, getResources().getDimensionPixelSize(R.dimen.divider_bottom2)));
        // Passing this as the listener routes the row buttons back to onShowTrackClick,
        // onRailClick, onShowDetailClick and onContactClick.
        mAdapter = new CarAdapter(this, mDataList, this);
        recyclerview.setAdapter(mAdapter);
    }

    private void initData() {
        ApiClient.queryRealVehicleInfos(new BaseObserver<BaseResponse<QueryRealVehicleInfoResponse>>(this) {
            @Override
            protected void onBaseNext(BaseResponse<QueryRealVehicleInfoResponse> value) {
                // A response with a null result leaves the current list as it is; an error only
                // shows its message in a toast.
                if (value.getResult() != null) {
                    updateListView(value.getResult().realVehicleInfos);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(CarListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Example: a response with three vehicles empties the list, adds the three, refreshes, then
     * queues up to three address lookups. A null or empty response leaves the list empty and
     * attaches viewEmpty; nothing here detaches it again.
     */
    private void updateListView(List<RealVehicleInfo> value) {
        mDataList.clear();
        if (value != null && value.size() > 0) {
            mDataList.addAll(value);
        } else {
            recyclerview.setEmptyView(viewEmpty);
        }
        mAdapter.notifyDataSetChanged();
        // Lookups start after the refresh, so rows first appear without addresses and are redrawn
        // as each lookup finishes.
        getAddresses();
    }

    @OnClick(R.id.tv_car_list)
    public void onViewClicked() {
        // A successful add comes back later as a MessageEvent handled in onGetMessageEvent.
        startActivity(new Intent(this, CarAddNewActivity.class));
    }

    @OnClick({R.id.tv_sbhow_detail, R.id.tv_sbhow_detail2, R.id.tv_sbhow_detail3})
    public void onViewShowDetailClicked() {

    }

    @Override
    public void onItemClick(RealVehicleInfo o, int position) {

    }

    @Override
    public void onShowTrackClick(RealVehicleInfo o, int position) {
        Intent intent = new Intent(this, OrderPathActivity.class);
        // Reads o.vehicleMaster without a null check, so every vehicle the adapter reports must
        // carry one.
        intent.putExtra("vin", o.vehicleMaster.getVehicleVinCode());
        intent.putExtra("car_code", o.vehicleMaster.getCarCode());
        startActivity(intent);
    }

    @Override
    public void onRailClick(RealVehicleInfo o, int position) {
        Intent intent = new Intent(this, CircleActivity.class);
        intent.putExtra("vin", o.vehicleMaster.getVehicleVinCode());
        startActivity(intent);
    }

    @Override
    public void onShowDetailClick(RealVehicleInfo o, int position) {
        Intent intent = new Intent(this, CarDetailActivity.class);
        intent.putExtra("vin", o.vehicleMaster.getVehicleVinCode());
        startActivity(intent);
    }

    @Override
    public void onContactClick(RealVehicleInfo o, int position) {
        Intent intent = new Intent(this, ChatActivity.class);
        // Likewise reads o.userDriver without a null check.
        intent.putExtra("userId", o.userDriver.getUserKey());
        intent.putExtra("userName", o.userDriver.getUserName());
        startActivity(intent);
    }

    @Override
    public void onGetMessageEvent(MessageEvent o) {
        int type = o.tag;
        // Other event tags are ignored. A successful add reloads the whole list, which also queues
        // address lookups for every vehicle again.
        if (type == MessageEvent.TAG_ADD_CAR_SUCCESS) {
            initData();
        }
    }

    @Override
    public CharSequence getCustomTitle() {
        return "车辆列表";
    }

    @OnClick(R.id.tv_filter_car_type)
    public void onViewCarTypeFilterClicked() {
        showCarTypeFilterPop();
    }

    private void showCarTypeFilterPop() {
        // Every tap inflates a new popup with fresh lists, so the radio choice does not carry over
        // between openings.
        View view = getLayoutInflater().inflate(R.layout.pop_car_type_filter, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background together with outside-touchable and focusable lets a touch outside or the
        // back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(viewTop);
        RecyclerView recyclerView1 = view.findViewById(R.id.recycler_view1);
        // Only the second list is used; the first is hidden.
        recyclerView1.setVisibility(View.GONE);
        RecyclerView recyclerView2 = view.findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CarTypeInfo>>() {
        }.getType();
        // typelist1 holds nine names; typelist2 holds four names that also appear in typelist1.
        final List<CarTypeInfo> typelist1 = gson.fromJson("[{\"name\":\"全部车型\"},{\"name\":\"优劲单排/单排加长\"},{\"name\":\"优劲单排/双排加长\"},{\"name\":\"优劲T70L\"},{\"name\":\"优劲T72L\"},{\"name\":\"K60 1.5T\"},{\"name\":\"2019款优优EV\"},{\"name\":\"2019款优劲EV\"},{\"name\":\"2019款海豚EV\"}]", type);
        final List<CarTypeInfo> typelist2 = gson.fromJson("[{\"name\":\"优劲单排/单排加长\"},{\"name\":\"优劲单排/双排加长\"},{\"name\":\"优劲T70L\"},{\"name\":\"优劲T72L\"}]", type);
        // The adapter gets typelist, a separate list that starts as a copy of typelist1; the radio
        // handler swaps its contents in place, so the same adapter shows either set.
        final List<CarTypeInfo> typelist = new ArrayList<>();
        typelist.addAll(typelist1);
        final CarTypeAdapter adapter = new CarTypeAdapter(this, typelist, new CarTypeAdapter.Listener() {
            @Override
            public void onItemClick(CarTypeInfo o, int position) {
                // Choosing a type closes the popup and shows its name in tvFilterCarType;
                // mDataList is left unfiltered here.
                mPopupWindow.dismiss();
                tvFilterCarType.setText(o.name);
            }
        });
        recyclerView2.setAdapter(adapter);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_all:
                        typelist.clear();
                        typelist.addAll(typelist1);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.radio_btn_weihuo:
                        typelist.clear();
                        typelist.addAll(typelist2);
                        adapter.notifyDataSetChanged();
                        break;
                    // Any other checked id leaves the shown list unchanged.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The lookups in getAddresses use getFromLocation, which returns its result directly, so
     * nothing comes back through these callbacks from them.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lookups still queued are dropped, so none updates the list after the screen is gone.
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
        }
    }

    /**
     * One single-thread executor serves all lookups, so they run one at a time in list order.
     * Example: four vehicles, one with no location object, queue three tasks.
     */
    private void getAddresses() {
        // A list that arrives after the screen is gone starts no lookups.
        if (isDestroyed()) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        for (final RealVehicleInfo realVehicleInfo : mDataList) {
            // Vehicles without a location object are skipped.
            if (realVehicleInfo.realLocationDTO == null) continue;
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Latitude and longitude arrive as strings. A value that fails to parse
                        // ends only this task, and the executor goes on with the next one.
                        double lat = Double.parseDouble(realVehicleInfo.realLocationDTO.getLatitude());
                        double lng = Double.parseDouble(realVehicleInfo.realLocationDTO.getLongitude());
                        //高德坐标系
                        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);
                        // getFromLocation blocks while the service answers; running it on the
                        // executor keeps the UI thread free.
                        RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(regeocodeQuery);
                        if (regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null) {
                            Log.d(TAG, "run: "+regeocodeAddress.getFormatAddress());
                            // The address goes into the vehicle object the adapter displays. The
                            // refresh is posted to the UI thread because views may only be touched
                            // there, and each successful lookup causes one full refresh.
                            realVehicleInfo.realLocationDTO.setCurrentAddress(regeocodeAddress.getFormatAddress());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } catch (AMapException e) {
                    }
                }
            });
        }
    }
}
