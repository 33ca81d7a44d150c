/*
 * Shows a vehicle and one circular electronic fence on an AMap map, lets the user draw or edit
 * that fence through DialogDrawFence, and switches it on or off on the server through OnOffView.
 * onCreate loads the fence cached for the VIN, then fetches the vehicle's real-time location and
 * after it the server's fence list, and each result redraws the car marker and the circle through
 * drawFence and drawCarOnMap. mLocFenceInfo is the shared working copy: dialog callbacks edit it,
 * saveLocFence persists it per VIN in SharedPreferences, and a non-empty region id on it marks a
 * fence that exists on the server. Camera moves feed the map centre into the fence preview and
 * into asynchronous reverse geocoding, whose address is handed to the dialog.
 */
package com.evberex.app.manager.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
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
import com.evberex.app.base.network.request.DeleteFenceRequest;
import com.evberex.app.base.network.request.FenceSetRequest;
import com.evberex.app.base.network.request.GetRealVehicleInfoRequest;
import com.evberex.app.base.network.request.QueryFenceListRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryFenceListResponse;
import com.evberex.app.base.network.response.RealVehicleDetailInfoResponse;
import com.evberex.app.base.utils.SharedPreferencesManager;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.OnOffView;
import com.evberex.app.manager.FenceHelper;
import com.evberex.app.manager.bean.FenceInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CircleActivity extends BaseActivity implements DialogDrawFence.Listener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private static final int WIDTH_MAX = 50;
    private static final int HUE_MAX = 255;
    private static final int ALPHA_MAX = 255;
    private AMap aMap;
    /**
     * Current car marker; it stays null until the first draw, and that first draw is the only time
     * the camera is moved to the car.
     */
    private Marker mCarMarker;
    private RealVehicleInfo mRealVehicleInfo;
    /**
     * Circle and centre marker from the last drawFence call, kept so each redraw removes them
     * first and only one fence is ever on the map.
     */
    private Circle circle;
    private Marker mFenceCenterMarker;
    private LatLng mCenterPoint;
    private AMapLocation mAMapLocation;
    private GeocodeSearch geocoderSearch;
    /**
     * Last reverse-geocoded address, written by the worker-thread lookup and by
     * onRegeocodeSearched, and passed to each new dialog.
     */
    private RegeocodeAddress mAddress;
    /**
     * Lets the first camera-finish event pass without a fence redraw; every later one redraws.
     */
    private boolean isFirstMove = true;
    /**
     * Built with the looper of the thread that constructs the activity, so handleMessage builds
     * and shows the dialog there even though the address lookup ran on a worker thread; the
     * message content is ignored.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dialogDrawFence = new DialogDrawFence(CircleActivity.this, mAddress, mLocFenceInfo, CircleActivity.this);
            dialogDrawFence.showAtLocation((android.view.View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        }
    };
    @BindView(R.id.img_alarm_list)
    ImageView imgAlarmList;
    @BindView(R.id.btn_draw_rail)
    Button btnDrawRail;
    @BindView(R.id.onOffView)
    OnOffView onOffView;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    String mVin = null;
    FenceHelper mFenceHelper;
    FenceInfo mFenceInfo; //服务器上的电子围栏
    FenceInfo mLocFenceInfo; //本地上的电子围栏

    @OnClick(R.id.img_alarm_list)
    public void onViewAlarmClicked() {
        startActivity(new Intent(this, CarAlarmListActivity.class));

    }

    /**
     * With a stored fence centre, its address is looked up first and the dialog opens only after
     * the lookup; with none, the dialog opens at once with whatever mAddress already holds.
     */
    @OnClick(R.id.btn_draw_rail)
    public void onViewDrawRailClicked() {
        if (mLocFenceInfo != null && mLocFenceInfo.getPoints() != null && mLocFenceInfo.getPoints().size() > 0) {
            LatLng latLng = mLocFenceInfo.getPoints().get(0);
            // getFromLocation is the synchronous lookup, so it runs on its own single-thread
            // executor and hands the result back through handler.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

                        //逆编码查询，第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10f, GeocodeSearch.AMAP);
                        RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(query);
                        // If the lookup returns null or throws AMapException, no message is sent
                        // and no dialog opens for this click.
                        if (regeocodeAddress != null) {
                            mAddress = regeocodeAddress;
                            handler.sendEmptyMessage(0);
                        }
                    } catch (AMapException e) {

                    }
                }
            });
            // shutdown still lets the submitted task run to the end, then the thread ends; no
            // further tasks are accepted.
            executor.shutdown();
        } else {
            dialogDrawFence = new DialogDrawFence(CircleActivity.this, mAddress, mLocFenceInfo, CircleActivity.this);
            dialogDrawFence.showAtLocation((android.view.View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        }
    }

    String json = "" +
            "{\n" +
            "  \"regionId\": \"1146910756\",\n" +
            "  \"fenceType\": \"0\",\n" +
            "  \"startTime\": \"000000090000\",\n" +
            "  \"endTime\": \"000000200000\",\n" +
            "  \"fenceSwitch\": \"OFF\",\n" +
            "  \"radius\": 260.0,\n" +
            "  \"points\": [\n" +
            "    {\n" +
            "      \"longitude\": \"118.356681\",\n" +
            "      \"latitude\": \"31.275019\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"name\": \"城南90测试围栏\"\n" +
            "}";
    /**
     * Latest dialog; whether it is showing decides if drawFence centres the circle on the map
     * centre or on the stored point.
     */
    private DialogDrawFence dialogDrawFence;
    /**
     * Kept in a field so it can be detached and reattached around switch flips made by code, which
     * must not call submitFence or deleteFence again.
     */
    private OnOffView.CheckBoxCall mCheckBoxCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_activity);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mFenceHelper = new FenceHelper();
        mVin = getIntent().getStringExtra("vin");
        initMap();
        initView();
        initData();
        startLocation();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
            /**
             * 在移动和缩放过程中调用
             * @param cameraPosition
             */
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mCenterPoint = cameraPosition.target;
            }

            /**
             * 在移动和缩放结束后调用
             * @param cameraPosition
             */
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // At the end of each move the centre is recomputed from the map view's screen
                // centre; while the dialog is open, panning therefore moves the circle to the new
                // centre, because drawFence reads the same point.
                mCenterPoint = getMapCenterPoint();
                if (!isFirstMove) {
                    drawFence();
                } else {
                    isFirstMove = false;
                }
                LatLonPoint latLonPoint = new LatLonPoint(mCenterPoint.latitude, mCenterPoint.longitude);
                // The lookup is asynchronous; its address arrives in onRegeocodeSearched.
                getAddress(latLonPoint);
            }
        };
        aMap.setOnCameraChangeListener(onCameraChangeListener);

    }


    /**
     * The fence query is chained inside the success path, so it runs only after vehicle info
     * arrives non-null and the car marker is already drawn.
     */
    private void initData() {
        GetRealVehicleInfoRequest realVehicleInfoRequest = new GetRealVehicleInfoRequest();
        realVehicleInfoRequest.vin = mVin;
        ApiClient.getRealVehicleInfo(realVehicleInfoRequest, new BaseObserver<BaseResponse<RealVehicleDetailInfoResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<RealVehicleDetailInfoResponse> result) {
                if (result.getResult() != null && result.getResult().realVehicleInfo != null) {
                    mRealVehicleInfo = result.getResult().realVehicleInfo;
                    drawCarOnMap();
                    getFenceInfo();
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

    private void getFenceInfo() {
        QueryFenceListRequest queryFenceListRequest = new QueryFenceListRequest();
        queryFenceListRequest.vin = mVin;
        ApiClient.queryFenceList(queryFenceListRequest, new BaseObserver<BaseResponse<QueryFenceListResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryFenceListResponse> t) {
                // Only the first fence in the server list is used.
                if (t.getResult() != null && t.getResult().fenceInfos != null && t.getResult().fenceInfos.size() > 0) {
                    mFenceInfo = t.getResult().fenceInfos.get(0);
                }
                if (mFenceInfo != null) {
                    // A server fence replaces the cached local copy and is persisted at once.
                    mLocFenceInfo = mFenceInfo;
                    saveLocFence();
                    // The switch shows on only when checkFenceValid accepts the fence; an expired
                    // one is still drawn but the switch is set off.
                    boolean validFence = mFenceHelper.checkFenceValid(mLocFenceInfo);
                    if (validFence) {
                        onOffView.setDefOn(true);
                        btnDrawRail.setText("修改电子围栏");
                    } else {
                        showToast("电子围栏已过期，请重新设置。");
                        onOffView.setDefOn(false);
                    }

                } else {
                    // With no server fence the cached local fence is kept for drawing, but its
                    // region id is cleared so a later submit goes straight to fenceSet instead of
                    // deleting first.
                    onOffView.setDefOn(false);
                    if (mLocFenceInfo != null) {
                        mLocFenceInfo.setRegionId(null);
                    }
                }
                if (mLocFenceInfo != null) {
                    btnDrawRail.setText("修改电子围栏");
                }

                drawFence();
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
     * The location strings must parse as doubles; otherwise Double.parseDouble throws
     * NumberFormatException.
     */
    private void drawCarOnMap() {
        if (mRealVehicleInfo == null || mRealVehicleInfo.realLocationDTO == null) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(mRealVehicleInfo.realLocationDTO.getLatitude()), Double.parseDouble(mRealVehicleInfo.realLocationDTO.getLongitude()));
        if (mCarMarker != null) {
            mCarMarker.remove();
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);

        boolean carOutSide = mFenceHelper.checkCarOutFence(mLocFenceInfo, latLng);
        // The normal icon is used unless the car is outside the fence and the switch is on; the
        // alert icon needs both.
        if (!carOutSide || !onOffView.isDefOn()) {
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.manage_img_car_default)));
        } else {
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.manage_img_car_abnormal)));
        }
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        mCarMarker = aMap.addMarker(markerOptions);
    }

    private void initView() {
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        String locFenceInfoJson = spm.getString("KEY_FENCE_JSON");
        if (!TextUtils.isEmpty(locFenceInfoJson)) {
            Gson gson = new Gson();
            // The cache is one JSON map from VIN to FenceInfo; if this VIN has no entry,
            // mLocFenceInfo stays null.
            Map<String, FenceInfo> mMap = gson.fromJson(locFenceInfoJson, new TypeToken<Map<String, FenceInfo>>() {
            }.getType());
            mLocFenceInfo = mMap.get(mVin);
        }
        // Tapping the switch closes an open dialog first, then animates; the resulting state
        // reaches mCheckBoxCall.
        onOffView.setOnClickListener(view -> {
            if (dialogDrawFence != null && dialogDrawFence.isShowing()) {
                dialogDrawFence.dismiss();
            }
            onOffView.animationCheck();
        });
        this.mCheckBoxCall = new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean check) {
                if (check) {//关闭电子围栏
                    deleteFence(false);
                } else {//打开电子围栏
                    submitFence(false);
                }
            }
        };
        onOffView.setDefOn(false);
        onOffView.setCheckBoxCall(mCheckBoxCall);
    }

    /**
     * @param isUpdate 是否是修改
     */
    private void submitFence(boolean isUpdate) {
        // Without a fence, the switch is flipped back with its callback detached so the flip does
        // not re-enter submitFence; the callback is restored after the animation time plus 200 ms.
        if (mLocFenceInfo == null) {
            Toast.makeText(this, "请先绘制电子围栏", Toast.LENGTH_SHORT).show();
            onOffView.setCheckBoxCall(null);
            onOffView.animationCheck();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onOffView.setCheckBoxCall(mCheckBoxCall);
                }
            }, onOffView.getAnimationTime() + 200);
            return;
        }
        // Checks run in order start time, end time, then validity window; the first failure shows
        // its toast and stops.
        if (TextUtils.isEmpty(mLocFenceInfo.getStartTime())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mLocFenceInfo.getEndTime())) {
            showToast("请选择结束时间");
            return;
        }
        boolean validFence = mFenceHelper.checkFenceValid(mLocFenceInfo);
        if (!validFence) {
            showToast("电子围栏设置时间不在有效时间内。请重新设置");
            return;
        }
        // The request carries only the first point as centre, uses the VIN as the fence name, and
        // sends coordinates as decimal strings built by concatenation.
        FenceSetRequest fenceSetRequest = new FenceSetRequest();
        fenceSetRequest.setRadius(mLocFenceInfo.getRadius());
        fenceSetRequest.setVin(mVin);
        fenceSetRequest.setName(mVin);
        fenceSetRequest.setStartTime(mLocFenceInfo.getStartTime());
        fenceSetRequest.setEndTime(mLocFenceInfo.getEndTime());
        fenceSetRequest.setLatitude(mLocFenceInfo.getPoints().get(0).latitude + "");
        fenceSetRequest.setLongitude(mLocFenceInfo.getPoints().get(0).longitude + "");
        ApiClient.fenceSet(fenceSetRequest, new BaseObserver<BaseResponse<QueryFenceListResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                if (isUpdate) {
                    showToast("电子围栏修改失败。" + e.getMessage());
                } else {
                    showToast("电子围栏开启失败。" + e.getMessage());
                }
                // On failure a switch that shows on is flipped back off silently, using the same
                // detach and reattach as above.
                if (onOffView.isDefOn()) {
                    onOffView.setCheckBoxCall(null);
                    onOffView.animationCheck();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onOffView.setCheckBoxCall(mCheckBoxCall);
                        }
                    }, onOffView.getAnimationTime() + 200);
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryFenceListResponse> response) {
                // The server's returned fence replaces the local one, bringing the region id that
                // deleteFence needs later, and is persisted.
                mLocFenceInfo = response.getResult().fenceInfos.get(0);
                saveLocFence();
                if (isUpdate) {
                    Toast.makeText(CircleActivity.this, "电子围栏修改成功", Toast.LENGTH_SHORT).show();
                    // A successful modification while the switch shows off turns it on without
                    // triggering the callback.
                    if (!onOffView.isDefOn()) {
                        onOffView.setCheckBoxCall(null);
                        onOffView.animationCheck();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onOffView.setCheckBoxCall(mCheckBoxCall);
                            }
                        }, onOffView.getAnimationTime() + 200);
                    }

                } else {
                    Toast.makeText(CircleActivity.this, "成功开启电子围栏", Toast.LENGTH_SHORT).show();
                }
                drawFence();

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
     * mLocFenceInfo must be non-null here, since its region id names the fence to delete.
     */
    private void deleteFence(boolean isUpdate) {
        DeleteFenceRequest request = new DeleteFenceRequest();
        request.setVin(mVin);
        request.setRegionId(mLocFenceInfo.getRegionId());
        ApiClient.deleteFence(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                if (isUpdate) {
                    showToast("电子围栏修改失败。" + e.getMessage());
                } else {
                    showToast("电子围栏关闭失败。" + e.getMessage());
                }
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                // A modification is a delete followed by submitFence(true); a plain delete instead
                // clears the region id to mark the fence as not on the server.
                if (isUpdate) {
                    submitFence(true);
                } else {
                    Toast.makeText(CircleActivity.this, "电子围栏已关闭", Toast.LENGTH_SHORT).show();
                    mLocFenceInfo.setRegionId(null);
                }
                drawFence();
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
     * Fixes arrive every 10000 ms in high-accuracy mode; onLocationChanged only stores the latest
     * one.
     */
    private void startLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 设置属性，应用围栏的显示效果
     */
    private void drawFence() {
        // Nothing is drawn without a fence; a fence that is present must hold at least one point,
        // since the first point is read.
        if (mLocFenceInfo == null) {
            return;
        }
        if (circle != null) {
            circle.remove();
        }
        LatLng latLng;
        // While the dialog is showing, the circle follows the map centre as a live preview;
        // otherwise it sits on the stored first point.
        if (dialogDrawFence != null && dialogDrawFence.isShowing()) {
            latLng = getMapCenterPoint();
        } else {
            latLng = new LatLng(mLocFenceInfo.getPoints().get(0).latitude, mLocFenceInfo.getPoints().get(0).longitude);
        }
        double radius = mLocFenceInfo.getRadius();
        // drawFence also runs after camera moves and dialog events, so until the vehicle info and
        // its location are loaded the car counts as inside.
        boolean carOutSide = mRealVehicleInfo != null && mRealVehicleInfo.realLocationDTO != null
                && mFenceHelper.checkCarOutFence(mLocFenceInfo, mRealVehicleInfo.realLocationDTO.getCarLatlng());
        int fillColor = Color.parseColor("#5DAAC4FF");
        int strokeColor = Color.parseColor("#FF8D8D8D");
        if (carOutSide && onOffView.isDefOn()) {
            fillColor = Color.parseColor("#5DFFAAAA");
            strokeColor = Color.parseColor("#FFFF0000");
        }
        // The circle takes metres, so the stored radius is scaled by 1000; a stored radius of 2
        // draws a 2000 m circle.
        circle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius * 1000)//单位是米
                .strokeColor(strokeColor)//边框
                .fillColor(fillColor)//圆内颜色
                .strokeWidth(5));//宽度
        if (mFenceCenterMarker != null) {
            mFenceCenterMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_fence_center)));
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        mFenceCenterMarker = aMap.addMarker(markerOptions);
        // The car marker is redrawn last so its icon reflects the same fence and switch state as
        // the circle.
        drawCarOnMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client started in startLocation is released here together with the map
        // view.
        mlocationClient.onDestroy();
    }

    /**
     * Approximates a circle of radius r around latlng with 360 points, one per degree, and adds it
     * to the map as a dotted gradient polyline.
     */
    public void addPolylinescircle(LatLng latlng, int r) {
        PolylineOptions polylineOptions = new PolylineOptions();
        //根据半径计算出圆上的点
        //将圆形分为360份，计算每一份的顶点。
        double temp = 2 * Math.PI / 360;
        for (int i = 0; i < 360; i++) {
            // The cosine term shifts longitude, and its divisor is scaled by the cosine of the
            // centre latitude; at i = 0 the sine term is 0, so the first point keeps the centre
            // latitude and lies purely east of the centre.
            double lng = r * Math.cos(i * temp) / (6371000.79 * Math.cos(latlng.latitude * Math.PI / 180) * Math.PI / 180) + latlng.longitude;
            double lat = r * Math.sin(i * temp) / 111194.94043265983 + latlng.latitude;
            polylineOptions.add(new LatLng(lat, lng));
        }
        aMap.addPolyline(polylineOptions.width(10).useGradient(true).setDottedLine(true));     //以虚线画出圆的轮廓
    }

    //定位完成的回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mAMapLocation = amapLocation;
    }

    /**
     * Returns the map position under the view's centre pixel; for a view at x = 0, y = 0 sized
     * 1080 by 1920 the pixel is (540, 960), which the projection converts to a LatLng.
     */
    public LatLng getMapCenterPoint() {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();

        // 地图控件中心点的屏幕坐标
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        Projection projection = aMap.getProjection();
        return projection.fromScreenLocation(new Point(x, y));
    }

    //获取地理位置信息
    private void getAddress(final LatLonPoint latLonPoint) {
        //逆编码查询，第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10f, GeocodeSearch.AMAP);
        //根据结果返回当前经纬度获取到地址信息
        geocoderSearch.getFromLocationAsyn(query);
    }

    //逆编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Stores the new address even while no dialog is open, so the next dialog starts with it;
        // an open dialog is updated at once.
        if (regeocodeResult != null) {
            //使用此RegeocodeAddress对象来获取地址信息
            mAddress = regeocodeResult.getRegeocodeAddress();
            if (dialogDrawFence != null && dialogDrawFence.isShowing()) {
                dialogDrawFence.updateAddress(mAddress);
            }
        }
    }

    //正编码回调
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Live preview from the dialog: creates an empty fence if needed, replaces its points with the
     * current map centre and redraws; nothing is persisted or sent to the server.
     */
    @Override
    public void changeRadius(int radius) {
        if (mLocFenceInfo == null) {
            mLocFenceInfo = new FenceInfo();
            List<LatLng> latlngList = new ArrayList<>();
            mLocFenceInfo.setPoints(latlngList);
        }
        mLocFenceInfo.setRadius(radius);
        mLocFenceInfo.getPoints().clear();
        mLocFenceInfo.getPoints().add(getMapCenterPoint());
        drawFence();
    }

    @Override
    public void onSubmitFenceClick(int radius, String startStr, String endStr) {
        if (mLocFenceInfo == null) {
            mLocFenceInfo = new FenceInfo();
        }
        mLocFenceInfo.setRadius(radius);
        List<LatLng> latlngList = new ArrayList<>();
        latlngList.add(getMapCenterPoint());
        mLocFenceInfo.setPoints(latlngList);
        mLocFenceInfo.setStartTime(startStr);
        mLocFenceInfo.setEndTime(endStr);
        saveLocFence();
        drawFence();
        // A fence with a region id is modified by deleteFence(true) and then resubmitted;
        // otherwise the switch is flipped and its callback decides whether to submit or delete.
        if (!TextUtils.isEmpty(mLocFenceInfo.getRegionId())) {
            deleteFence(true);
        } else {
            onOffView.animationCheck();
        }
    }

    /**
     * Reads the whole per-VIN map, replaces only this VIN's entry and writes it back, so fences
     * cached for other vehicles are kept; an empty or missing cache starts a new map.
     */
    private void saveLocFence() {
        Gson gson = new Gson();
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        String mapJson = spm.getString("KEY_FENCE_JSON");
        Map<String, FenceInfo> fenceInfoMap = null;
        if (!TextUtils.isEmpty(mapJson)) {
            fenceInfoMap = gson.fromJson(mapJson, new TypeToken<Map<String, FenceInfo>>() {
            }.getType());
        }
        if (fenceInfoMap == null) {
            fenceInfoMap = new HashMap<>();
        }
        fenceInfoMap.put(mVin, mLocFenceInfo);
        spm.saveString("KEY_FENCE_JSON", gson.toJson(fenceInfoMap));
    }

    @Override
    public void onCancelClick() {
        drawFence();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "电子围栏";
    }
}
