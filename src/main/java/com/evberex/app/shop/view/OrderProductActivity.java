/*
 * Order confirmation screen: it reads a ProductInfo from the launching intent and shows its cover,
 * name, price and unit, then collects a region from a city picker plus name, phone, address and
 * remark. The order tap validates these, sends a create-order request for the first SKU, and on
 * success opens OrderProductSuccessActivity with the returned order number and closes.
 */
package com.evberex.app.shop.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CreateProductOrderRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.common.utils.GlideUtils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.shop.bean.OrderProductInfo;
import com.evberex.app.shop.bean.ProductInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.List;

public class OrderProductActivity extends BaseActivity {
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_unit)
    TextView tvBottomUnit;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_paroduct_name)
    TextView tvProductName;
    /**
     * Set once in onCreate; read by initView and onTvOrderClicked.
     */
    ProductInfo mProductInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product);
        // Binding searches the layout inflated by setContentView, so it must come after that call
        // and before initView touches any view field.
        ButterKnife.bind(this);
        // The extra must be present and be a ProductInfo with product set; initView dereferences
        // it without a null check.
        mProductInfo= (ProductInfo) getIntent().getSerializableExtra("product");;
        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * The same price and unit go to the header and the bottom bar. String.valueOf turns the price
     * into text, because a bare int given to setText would be taken as a resource id.
     */
    private void initView() {
        GlideUtils.loadImg(this, mProductInfo.product.getProductCover(), imgProduct);
        tvProductName.setText(mProductInfo.product.getProductName());
        tvPrice.setText( String.valueOf(mProductInfo.product.getProductDisplayPrice()));
        tvUnit.setText(mProductInfo.product.getProductDisplayPriceUnit());
        tvBottomPrice.setText(String.valueOf(mProductInfo.product.getProductDisplayPrice()));
        tvBottomUnit.setText(mProductInfo.product.getProductDisplayPriceUnit());
    }
    /**
     * Hides the keyboard first so the picker is not covered, then shows a province, city and
     * district picker with a preset selection.
     */
    private void selectAddress() {
        hideSoftKeyboard(this);
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("上海市")
                .city("上海市")
                .district("宝山区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // Each confirm overwrites any earlier pick, so the last confirmed region is the one
            // sent with the order.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县
                district = citySelected[2];
                String code = citySelected[3];
                // Only the shown text is trimmed, e.g. " A ", "B", "C" gives "A-B-C"; the fields
                // passed to the request keep the picker's untrimmed strings.
                tvRegion.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });
    }
    /**
     * All three stay null until the picker reports a choice; the order handler checks district
     * alone to tell whether a region was picked.
     */
    String province;
    String city;
    String district;

    @Override
    public CharSequence getCustomTitle() {
        return "确认订单";
    }

    @OnClick(R.id.tv_region)
    public void onTvRegionClicked() {
        selectAddress();
    }

    /**
     * Checks run region, name, phone, address; the first empty one shows a toast and stops.
     * TextUtils.isEmpty tests only null or zero length, so a field of spaces passes. The remark
     * may be empty.
     */
    @OnClick(R.id.tv_order)
    public void onTvOrderClicked() {
        if (TextUtils.isEmpty(district)) {
            showToast("请选择省市区");
            return;
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入电话");
            return;
        }
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        String remark = etRemark.getText().toString();

        CreateProductOrderRequest request=new CreateProductOrderRequest();
        request.setReceipt_mobile(mobile);
        request.setReceipt_name(name);
        // Only the first SKU is ordered, as a one-element list; an empty productSkus list throws
        // IndexOutOfBoundsException here.
        List<Integer> list=new ArrayList<>();
        list.add(mProductInfo.productSkus.get(0).getProductSkuId());
        request.setProduct_sku_ids(list);

        request.setReceipt_province(province);
        request.setReceipt_city(city);
        request.setReceipt_area(district);
        request.setReceipt_address(address);
        request.setOrder_remark(remark);
        // Built with this activity and asks for a progress dialog; on error the exception message
        // is shown as a toast.
        ApiClient.createProductOrder(request, new BaseObserver<BaseResponse<OrderProductInfo>>(this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<OrderProductInfo> resp) {
                Intent intent = new Intent(OrderProductActivity.this, OrderProductSuccessActivity.class);
                // getResult() must be non-null or this throws; the number goes to the success
                // screen under the "orderNumber" key it reads.
                intent.putExtra("orderNumber", resp.getResult().orderNumber);
                startActivity(intent);
                // finish() takes this form off the back stack, so going back from the success
                // screen does not return to it.
                finish();
            }
        });
    }
    /**
     * With no focused view there is no window token, so the keyboard is left alone.
     */
    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
