/*
 * Shows a vehicle's track for the last 24 hours on an AMap map. onCreate reads the vin and car
 * code from the intent, forwards lifecycle events to the MapView, places the camera at a fixed
 * point, and requests up to 100 history points for that vin. The latitude and longitude strings in
 * the response are parsed into points, drawn as a green polyline, and framed by the camera. A
 * driving route search between two fixed points is also wired up: searchRouteResult starts it, and
 * onDriveRouteSearched draws the first returned path after clearing everything else from the map.
 */
package com.evberex.app.manager.view;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evberex.app.R;
import com.evberex.app.amap.overlay.DrivingRouteOverlay;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.GetHistoryVehicleInfoRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.HistoryVehicleInfoResponse;
import com.evberex.app.base.utils.DateFormatUtil;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.bean.TrackLocationInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderPathActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{

    @BindView(R.id.route_map)
    MapView routeMap;
    @BindView(R.id.tv_track_time)
    TextView tvTrackTime;


    private String mVin;
    private String mCarCode;

    /**
     * searchRouteResult sends a query only when its routeType equals this value; any other type
     * does nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    /**
     * Fixed endpoints used by searchRouteResult; a null start makes it show a toast and return.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(27.237842, 111.469230);//起点
    private LatLonPoint mEndPoint = new LatLonPoint(31.230378, 121.473658);//终点
    /**
     * Fetched from routeMap once, in initMap; both the history response and the route callback
     * draw on it.
     */
    private AMap aMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_path);
        mVin = getIntent().getStringExtra("vin");
        mCarCode = getIntent().getStringExtra("car_code");
        ButterKnife.bind(this);
        setTitle(mCarCode);
        // The MapView must receive onCreate with the saved state before its map is used, and
        // routeMap is non-null only after ButterKnife.bind above.
        routeMap.onCreate(savedInstanceState);
        initView();
        // initMap runs before initData so that aMap exists by the time the history response draws
        // on it.
        initMap();
        initData();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = routeMap.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        LatLng target = new LatLng(31.272624, 118.360762);
        // This initial view at zoom 18 stays until a loaded track moves the camera to fit its
        // points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 18));
    }

    private void initData(){
        long nowTime = System.currentTimeMillis();
        // The window is one day: 24*60*60*1000 = 86,400,000 ms, which still fits in int arithmetic
        // before being widened to long.
        long yesterdayTime = nowTime - 24*60*60*1000;
        // Both ends are shown as an eight-digit date followed by hours and minutes, and they match
        // the range sent in the request below.
        StringBuffer stringBuffer = new StringBuffer()
                .append("轨迹时间：")
                .append(DateFormatUtil.stampToDate(yesterdayTime, "yyyyMMdd HH:mm"))
                .append(" - ")
                .append(DateFormatUtil.stampToDate(nowTime, "yyyyMMdd HH:mm"));
        tvTrackTime.setText(stringBuffer.toString());

        GetHistoryVehicleInfoRequest getHistoryVehicleInfoRequest = new GetHistoryVehicleInfoRequest();
        getHistoryVehicleInfoRequest.setVin(mVin);
        getHistoryVehicleInfoRequest.setStartTime(yesterdayTime);
        getHistoryVehicleInfoRequest.setEndTime(nowTime);
        // Only the first page of at most 100 points is requested, so a day with more points shows
        // only the points returned on that page.
        getHistoryVehicleInfoRequest.setPageNum(1);
        getHistoryVehicleInfoRequest.setPageSize(100);
        ApiClient.getHistoryVehicleInfo(getHistoryVehicleInfoRequest, new BaseObserver<BaseResponse<HistoryVehicleInfoResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<HistoryVehicleInfoResponse> response) {
                // A missing result, missing history, or empty location list draws nothing and
                // leaves the camera at its initial point.
                if (response.getResult() != null && response.getResult().historyVehicleInfo != null
                        && response.getResult().historyVehicleInfo.locations != null
                        && response.getResult().historyVehicleInfo.locations.size() > 0) {
                    List<LatLng> pointArray = new ArrayList<>();
                    for (int i = 0; i < response.getResult().historyVehicleInfo.locations.size(); i++){
                        TrackLocationInfo trackLocationInfo = response.getResult().historyVehicleInfo.locations.get(i);
                        // A location whose latitude or longitude is not a number is skipped. For
                        // example, 5 locations with one bad latitude give a 4-point line.
                        try {
                            double latitude = Double.parseDouble(trackLocationInfo.getLatitude());
                            double longitude = Double.parseDouble(trackLocationInfo.getLongitude());
                            LatLng point = new LatLng(latitude, longitude);
                            pointArray.add(point);
                        } catch(NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // If every location failed to parse, the list is empty and drawPath returns
                    // without drawing.
                    drawPath(pointArray);
                }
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

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to the MapView, which AMap needs in order to render
        // and release the map.
        routeMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        routeMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        routeMap.onDestroy();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "皖B·54321";
    }

    /**
     * Starts an asynchronous driving route query from mStartPoint to mEndPoint. mode is passed
     * through as the driving mode, and the answer arrives in onDriveRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast("终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The map is cleared before the error check, so every overlay is removed, including the
        // history polyline, even when the search fails.
        aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is AMap's success code; with any other code the map stays cleared.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first of the returned paths is drawn.
                    final DrivePath drivePath = result.getPaths()
                            .get(0);
                    if(drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    private void drawPath(List<LatLng> points){
        // A null or empty input draws nothing and leaves the camera unchanged.
        if (points == null || points.size() <= 0) {
            return;
        }
        // The line joins the points in list order, 25 wide and green.
        aMap.addPolyline(new PolylineOptions().
                addAll(points).width(25).color(Color.GREEN));
        zoomToSpan(points);
    }

    public void zoomToSpan(List<LatLng> points) {
        try {
            LatLngBounds bounds = getLatLngBounds(points);
            // 300 is the padding around the bounds. Any failure while building the bounds or
            // moving the camera is printed, and the camera stays where it is.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The bounds include every point of the track; one point gives zero-size bounds.
     */
    protected LatLngBounds getLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng point : points) {
            b.include(point);
        }
        return b.build();
    }
}
