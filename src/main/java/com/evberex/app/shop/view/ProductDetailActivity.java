/*
 * Shows one product's detail page. onCreate reads the product id and name from the launching
 * Intent, then initData fetches the product, and updateView fills the carousel, name, price unit,
 * price and detail image from the result. mProductInfo is the state shared by the fetch callback
 * and the buy button. Until the response arrives it stays null, so a buy click then falls through
 * to the error toast. A successful buy click passes the whole ProductInfo on to
 * OrderProductActivity.
 */
package com.evberex.app.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.GetProductInfoRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.GetProductInfoResponse;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.shop.adapter.ProductCarouselHolderView;
import com.evberex.app.shop.bean.ProductCarouselInfo;
import com.evberex.app.shop.bean.ProductInfo;

import java.util.List;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Defaults to 0 when the launching Intent carries no "product_id" extra, and is sent as-is in
     * the request.
     */
    private int mProductId;
    private String mProductName;

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.img_product_detail)
    ImageView imgProductDetail;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Null until the product request succeeds; updateView and onTvBuyClicked both read it.
     */
    private ProductInfo mProductInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Binding must come after setContentView so the ids resolve against the inflated layout,
        // and before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        mProductId = getIntent().getIntExtra("product_id", 0);
        mProductName = getIntent().getStringExtra("product_name");
        setTitle(mProductName);
        initView();
        initData();
    }

    private void initData() {
        GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest();
        getProductInfoRequest.product_id = mProductId;
        ApiClient.getProductInfo(getProductInfoRequest, new BaseObserver<BaseResponse<GetProductInfoResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<GetProductInfoResponse> baseResponse) {
                // Replaces any earlier result, then the whole view is redrawn from this object.
                mProductInfo = baseResponse.getResult().product;
                updateView();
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

    private void updateView() {
        // The carousel is configured only when the list is non-empty; see updateTopViewBanner.
        updateTopViewBanner(convenientBanner, mProductInfo.productCarousels);
        tvProductName.setText(mProductInfo.product.getProductName());
        tvUnit.setText(mProductInfo.product.getProductDisplayPriceUnit());
        // The price is turned into a string first, so setText receives text rather than a number.
        tvPrice.setText(String.valueOf(mProductInfo.product.getProductDisplayPrice()));
        // The detail image is skipped when there is no detail record or its image source string is
        // empty, leaving imgProductDetail as laid out.
        if (mProductInfo.productDetail != null && !TextUtils.isEmpty(mProductInfo.productDetail.getProductDetail())) {
            // SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of shrinking
            // it to the ImageView's bounds, so a tall detail image keeps its resolution.
            Glide.with(this).load(mProductInfo.productDetail.getProductDetail())
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imgProductDetail);
        }
    }

    private void updateTopViewBanner(ConvenientBanner convenientBanner, List<ProductCarouselInfo> carouselInfos) {
        // With a null or empty list the banner is left untouched, so no pages, indicator or
        // auto-turning are set.
        if (carouselInfos != null && carouselInfos.size() > 0) {
            // setPages builds one ProductCarouselHolderView per page through the creator and binds
            // each to the matching entry of carouselInfos; the two drawables give the indicator
            // dots their two states.
            convenientBanner.setPages
                    (new CBViewHolderCreator<ProductCarouselHolderView>() {
                        @Override
                        public ProductCarouselHolderView createHolder() {
                            return new ProductCarouselHolderView();
                        }
                    }, carouselInfos)
                    //设置指示器图标和对齐方式
                    .setPageIndicator(new int[]{R.drawable.point_blue1, R.drawable.point_blue0})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            });
            // Starts automatic paging, advancing one page every 4000 ms.
            convenientBanner.startTurning(4000);
        }
    }

    private void initView() {

    }

    @Override
    public CharSequence getCustomTitle() {
        return "商品详情";
    }

    @OnClick(R.id.tv_service)
    public void onTvServiceClicked() {

    }

    @OnClick(R.id.tv_buy)
    public void onTvBuyClicked() {
        // Ordering needs a non-empty SKU list whose first entry exists and has an id above 0.
        // Every other case, including a click before the product has loaded, ends at the toast
        // below.
        if (mProductInfo != null && mProductInfo.productSkus != null && mProductInfo.productSkus.size() > 0)
        {
            if (mProductInfo.productSkus.get(0) != null && mProductInfo.productSkus.get(0).getProductSkuId() > 0) {
                Intent intent = new Intent(this, OrderProductActivity.class);
                // The whole ProductInfo travels as an Intent extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("product", mProductInfo);
                startActivity(intent);
                // Returning here skips the failure toast.
                return;
            }
        }
        showToast("商品信息缺失，无法下单");
    }
}
