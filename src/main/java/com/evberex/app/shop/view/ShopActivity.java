/*
 * Builds the shop home screen: a two-column grid whose single data list mixes one ad entry,
 * category headers and product items, filled by two independent network calls started in initData.
 * The ad call and the product call may finish in either order. Both write into mDataList, and
 * mQueryAdResponse lets the product callback put the ad back at the top after clearing the list.
 * Scrolling fades in the status-bar view over mBannerHeight pixels, and tapping a product opens
 * ProductDetailActivity with its id and name.
 */
package com.evberex.app.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.QueryAdRequest;
import com.evberex.app.base.network.request.QueryIndexProductsRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryAdResponse;
import com.evberex.app.base.network.response.QueryIndexProductsResponse;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.ShopGridSpacingItemDecoration;
import com.evberex.app.shop.adapter.ShopHomeProductAdapter;
import com.evberex.app.shop.bean.ProductItemInfo;
import com.evberex.app.shop.bean.ShopHomeProduct;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ShopActivity
 * @Description 商城界面描述
 */
public class ShopActivity extends BaseActivity implements ShopHomeProductAdapter.OnItemClickListener {

    private static final String TAG = "ShopActivity";

    // 状态栏视图引用
    @BindView(R.id.status_bar_view)
    View statusBarView;
    // 商品列表滚动视图引用
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    // 商品展示数据适配器
    private ShopHomeProductAdapter mAdapter;
    // 所有展示数据的列表
    private List<Object> mDataList;
    // 广告数据响应
    private QueryAdResponse mQueryAdResponse;

    /**
     * Pixel distance over which the status-bar view goes from transparent to opaque; set once in
     * initView.
     */
    private int mBannerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // 控制状态栏颜色和字体等等显示
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(false)
                .statusBarView(R.id.status_bar_view)
                .init();
        initView();
        initData();
    }

    /**
     * 初始化RecyclerView
     */
    public void initView() {
        mDataList = new ArrayList<>();
        // The cast holds because mDataList was just created as an ArrayList; the adapter gets the
        // same list object that the callbacks later change.
        mAdapter = new ShopHomeProductAdapter(this, (ArrayList<Object>) mDataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span is chosen from the adapter's view type at this position, so this
                // mapping must match the types the adapter returns.
                int type = mAdapter.getItemViewType(position);
                // 类型 -1 和 0 占满整行，类型 1 占半行
                if (type == -1 || type == 0) {
                    return 2;
                } else if (type == 1) {
                    return 1;
                }
                return -1;
            }
        });
        recyclerview.setLayoutManager(gridLayoutManager);
        // Spacing of 15dp, converted to pixels, for a 2-column grid.
        recyclerview.addItemDecoration(new ShopGridSpacingItemDecoration(2, Utils.dp2px(this, 15), true, true));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Example: at density 3 with a 72 px status bar, 370 dp is 1110 px, so mBannerHeight is
        // 1038.
        mBannerHeight = DensityUtil.dip2px(this, 250 + 120) - ImmersionBar.getStatusBarHeight(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running scroll offset kept by the listener, since RecyclerView reports only
            // per-event deltas.
            int totalDy = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Clamped so upward deltas beyond the top never make the alpha negative.
                if (totalDy < 0) {
                    totalDy = 0;
                }
                if (totalDy < mBannerHeight) {
                    // With mBannerHeight 1038 and totalDy 519 the alpha is 0.5; at 1038 or beyond,
                    // the else branch pins it to 1.
                    float percent = (float)totalDy / mBannerHeight;
                    statusBarView.setAlpha(percent);
                }
                else {
                    statusBarView.setAlpha(1);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        QueryAdRequest queryAd = new QueryAdRequest();
        // This call and the product call below run independently, and either may complete first.
        ApiClient.queryAdBySlotId(queryAd, new BaseObserver<BaseResponse<QueryAdResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryAdResponse> baseResponse) {
                QueryAdResponse queryAdResponse = baseResponse.getResult();
                // A null result leaves both the list and mQueryAdResponse unchanged.
                if (queryAdResponse == null) {
                    return;
                }
                mQueryAdResponse = queryAdResponse;
                // Inserting at 0 keeps the ad first if products have already arrived; if they
                // arrive later, the product callback re-adds it from mQueryAdResponse.
                mDataList.add(0, queryAdResponse.adInfoDTO);
                mAdapter.notifyDataSetChanged();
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
        QueryIndexProductsRequest getProductsRequest = new QueryIndexProductsRequest();
        // Requests only the first page of 30; no further pages are fetched here.
        getProductsRequest.setPage_num(1);
        getProductsRequest.setPage_size(30);
        ApiClient.queryIndexProducts(getProductsRequest, new BaseObserver<BaseResponse<QueryIndexProductsResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryIndexProductsResponse> baseResponse) {
                // The list is rebuilt from scratch, so an ad entry received earlier is put back
                // first.
                mDataList.clear();
                if (mQueryAdResponse != null) {
                    mDataList.add(mQueryAdResponse.adInfoDTO);
                }
                QueryIndexProductsResponse response = baseResponse.getResult();
                if (response != null && response.products != null && response.products.size() > 0) {
                    for (int i = 0; i < response.products.size(); i++)
                    {
                        ShopHomeProduct shopHomeProduct = response.products.get(i);
                        // Each category adds its header entry followed by its products, giving the
                        // order ad, header, products, header, products.
                        mDataList.add(shopHomeProduct.productCategory);
                        if (shopHomeProduct.products != null && shopHomeProduct.products.size() > 0) {
                            for (ProductItemInfo productItemInfo : shopHomeProduct.products) {
                                // The value set is i + 2 for category index i, so products of the
                                // first category get 2 and those of the third get 4.
                                productItemInfo.setFrontNotProductCount(i + 2);
                                mDataList.add(productItemInfo);
                            }
                        }

                    }
                }
                mAdapter.notifyDataSetChanged();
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

    @Override
    public CharSequence getCustomTitle() {
        return "商城";
    }

    @Override
    public void onProductClick(Object data, int position) {
        // data must be a ProductItemInfo here; the cast fails for any other object.
        ProductItemInfo productItemInfo = (ProductItemInfo) data;
        Log.d(TAG, "onProductClick: "+productItemInfo.getProductName());
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // ProductDetailActivity reads these extras under the same keys.
        intent.putExtra("product_id", productItemInfo.getProductId());
        intent.putExtra("product_name", productItemInfo.getProductName());
        startActivity(intent);
    }
}
