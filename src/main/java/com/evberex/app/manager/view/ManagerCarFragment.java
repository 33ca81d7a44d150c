/*
 * Shows operation vehicles on a map next to the user's own position, with per-state vehicle counts
 * and an advertising banner above the map. onCreateView binds the views, sets up the map and fires
 * three independent requests, for vehicle positions, state counts and ads, whose callbacks each
 * update only their own part of the screen in whatever order they arrive. Enabling the map's
 * location layer makes the map call activate, which builds the location client that
 * onLocationChanged feeds from. Tapping a vehicle marker opens a bottom dialog whose address line
 * is filled later by reverse geocoding through the shared mTvAddress field.
 */
package com.evberex.app.manager.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.SensorEventHelper;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.QueryAdRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryAdResponse;
import com.evberex.app.base.network.response.QueryRealVehicleInfoResponse;
import com.evberex.app.base.network.response.VehicleStatisticalStateResponse;
import com.evberex.app.base.utils.KarryUtil;
import com.evberex.app.common.bean.OperationTypeEnum;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.common.utils.ShowErrorMsgUtils;
import com.evberex.app.manager.bean.VehicleStatisticalStateDTO;
import com.evberex.app.shop.adapter.BannerHolderView;
import com.evberex.app.shop.bean.BannerInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 运营管理车辆地图页
 */
public class ManagerCarFragment extends Fragment implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Keys shared by newInstance, which writes the arguments bundle, and onCreate, which reads it
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ManagerCarFragment";


    /**
     * Same view that onCreateView looks up again into mMapView; the lifecycle forwarding below
     * goes through mMapView.
     */
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.img_charge)
    ImageView imgCharge;
    @BindView(R.id.img_offline)
    ImageView imgOffline;
    @BindView(R.id.img_online)
    ImageView imgOnline;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.tv_count_charge)
    TextView tvCountCharge;
    @BindView(R.id.tv_count_offline)
    TextView tvCountOffline;
    @BindView(R.id.tv_count_online)
    TextView tvCountOnline;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    @BindView(R.id.img_car_list)
    ImageView imgCarList;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.view_ad_root)
    RelativeLayout viewAdRoot;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;

    /**
     * Obtained once in initMap; every marker, circle and camera move in this class goes through
     * it, so it must be set before any network callback reaches loadCarMark.
     */
    private AMap aMap;
    private MapView mMapView;
    private ExecutorService mExecutorService;
    /**
     * Registered in initMap and onResume and unregistered in onPause; on the first fix it receives
     * the own-location marker so that it can rotate it.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Created on the first successful fix, then only re-centred and resized; the marker below
     * follows the same pattern.
     */
    private Circle mCircle;
    private Marker mLocMarker;
    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged ignores every
     * fix.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Switches onLocationChanged from creating the circle and marker to moving them; nothing
     * resets it, so each instance creates them at most once.
     */
    private boolean mFirstFix = false;
    /**
     * Stroke alpha is 180 of 255 and fill alpha only 10, so the accuracy circle shows a clear
     * outline over an almost transparent area.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private String mParam1;
    private String mParam2;

    /**
     * Last fix with error code 0; it stays null until the first such fix, and the location button
     * checks for that.
     */
    private AMapLocation mAMapLocation;
    private GeocodeSearch geocoderSearch;
    /**
     * Address view of the most recently opened vehicle dialog; each reverse-geocode result is
     * written into whichever view the latest getAddress call stored here.
     */
    private TextView mTvAddress;
    /**
     * Vehicle markers currently on the map; loadCarMark removes them all before adding new ones,
     * so a refresh replaces markers instead of stacking them.
     */
    List<Marker> mCarMarkerList=new ArrayList<>();

    private RealVehicleInfo mShowRealVehicleInfo;

    /**
     * Stores both strings in the arguments bundle, which the framework keeps when it recreates the
     * fragment, unlike plain fields.
     */
    public static ManagerCarFragment newInstance(String param1, String param2) {
        ManagerCarFragment fragment = new ManagerCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ManagerCarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, so the params
        // stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created before onCreateView so that getAddress always finds a geocoder, with this
        // fragment receiving its results.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_car, container, false);
        // Binding must happen first: viewAdRoot and the other bound views are used in the very
        // next lines.
        ButterKnife.bind(this, view);
        //设置广告banner的宽度和高度，整体按照750*300比例
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewAdRoot.getLayoutParams();
        // The product is computed before the division so integer truncation happens only once; if
        // the helper returns 1080, the height is 1080 * 600 / 1920 = 337 px.
        layoutParams.height = KarryUtil.getPixbyPercent(1, getActivity(), 0) * 600 / 1920;
        viewAdRoot.setLayoutParams(layoutParams);

        mMapView = view.findViewById(R.id.map);
        // The MapView needs its onCreate with the saved state before initMap asks it for the map
        // controller.
        mMapView.onCreate(savedInstanceState);
        // initMap runs before initData because the vehicle callback draws through aMap.
        initMap();
        initData();
        //检查定位权限
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // Starts the client that activate created when setMyLocationEnabled was
                        // called in initMap.
                        mlocationClient.startLocation();
                    } else {
                        Toast.makeText(getActivity(), "拒绝了定位权限，无法获取当前位置", Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }

    private void initMap() {
        // The null check keeps the first controller and its UI settings if initMap runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
        }
        // 设置定位监听
        aMap.setLocationSource(this);
        // With this fragment as the location source, enabling the location layer makes the map
        // call activate, which creates and starts the location client.
        aMap.setMyLocationEnabled(true);

        // Initial camera point at zoom 18, shown until vehicle data moves the camera; loadCarMark
        // reuses the same point when the list is empty.
        LatLng latLng = new LatLng(31.272624, 118.360762);
        // 创建一个CameraUpdate →"移动"镜头到某个位置
        final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 18);
        aMap.moveCamera(update);

        mSensorHelper = new SensorEventHelper(getActivity());
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }

        aMap.addOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Vehicle markers carry a RealVehicleInfo as their object; the own-location marker
                // from addMarker carries none and opens no card.
                RealVehicleInfo vehicleInfo= (RealVehicleInfo) marker.getObject();
                if (vehicleInfo != null) {
                    showCarMsg(vehicleInfo);
                }
                // Returning false leaves the map's default marker click handling in place after
                // the dialog opens.
                return false;
            }
        });

        // Both methods return null, so no custom view is supplied for info windows, including
        // those opened in loadCarMark.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    private void initData() {
        // Requests carry no title and no progress dialog; each error is shown only as a toast with
        // the exception message.
        ApiClient.queryRealVehicleInfos(new BaseObserver<BaseResponse<QueryRealVehicleInfoResponse>>(getActivity()) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryRealVehicleInfoResponse> response) {
                // A null result skips the update, so markers from the previous load stay on the
                // map.
                if(response.getResult()!=null){
                    loadCarMark(response.getResult().realVehicleInfos);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        ApiClient.getVehicleStatisticalState(new BaseObserver<BaseResponse<VehicleStatisticalStateResponse>>(getActivity()) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseNext(BaseResponse<VehicleStatisticalStateResponse> response) {
                if(response.getResult()!=null){
                    updateStateCount(response.getResult().vehicleStatisticalState);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        QueryAdRequest adRequest = new QueryAdRequest();
        // Asks for the ads of the fixed slot 2, which feed the banner at the top.
        adRequest.ad_slot_id = 2;
        ApiClient.queryAdBySlotId(adRequest, new BaseObserver<BaseResponse<QueryAdResponse>>(getActivity()) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryAdResponse> response) {
                if(response.getResult()!=null){
                    updateTopViewBanner(convenientBanner,response.getResult().adInfoDTO);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新车辆信息数量统计
     * @param state
     */
    private void updateStateCount(VehicleStatisticalStateDTO state) {
        // A null state leaves all four labels exactly as they were.
        if(state==null)
            return;
        //车辆在线=车辆启动
        if(state.getVehicleStartStateCount()!=null&&state.getVehicleStartStateCount()>0){
            tvCountOnline.setText(String.valueOf(state.getVehicleStartStateCount()));
            tvCountOnline.setVisibility(View.VISIBLE);
        }else{
            tvCountOnline.setVisibility(View.GONE);
        }
        //充电状态有行驶和停车两种状态：
        int sum=0;
        if(state.getChargeTravelStateCount()!=null&&state.getChargeTravelStateCount()>0){
            sum=sum+state.getChargeTravelStateCount();
        }
        if(state.getChargeStopStateCount()!=null&&state.getChargeStopStateCount()>0){
            sum=sum+state.getChargeStopStateCount();
        }
        if(sum>0){
            tvCountCharge.setText(String.valueOf(sum));
            tvCountCharge.setVisibility(View.VISIBLE);
        }else{
            tvCountCharge.setVisibility(View.GONE);
        }

        //车辆离线
        if(state.getVehicleFlameoutStateCount()!=null&&state.getVehicleFlameoutStateCount()>0){
            tvCountOffline.setText(String.valueOf(state.getVehicleFlameoutStateCount()));
            tvCountOffline.setVisibility(View.VISIBLE);
        }else{
            tvCountOffline.setVisibility(View.GONE);
        }

        //车辆异常：车辆异常+充电异常
        sum=0;
        if(state.getVehicleAbnormalStateCount()!=null&&state.getVehicleAbnormalStateCount()>0){
            sum=sum+state.getVehicleAbnormalStateCount();
        }
        if(state.getChargeAbnormalStateCount()!=null&&state.getChargeAbnormalStateCount()>0){
            sum=sum+state.getChargeAbnormalStateCount();
        }
        if(sum>0){
            tvCountError.setText(String.valueOf(sum));
            tvCountError.setVisibility(View.VISIBLE);
        }else{
            tvCountError.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every vehicle marker from the list and then frames the camera: on the fixed point
     * for an empty list, on a second fixed point when no vehicle has a usable position, otherwise
     * on the bounds of all placed vehicles.
     */
    private void loadCarMark(List<RealVehicleInfo> list){

        //先清除旧的marker
        for(int i=0;i<mCarMarkerList.size();i++){
            mCarMarkerList.get(i).remove();
        }
        mCarMarkerList.clear();

        // A null or empty list leaves no vehicle markers and resets the camera to the initial
        // point.
        if (list == null || list.size() <= 0) {
            LatLng latLng = new LatLng(31.272624, 118.360762);
            // 创建一个CameraUpdate →"移动"镜头到某个位置
            final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 18);
            aMap.moveCamera(update);
        } else { //显示车辆marker图标
            List<LatLng> carLatLngRealList = new ArrayList<>();
            // Becomes true only after at least one marker was actually added, and chooses between
            // the fallback point and zoomToSpan.
            boolean flag = false;
            for (int i = 0; i < list.size(); i++) {
                RealVehicleInfo realVehicleInfo = list.get(i);
                // Vehicles without a location are skipped; if a coordinate string fails to parse,
                // the catch drops only that vehicle and the loop goes on with the next.
                if (realVehicleInfo.realLocationDTO != null) {
                    try {
                        double d_lat = Double.parseDouble(realVehicleInfo.realLocationDTO.getLatitude());
                        double d_long = Double.parseDouble(realVehicleInfo.realLocationDTO.getLongitude());
                        LatLng latLng = new LatLng(d_lat, d_long);
                        carLatLngRealList.add(latLng);
                        MarkerOptions carMarkerOption = new MarkerOptions();
                        //设置marker位置
                        carMarkerOption.position(latLng);
                        //marker不可拖动
                        carMarkerOption.draggable(false);
                        //设置marker图标
                        carMarkerOption.icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.manage_img_car_default)));
                        // A flat marker lies on the map plane and turns with it instead of always
                        // facing the screen.
                        carMarkerOption.setFlat(true);
                        Marker marker = aMap.addMarker(carMarkerOption);
                        // The vehicle attached here is what the click listener in initMap casts
                        // back to open the dialog.
                        marker.setObject(realVehicleInfo);
                        //显示信息窗口
                        marker.showInfoWindow();
                        flag = true;
                        mCarMarkerList.add(marker);
                    } catch (Exception e) {
                    }
                }
            }
            // Every vehicle lacked a parsable position, so the camera goes to a fixed point at the
            // much closer zoom 22.
            if (!flag) {
                LatLng latLng = new LatLng(31.272443, 118.360709);

                // 创建一个CameraUpdate 默认点
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 22);
                aMap.moveCamera(update);
            } else {
                //以最适合的缩放层级显示全部车辆
                zoomToSpan(carLatLngRealList);
            }
        }
    }

    @OnClick(R.id.img_car_list)
    public void onViewCarListClicked() {
        UserInfo userInfo=MyApplication.getInstance().getUserInfo();

        // Since && binds tighter than ||, this reads PERSON type, or an approve status that is
        // non-null and equal to 2; any other user sees the error helper instead of the car list.
        if(userInfo.getOperationUserType()==OperationTypeEnum.PERSON.value()||userInfo.getApproveStatus()!=null&&userInfo.getApproveStatus()==2) {
            startActivity(new Intent(getActivity(), CarListActivity.class));
        }else{
            ShowErrorMsgUtils.showNotJoinTeamError(getActivity(),userInfo);
        }
    }

    /**
     * 点击标点弹出
     * @param realVehicleInfo
     */
    private void showCarMsg(RealVehicleInfo realVehicleInfo){
        // Builds and shows the dialog at once; the address line stays empty until
        // onRegeocodeSearched fills it.
        mShowRealVehicleInfo=realVehicleInfo;
        Dialog bottomDialog = new Dialog(getActivity(), R.style.indeterminate_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_marker_car_msg, null);
        TextView tvDriverName=contentView.findViewById(R.id.tv_driver_name);
        TextView tvCarCode=contentView.findViewById(R.id.tv_car_code);
        TextView tvAddress=contentView.findViewById(R.id.tv_address);
        TextView tvDesc=contentView.findViewById(R.id.tv_desc);
        // Without a driver the name line shows a placeholder instead of staying blank.
        if(realVehicleInfo.userDriver!=null) {
            tvDriverName.setText(realVehicleInfo.userDriver.getUserName());
        }else{
            tvDriverName.setText("暂无司机");
        }
        // Plate text joins region and head directly, then a dash before the code; for example
        // region A, head B, code 123 shows AB-123.
        tvCarCode.setText(realVehicleInfo.vehicleMaster.getVehicleLicenseRegion()+realVehicleInfo.vehicleMaster.getVehicleLicenseCodeHead()+"-"+realVehicleInfo.vehicleMaster.getVehicleLicenseCode());
        // Only type 0 takes the first style; every other value gets the second background and the
        // green text colour.
        if(realVehicleInfo.vehicleMaster.getVehicleLicenseType()==0) {//燃油车
            tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_fuel);
            tvCarCode.setTextColor(0xFF3C80F7);
        }else{//充电车
            tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_electric);
            tvCarCode.setTextColor(0xFF2ED573);
        }
        tvDesc.setText(realVehicleInfo.vehicleMaster.getVehicleMaterialDesc());
        //根据经纬度解析成地址
        double d_lat = Double.parseDouble(realVehicleInfo.realLocationDTO.getLatitude());
        double d_lng = Double.parseDouble(realVehicleInfo.realLocationDTO.getLongitude());

        getAddress(tvAddress,new LatLonPoint(d_lat,d_lng));
            bottomDialog.setContentView(contentView);
            Window window = bottomDialog.getWindow();
            //底部
            window.setGravity(Gravity.BOTTOM);
            bottomDialog.show();
    }

    private void getAddress(TextView tv,LatLonPoint latLonPoint) {
        mTvAddress=tv;
        //latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10f, GeocodeSearch.AMAP);
        // The query runs asynchronously; its answer arrives in onRegeocodeSearched, which writes
        // into the view stored in mTvAddress just above.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @OnClick(R.id.img_refresh)
    public void onImgRefreshClicked() {
        // Runs all three requests again; loadCarMark clears the old vehicle markers and the banner
        // receives its pages anew.
        initData();
    }

    @OnClick(R.id.img_location)
    public void onImgLocationClicked() {
        // Without a successful fix yet there is nowhere to move, so a toast is shown instead.
        if(mAMapLocation!=null) {
            LatLng latLng = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
            // 创建一个CameraUpdate →"移动"镜头到某个位置
            final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 18);
            aMap.moveCamera(update);
        }else{
            Toast.makeText(getActivity(),"未定位成功",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle step forwarded; the onPause and onDestroy overrides below
        // do the same.
        mMapView.onResume();
        // Sensors are registered again on every resume, as onPause unregisters them; the helper
        // copes with the repeated registration after initMap.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Sensors stop while the fragment is paused and are registered again in onResume.
        mSensorHelper.unregisterSensorListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location marker is destroyed before the map view, then deactivate stops and releases
        // the location client.
        if (mLocMarker != null) {
            mLocMarker.destroy();
        }
        mMapView.onDestroy();
        deactivate();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built only once; later calls just replace the listener. The interval asks
        // for a fix every 10000 ms, that is every 10 seconds, in high-accuracy mode.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(10000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes any late fix return early; nulling the client lets the
        // next activate build a new one.
        mListener = null;
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate, or null fixes, are dropped before logging.
        if (mListener == null || aMapLocation == null) {
            return;
        }
        Log.d(TAG, "onLocationChanged: "+aMapLocation.toString());
        // Only error code 0 counts as a fix; any other code is logged and leaves the last fix, the
        // circle and the marker unchanged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mAMapLocation=aMapLocation;
            LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // The first fix creates the circle and the marker and hands the marker to the sensor
            // helper; later fixes only move them.
            if (!mFirstFix) {
                mFirstFix = true;
                addCircle(location, aMapLocation.getAccuracy());//添加定位精度圆
                addMarker(location);//添加定位图标
                mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
            } else {
                mCircle.setCenter(location);
                // The radius follows the reported accuracy, so the circle grows or shrinks with
                // each fix.
                mCircle.setRadius(aMapLocation.getAccuracy());
                mLocMarker.setPosition(location);
            }

        } else {
            Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": "
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * 改变地图中心点
     * @param l
     */
    public void changeMapCenter(LatLng l) {
        // Keeps the same zoom 18 used for the initial camera and for the location button.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(l, 18);
        aMap.moveCamera(cu);
    }

    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        // Kept in mCircle so that later fixes can move and resize it instead of adding new
        // circles.
        mCircle = aMap.addCircle(options);
    }

    private void addMarker(LatLng latlng) {
        // Guards against a second own-location marker if addMarker is called again.
        if (mLocMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.navi_map_gps_locked)));
        // Centring the anchor places the middle of the icon, not its bottom edge, on the position.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
    }

    public void zoomToSpanWithCenter(LatLng mapcenter, List<LatLng> gpoints) {
        if (gpoints != null && gpoints.size() > 0 && aMap == null) {

        }
    }

    /**
     * 以中心点为参照缩放
     *
     * @param center
     * @param gpoints
     * @return
     */
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> gpoints) {
        // Builds bounds symmetric about the centre by also including each point mirrored through
        // it; with centre (10, 20) and point (11, 22) the mirror is (9, 18), so the bounds span
        // latitudes 9 to 11 and longitudes 18 to 22. A null centre returns the builder's result
        // with no point added.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (center == null) {
            return b.build();
        }
        for (int i = 0; i < gpoints.size(); i++) {
            LatLng p = gpoints.get(i);
            LatLng np = new LatLng(center.latitude * 2 - p.latitude, center.longitude * 2 - p.longitude);
            b.include(p);
            b.include(np);
        }
        return b.build();
    }

    /**
     * 缩放地图以显示全部点
     */
    public void zoomToSpan(List<LatLng> gpoints) {
        // Does nothing for a null or empty list or before the map controller exists; 300 is the
        // pixel padding between the outermost points and the map edge.
        if (gpoints != null && gpoints.size() > 0 && aMap != null) {
            LatLngBounds bounds = getLatLngBounds(gpoints);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
        }
    }

    /**
     * 计算包含全部点的范围
     *
     * @param gpoints
     * @return
     */
    private LatLngBounds getLatLngBounds(List<LatLng> gpoints) {
        // Smallest bounds holding every point; zoomToSpan passes only non-empty lists here.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < gpoints.size(); i++) {
            b.include(gpoints.get(i));
        }
        return b.build();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        if(result!=null){
            // The rCode argument is not checked; any non-null result has its formatted address
            // written into the most recent dialog's address view.
            mTvAddress.setText(result.getRegeocodeAddress().getFormatAddress());
        }

    }

    private void updateTopViewBanner(ConvenientBanner mBanner, final List<BannerInfo> datas) {
        // A null or empty list leaves the banner unchanged, keeping any pages from an earlier
        // load.
        if(datas!=null&&datas.size()>0) {
            mBanner.setPages(
                    new CBViewHolderCreator<BannerHolderView>() {
                        @Override
                        public BannerHolderView createHolder() {
                            return new BannerHolderView();
                        }
                    }, datas)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicator(new int[]{R.drawable.point_blue1, R.drawable.point_blue0})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            //设置循环时间
            mBanner.startTurning(4000);
        }
    }

}
