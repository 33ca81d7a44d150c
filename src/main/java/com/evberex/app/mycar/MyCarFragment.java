/*
 * Lists the user's vehicles in a pull-to-refresh RecyclerView. onCreateView binds the views,
 * creates the geocoder and calls autoRefresh. That fires the refresh listener, which leads to
 * initData and the vehicle query. updateListView refills mDataList, the list shared with
 * MyCarAdapter, and then queues reverse-geocoding tasks on a single worker thread; these write
 * each vehicle's address into its location object. Adapter callbacks open other screens or a
 * bottom dialog that can edit or unbind a vehicle, and a successful unbind or an EventBus event
 * tagged 19 or 21 reloads the list.
 */
package com.evberex.app.mycar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.evberex.app.base.network.request.UnbindVehicleRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryRealVehicleInfoResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.CarTypeInfo;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.ConfirmDialog;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.view.CarAddNewActivity;
import com.evberex.app.manager.view.OrderPathActivity;
import com.evberex.app.mycar.adapter.CarTypeAdapter;
import com.evberex.app.mycar.adapter.MyCarAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCarFragment extends Fragment implements MyCarAdapter.Listener,
        GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "MyCarFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_top)
    LinearLayout viewTop;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.tv_filter_distance)
    TextView tvFilterDistance;
    @BindView(R.id.tv_filter_car_type)
    TextView tvFilterCarType;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;

    private String mParam1;
    private String mParam2;
    private MyCarAdapter mAdapter;
    /**
     * Created once in initView and passed to MyCarAdapter. Later updates clear and refill this
     * same object rather than replace it.
     */
    private List<RealVehicleInfo> mDataList;
    private GeocodeSearch geocoderSearch;

    /**
     * Created lazily on the first address lookup and reused across refreshes. With a single
     * thread, lookups run one at a time in submission order.
     */
    private ExecutorService mExecutorService;


    public MyCarFragment() {
        // Required empty public constructor
    }


    public static MyCarFragment newInstance(String param1, String param2) {
        MyCarFragment fragment = new MyCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Registration lets onGetMessageEvent receive reload events. EventBus throws at this call
        // if the class has no @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_car, container, false);
        ButterKnife.bind(this, view);

        // Created before autoRefresh because the refresh ends in getAddresses, which uses this
        // object from the worker thread.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

        initView();

        // Must follow initView: autoRefresh fires the OnRefreshListener set there, which calls
        // refreshData and then initData.
        refreshLayout.autoRefresh();

        return view;
    }


    private void initView() {
        mDataList = new ArrayList<>();

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider between items, in the color 0xFFECECEC and sized 10dp converted to pixels
        // for this device.
        recyclerview.addItemDecoration(new MyDividerDecoration(getActivity(), 0xFFECECEC, Utils.dp2px(getActivity(), 10.0F)));
        mAdapter = new MyCarAdapter(getActivity(), mDataList, this);
        recyclerview.setAdapter(mAdapter);

        // Only pull-to-refresh is active; load-more is switched off.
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
        ApiClient.queryRealVehicleInfos(new BaseObserver<BaseResponse<QueryRealVehicleInfoResponse>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // The refresh indicator is stopped on failure as well as on success, so the header
                // never stays spinning.
                refreshLayout.finishRefresh();

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryRealVehicleInfoResponse> response) {
                refreshLayout.finishRefresh();
                // A null result leaves the current list and addresses unchanged.
                if (response.getResult() != null) {
                    updateListView(response.getResult().realVehicleInfos);
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }


            @Override
            protected boolean isNeedProgressDialog() {
                // No progress dialog here; the only progress shown is the refresh header.
                return false;
            }

        });
    }

    /**
     * 更新列表数据
     */
    private void updateListView(List<RealVehicleInfo> data) {
        // Old items are dropped first, so an empty or null response shows an empty list rather
        // than stale vehicles.
        mDataList.clear();
        if (data != null && data.size() > 0) {
            mDataList.addAll(data);
        } else {
            // viewEmpty is passed to the list only when the response had no vehicles.
            recyclerview.setEmptyView(viewEmpty);
        }
        mAdapter.notifyDataSetChanged();

        // 获取地址
        getAddresses();
    }

    @Override
    public void onItemClick(RealVehicleInfo realVehicleInfo, int position) {
        // Opens the control screen with no extras, so nothing about the tapped vehicle is passed
        // on.
        Intent intent = new Intent(getActivity(), CarControlActivity.class);
        startActivity(intent);
    }

    @Override
    public void onShowTrackClick(RealVehicleInfo realVehicleInfo, int position) {
        Intent intent = new Intent(getActivity(), OrderPathActivity.class);
        // Passes the VIN and car code as the "vin" and "car_code" extras for the path screen.
        intent.putExtra("vin", realVehicleInfo.vehicleMaster.getVehicleVinCode());
        intent.putExtra("car_code", realVehicleInfo.vehicleMaster.getCarCode());
        startActivity(intent);
    }

    @Override
    public void onAllocationDriverClick(RealVehicleInfo realVehicleInfo, int position) {
        Intent intent = new Intent(getActivity(), CarBindDriverListActivity.class);
        // Passes only the VIN to the driver-binding list.
        intent.putExtra("vin", realVehicleInfo.vehicleMaster.getVehicleVinCode());
        startActivity(intent);
    }

    @Override
    public void onMoreClick(RealVehicleInfo realVehicleInfo, int position) {
        showCarMoreDialog(realVehicleInfo);
    }

    private void showCarMoreDialog(RealVehicleInfo data) {
        // Bottom sheet with edit, unbind and cancel actions; each action closes it.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_car_more, null);
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        View viewCancel = shareView.findViewById(R.id.view_cancel);

        View viewEdit = shareView.findViewById(R.id.view_edit); //更新
        viewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CarAddNewActivity.class);
            // Intent.putExtra accepts the object only because RealVehicleInfo is Serializable or
            // Parcelable, since those are the overloads that take an object.
            intent.putExtra("car_info", data);
            startActivity(intent);
            dialog.dismiss();
        });

        View viewUnbind = shareView.findViewById(R.id.view_unbind); // 解绑
        viewUnbind.setOnClickListener(v -> {
            // The confirm text quotes the brand model, then the car code on a second line.
            String txt = "确认解绑车辆【" + data.vehicleMaster.getVehicleBrandModel() + "】" + "\n" +
                    "【" + data.vehicleMaster.getCarCode() + "】？";

            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "",
                    txt, new ConfirmDialog.Listener() {
                @Override
                public void onYes() {
                    // The unbind request is sent only when the user confirms; choosing no does
                    // nothing.
                    unBindCar(data);
                }

                @Override
                public void onNo() {

                }
            });
            confirmDialog.show();

            // The bottom sheet closes as soon as the confirm dialog appears, so a later cancel
            // leaves neither dialog open.
            dialog.dismiss();
        });

        viewCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(shareView);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        dialog.show();

        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is set after show() to the display width times 1, i.e. the full width; on a
        // 1080-pixel-wide display the dialog becomes 1080 pixels wide.
        params.width = display.getWidth() * 1; // dialog宽度为屏幕宽度的百分比

        dialog.getWindow().setAttributes(params);
    }

    final void unBindCar(RealVehicleInfo data) {
        UnbindVehicleRequest request = new UnbindVehicleRequest();
        // The server is told which vehicle to unbind by its vehicleId alone.
        request.vehicleId = data.vehicleMaster.getVehicleId();
        ApiClient.unbindVehicle(request, new BaseObserver<BaseResponse>(getActivity()) {

            @Override
            protected void onBaseError(Throwable e) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "解绑成功", Toast.LENGTH_SHORT).show();
                }

                // After a successful unbind the list reloads without the refresh header, so the
                // unbound vehicle drops out.
                initData();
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

    @OnClick(R.id.tv_filter_distance)
    public void onTvFilterDistanceClicked() {
    }

    @OnClick(R.id.tv_filter_car_type)
    public void onTvFilterCarTypeClicked() {
        showCarTypeFilterPop();
    }

    @OnClick(R.id.tv_add_car)
    public void onTvAddCarClicked() {
        Intent intent = new Intent(getActivity(), CarAddNewActivity.class);
        startActivity(intent);
    }

    // 筛选车辆类型
    private void showCarTypeFilterPop() {
        View topView = getLayoutInflater().inflate(R.layout.pop_car_type_filter, null);
        // The popup spans the full width, and its height follows the content.
        final PopupWindow mPopupWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with the outside-touchable and focusable settings,
        // lets a tap outside the popup or the back key close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Anchored below the top filter bar.
        mPopupWindow.showAsDropDown(viewTop);

        RecyclerView recyclerView1 = topView.findViewById(R.id.recycler_view1);
        // Only the second list is used in this popup; the first is hidden.
        recyclerView1.setVisibility(View.GONE);
        RecyclerView recyclerView2 = topView.findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CarTypeInfo>>() {
        }.getType();
        {
            // The adapter's backing list. Radio changes swap its contents in place and then notify
            // the adapter.
            List<CarTypeInfo> carTypeList = new ArrayList<>();
            // jsonStr gives nine entries, starting with an all-types entry; jsonStr2 gives a
            // subset of four. Both parse into CarTypeInfo lists through listType.
            String jsonStr = "[{\"name\":\"全部车型\"},{\"name\":\"优劲单排/单排加长\"},{\"name\":\"优劲单排/双排加长\"},{\"name\":\"优劲T70L\"},{\"name\":\"优劲T72L\"},{\"name\":\"K60 1.5T\"},{\"name\":\"2019款优优EV\"},{\"name\":\"2019款优劲EV\"},{\"name\":\"2019款海豚EV\"}]";
            String jsonStr2 = "[{\"name\":\"优劲单排/单排加长\"},{\"name\":\"优劲单排/双排加长\"},{\"name\":\"优劲T70L\"},{\"name\":\"优劲T72L\"}]";
            List<CarTypeInfo> carTypeList1 = gson.fromJson(jsonStr, listType);
            final List<CarTypeInfo> carTypeList2 = gson.fromJson(jsonStr2, listType);
            // The popup opens showing the full list.
            carTypeList.addAll(carTypeList1);

            CarTypeAdapter carTypeAdapter = new CarTypeAdapter(getActivity(), carTypeList, new CarTypeAdapter.Listener() {
                @Override
                public void onItemClick(CarTypeInfo carTypeInfo, int position) {
                    mPopupWindow.dismiss();

                    // Picking an entry closes the popup and shows that entry's name in the filter
                    // label.
                    tvFilterCarType.setText(carTypeInfo.name);
                }
            });
            recyclerView2.setAdapter(carTypeAdapter);

            RadioGroup radioGroup = topView.findViewById(R.id.radio_group);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Check changes to any other id are ignored, so the list keeps its current
                    // contents.
                    switch (checkedId) {
                        case R.id.radio_btn_all:
                            carTypeList.clear();
                            carTypeList.addAll(carTypeList1);
                            carTypeAdapter.notifyDataSetChanged();
                            break;
                        case R.id.radio_btn_weihuo:
                            carTypeList.clear();
                            carTypeList.addAll(carTypeList2);
                            carTypeAdapter.notifyDataSetChanged();

                            break;
                    }
                }
            });
        }
    }

    /**
     * Addresses come from the blocking getFromLocation call in getAddresses, so this async
     * callback has no work.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 获取车辆地址
     */
    private void getAddresses() {


        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        // Each task captures its own RealVehicleInfo, so later lookups write into the objects that
        // were in the list when the task was queued.
        for (final RealVehicleInfo realVehicleInfo : mDataList) {
            // Vehicles without location data are skipped and keep no address.
            if (realVehicleInfo.realLocationDTO == null) {
                continue;
            }
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    // Only AMapException is caught, and a failed lookup leaves the address
                    // unchanged. A latitude or longitude that won't parse throws out of run;
                    // because the task went through submit, that exception is held in the unused
                    // Future, and later tasks still run.
                    try {
                        double latitude = Double.parseDouble(realVehicleInfo.realLocationDTO.getLatitude());
                        double longitude = Double.parseDouble(realVehicleInfo.realLocationDTO.getLongitude());
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);

                        // Searches within a radius of 10 around the point, with the coordinates
                        // declared as AMAP type.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);
                        // A synchronous network lookup, which is why it runs on the worker thread
                        // and not the main thread.
                        RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(query);
                        if (regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null) {
                            Log.d(TAG, "run: " + regeocodeAddress.getFormatAddress());
                            // The address is written into the vehicle's location object, and the
                            // adapter is then notified on the main thread to redraw.
                            realVehicleInfo.realLocationDTO.setCurrentAddress(regeocodeAddress.getFormatAddress());

                            recyclerview.post(() -> mAdapter.notifyDataSetChanged());
                        }

                    } catch (AMapException e) {
                    }

                }
            });
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageEvent(MessageEvent messageEvent) {
        // Only tags 19 and 21 trigger a reload. ThreadMode.MAIN delivers the event on the main
        // thread, so initData and its view updates run there.
        if (messageEvent.tag == MessageEvent.TAG_ADD_CAR_SUCCESS || messageEvent.tag == MessageEvent.TAG_CAR_BIND_DRIVER_SUCCESS) {

            initData();
        }
    }

    /**
     * Like onGeocodeSearched, unused, because lookups go through the blocking call in
     * getAddresses.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
