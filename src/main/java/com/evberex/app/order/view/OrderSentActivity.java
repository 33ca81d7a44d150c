/*
 * Collects a freight order on one screen and submits it to the server. Each address box runs an
 * asynchronous POI keyword search on every text change and fills its drop-down with the results.
 * Picking a suggestion stores it in mStartAddr or mEndAddr, and these later supply the title,
 * snippet, coordinates and region fields of the request. The delivery time comes from a wheel
 * picker and the order type from either the tab strip or a bottom dialog; both write shared fields
 * that sentOrder checks in a fixed order before calling ApiClient.createOrder. On success it posts
 * an EventBus message and closes the screen, optionally opening OrderDriverActivity first.
 */
package com.evberex.app.order.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evberex.app.R;
import com.evberex.app.amap.util.AMapUtil;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CreateOrderRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.CreateOrderResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.view.OrderDriverActivity;
import com.evberex.app.order.bean.AmpTipInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单派放页面
 */
public class OrderSentActivity extends BaseActivity {
    /**
     * Log tag, used only by the tab-selection listener.
     */
    private static final String TAG = "OrderSentActivity";

    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs, and cleared
     * again by its unbind.
     */
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.et_start_addr)
    AutoCompleteTextView etStartAddr;
    @BindView(R.id.et_end_addr)
    AutoCompleteTextView etEndAddr;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_qty)
    EditText etQty;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.view_sent)
    TextView viewSent;
    @BindView(R.id.tv_order_driver)
    TextView tvOrderDriver;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    //起始地址对应的amp数据
    private AmpTipInfo mStartAddr;
    //终点地址对应的amp数据
    private AmpTipInfo mEndAddr;
    //货运单类型 1:货运 2:冷链 3:大货车 4:微货
    private int mOrderType = -1;

    /**
     * Kept as a Date so that reopening the picker starts from the last chosen moment; it is null
     * until the first selection.
     */
    private Date mDeliveryDate;//接货时间
    /**
     * Holds the yyyy-MM-dd HH:mm:ss text that is shown in tvTime and sent as the delivery time;
     * sentOrder treats null or empty as no time chosen.
     */
    private String mDeliveryTime;//接货时间(字符串类型)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sent);
        // Must come after setContentView and before initView: the binder looks views up in the
        // inflated layout, and initView uses the bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Index i of this array is tab position i, which onTabSelect turns into order type i + 1.
        final String[] mTitles = {"货运", "冷链", "大货车", "微货"};

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Each entry needs its own final copy of the index, because the anonymous class reads
            // it after the loop has moved on.
            final int k = i;
            customTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[k];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Transparent color ids stand in for icons, so the tabs show their titles
                    // only.
                    return R.color.transparent;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.color.transparent;
                }
            });
        }
        tablayout.setTabData(customTabEntities);
        // getTitleView(n).getParent().getParent() climbs from a title text to the view that holds
        // tab n; tabs 1 to 3 are marked disabled here, while tab 0 is not touched.
        tablayout.setEnabled(false);
        ((ViewGroup) tablayout.getTitleView(1).getParent().getParent()).setEnabled(false);
        ((ViewGroup) tablayout.getTitleView(2).getParent().getParent()).setEnabled(false);
        ((ViewGroup) tablayout.getTitleView(3).getParent().getParent()).setEnabled(false);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d(TAG, "onTabSelect: " + position);
                // Example: position 0 gives 1 (货运) and position 3 gives 4 (微货). The bottom dialog
                // writes the same field, so whichever was used last decides the type, and only the
                // dialog updates tvOrderType.
                mOrderType = position + 1;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        etStartAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the earlier pick; picking a suggestion sets it again after its
                // setText.
                mStartAddr = null;
                // Trimming means input made only of spaces starts no search.
                String keyword = s.toString().trim();
                if (!AMapUtil.IsEmptyOrNullString(keyword)) {
                    // The category and city arguments are empty strings, so the keyword alone
                    // drives the search.
                    PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);// 设置查第一页
                    // A new search starts on every keystroke. Responses arrive asynchronously, so
                    // the response delivered last, not the last keystroke, decides which
                    // suggestions are shown.
                    PoiSearch poiSearch = new PoiSearch(OrderSentActivity.this, query);
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // Only result code 1000 with a non-null POI list replaces the
                            // suggestions; any other outcome leaves the previous adapter in place.
                            if (i == 1000) {
                                if (poiResult != null && poiResult.getPois() != null) {
                                    // Each PoiItem is wrapped in an AmpTipInfo; ArrayAdapter
                                    // renders each item's toString() with the route_inputs layout.
                                    List<AmpTipInfo> datas = new ArrayList<AmpTipInfo>();
                                    for (int j = 0; j < poiResult.getPois().size(); j++) {
                                        AmpTipInfo data = new AmpTipInfo();
                                        data.poiItem = poiResult.getPois().get(j);
                                        datas.add(data);
                                    }
                                    // A fresh adapter replaces the old one on every successful
                                    // response instead of updating it in place.
                                    ArrayAdapter<AmpTipInfo> aAdapter = new ArrayAdapter<AmpTipInfo>(getApplicationContext(),
                                            R.layout.route_inputs, datas);
                                    etStartAddr.setAdapter(aAdapter);
                                    aAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etStartAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cast holds because only ArrayAdapter<AmpTipInfo> instances are ever set on
                // this box.
                ArrayAdapter<AmpTipInfo> adapter = (ArrayAdapter<AmpTipInfo>) parent.getAdapter();
                AmpTipInfo data = adapter.getItem(position);
                // setText fires the TextWatcher again, which clears the pick and starts a search
                // for the chosen title, so the pick is stored after it.
                etStartAddr.setText(data.poiItem.getTitle());
                // This is the only place mStartAddr is set. Typing new text afterwards clears it,
                // so sentOrder's null check passes only while the text is the picked title.
                mStartAddr = data;
            }
        });

        // Mirrors the start-address search exactly, but fills etEndAddr's drop-down.
        etEndAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEndAddr = null;
                String keyword = s.toString().trim();
                if (!AMapUtil.IsEmptyOrNullString(keyword)) {
                    PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);// 设置查第一页
                    PoiSearch poiSearch = new PoiSearch(OrderSentActivity.this, query);
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            if (i == 1000) {
                                if (poiResult != null && poiResult.getPois() != null) {
                                    List<AmpTipInfo> datas = new ArrayList<AmpTipInfo>();
                                    for (int j = 0; j < poiResult.getPois().size(); j++) {
                                        AmpTipInfo data = new AmpTipInfo();
                                        data.poiItem = poiResult.getPois().get(j);
                                        datas.add(data);
                                    }
                                    ArrayAdapter<AmpTipInfo> aAdapter = new ArrayAdapter<AmpTipInfo>(getApplicationContext(),
                                            R.layout.route_inputs, datas);
                                    etEndAddr.setAdapter(aAdapter);
                                    aAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEndAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ArrayAdapter<AmpTipInfo> adapter = (ArrayAdapter<AmpTipInfo>) parent.getAdapter();
                AmpTipInfo data = adapter.getItem(position);
                etEndAddr.setText(data.poiItem.getTitle());
                // This is the only place mEndAddr is set, and later typing clears it.
                mEndAddr = data;
            }
        });
    }

    /**
     * Hides the keyboard first so that it does not cover the picker, then builds a new picker on
     * every tap.
     */
    @OnClick(R.id.tv_time)
    public void onTvTimeClicked() {
        //隐藏软键盘
        hideSoftKeyboard(this);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // fromCal sets the wheels' initial position: the last chosen date if there is one,
        // otherwise the current time.
        Calendar fromCal = Calendar.getInstance();
        // startDate and endDate are passed to setRangDate as the picker's outer bounds.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, Calendar.DECEMBER, 31);
        try {
            // The fallback time is read from fromCal itself before it is overwritten.
            Date date = fromCal.getTime();
            fromCal.setTime(mDeliveryDate != null ? mDeliveryDate : date);
        } catch (Exception e) {
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both forms are stored: the Date to reposition the picker next time, and the
                // string for the label and the request.
                mDeliveryDate = date;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mDeliveryTime = simpleDateFormat.format(date);
                tvTime.setText(mDeliveryTime);
            }
        })
                .setDate(fromCal)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .setLineSpacingMultiplier(3)
                .build();
        // The type flags show the year-to-minute wheels and hide seconds, and isCyclic(false)
        // stops the wheels from wrapping around.
        pvTime.show();
    }

    //隐藏键盘
    public void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both send buttons share sentOrder; the flag only changes what happens after the server
     * accepts the order.
     */
    @OnClick(R.id.view_sent)
    public void onViewSentClicked() {
        sentOrder(false);
    }

    @OnClick(R.id.tv_order_driver)
    public void onTvOrderDriverClicked() {
        sentOrder(true);
    }

    //订单发送
    private void sentOrder(boolean order) {
        // Checks run in a fixed order and the first failure shows its toast and returns, so the
        // user sees one message at a time. Example: with everything blank, only the start-address
        // message appears.
        if (TextUtils.isEmpty(etStartAddr.getText().toString())) {
            showToast("请输入发货地址");
            return;
        }
        // This catches text that was typed but never matched by tapping a suggestion.
        if (mStartAddr == null) {
            showToast("输入的发货地址未查询到地址信息，请重新输入发货地址");
            return;
        }
        if (TextUtils.isEmpty(etEndAddr.getText().toString())) {
            showToast("请输入收货地址");
            return;
        }
        if (mEndAddr == null) {
            showToast("输入的收货地址未查询到地址信息，请重新输入收货地址");
            return;
        }
        String desc = etDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            showToast("请输入任务备注");
            return;
        }
        String qty = etQty.getText().toString();
        if (TextUtils.isEmpty(qty)) {
            showToast("请输入物品数量");
            return;
        }
        // TextUtils.isEmpty also returns true for null, which is the value before the picker has
        // ever been used.
        if (TextUtils.isEmpty(mDeliveryTime)) {
            showToast("请选择接货时间");
            return;
        }
        String type = etType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            showToast("请输入货物类型");
            return;
        }
        // The coordinate checks run after all the text checks, and they guarantee that
        // getLatLonPoint is non-null in the request below.
        if (mStartAddr.poiItem.getLatLonPoint() == null) {
            showToast("所选发货地址没有经纬度信息，请重新输入选择");
            return;
        }
        if (mEndAddr.poiItem.getLatLonPoint() == null) {
            showToast("所选收货地址没有经纬度信息，请重新输入选择");
            return;
        }
        // The initial value of -1 fails here, so a type must come from either the tabs or the
        // dialog.
        if (mOrderType <= 0) {
            showToast("请选择运单车型");
            return;
        }

        //获取数据，封装成请求对象
        CreateOrderRequest request = new CreateOrderRequest();
        request.setOrderDeliveryTime(mDeliveryTime);
        request.setOrderDesc(desc);
        request.setOrderStartAddress(mStartAddr.poiItem.getTitle());
        request.setOrderStartAddressPrecise(mStartAddr.poiItem.getSnippet());
        request.setOrderStartLatitude(mStartAddr.poiItem.getLatLonPoint().getLatitude());
        request.setOrderStartLongitude(mStartAddr.poiItem.getLatLonPoint().getLongitude());
        request.setOrder_start_adcode(mStartAddr.poiItem.getAdCode());
        request.setOrder_start_city(mStartAddr.poiItem.getCityName());
        request.setOrder_start_city_code(mStartAddr.poiItem.getCityCode());
        request.setOrder_start_district(mStartAddr.poiItem.getAdName());
        request.setOrder_start_province(mStartAddr.poiItem.getProvinceName());
        request.setOrderGoodsNumber(qty);
        request.setOrderGoodsType(type);
        request.setOrderEndAddress(mEndAddr.poiItem.getTitle());
        request.setOrderEndAddressPrecise(mEndAddr.poiItem.getSnippet());
        request.setOrderEndLatitude(mEndAddr.poiItem.getLatLonPoint().getLatitude());
        request.setOrderEndLongitude(mEndAddr.poiItem.getLatLonPoint().getLongitude());
        request.setOrder_end_adcode(mEndAddr.poiItem.getAdCode());
        request.setOrder_end_city(mEndAddr.poiItem.getCityName());
        request.setOrder_end_city_code(mEndAddr.poiItem.getCityCode());
        request.setOrder_end_district(mEndAddr.poiItem.getAdName());
        request.setOrder_end_province(mEndAddr.poiItem.getProvinceName());
        // The value is 1 to 4 here, as set by a tab or the dialog.
        request.setOrderType(mOrderType);

        // BaseObserver receives the activity; a progress dialog with no title is shown while the
        // request runs.
        ApiClient.createOrder(request, new BaseObserver<BaseResponse<CreateOrderResponse>>(this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseError(Throwable e) {
                // Any failure just shows the throwable's message; the screen stays open and the
                // form keeps its values.
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<CreateOrderResponse> baseResponse) {
                // The event is posted before navigating or finishing, so subscribers hear about
                // the new order in both branches.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_distributeOrder2Driver_SUCCESS));
                //跳转
                if (order) {
                    Intent intent = new Intent(OrderSentActivity.this, OrderDriverActivity.class);
                    intent.putExtra("orderId", baseResponse.getResult().orderInfo.getOrderId());
                    startActivity(intent);
                } else {
                    Toast.makeText(OrderSentActivity.this, "订单创建成功", Toast.LENGTH_SHORT).show();
                }
                // The screen closes on success in both branches.
                OrderSentActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.tv_order_type)
    public void onViewOrderTypeClicked() {
        // A new dialog and layout are built on each tap.
        final Dialog bottomDialog = new Dialog(this, R.style.DialogTheme);
        View picklayout = LayoutInflater.from(this).inflate(R.layout.dialog_choose_order_type, null);
        Display defaultDisplay = bottomDialog.getWindow().getWindowManager().getDefaultDisplay();
        View viewCancel = picklayout.findViewById(R.id.view_cancel);

        //点击了货运
        picklayout.findViewById(R.id.tv_type1).setOnClickListener(v -> {
            // The dialog's values match the tab mapping: the position plus 1.
            mOrderType = 1;
            tvOrderType.setText("货运");
            bottomDialog.dismiss();
        });
        //点击了冷链
        picklayout.findViewById(R.id.tv_type2).setOnClickListener(v -> {
            mOrderType = 2;
            tvOrderType.setText("冷链");
            bottomDialog.dismiss();
        });
        //点击了大货车
        picklayout.findViewById(R.id.tv_type3).setOnClickListener(v -> {
            mOrderType = 3;
            tvOrderType.setText("大货车");
            bottomDialog.dismiss();
        });
        //点击了微货
        picklayout.findViewById(R.id.tv_type4).setOnClickListener(v -> {
            mOrderType = 4;
            tvOrderType.setText("微货");
            bottomDialog.dismiss();
        });
        //点击取消
        viewCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });

        // The content is set before show; the width can only be changed after show, through the
        // window attributes.
        bottomDialog.setContentView(picklayout);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();

        WindowManager.LayoutParams params = bottomDialog.getWindow().getAttributes();
        // Sets the dialog width to the full width of the display.
        params.width = defaultDisplay.getWidth() * 1;
        bottomDialog.getWindow().setAttributes(params);
    }

    /**
     * Returns the fixed screen title to the base class.
     */
    @Override
    public CharSequence getCustomTitle() {
        return "订单派放";
    }
}
