/*
 * Builds one shared Retrofit setup and exposes the backend's REST calls through the ApiService
 * interface. A caller gets the singleton, calls init once with a Context, and then uses the static
 * service field. init stores the context, builds Retrofit on top of the shared OkHttp client from
 * OkHttp3Utils, and creates the ApiService proxy. The base URL is Urls.SERVER_URL unless a host,
 * port and path are all saved in shared preferences. setBaseUrl later swaps the base URL by
 * rebuilding Retrofit and replacing service, so requests made after that go to the new server.
 */
package com.evberex.app.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.evberex.app.base.network.request.AddVehicleRequest;
import com.evberex.app.base.network.request.BindDriver2VehicleRequest;
import com.evberex.app.base.network.request.CancelOrderRequest;
import com.evberex.app.base.network.request.CheckAndAddLikeRequest;
import com.evberex.app.base.network.request.CheckDriverRegisterStatusRequest;
import com.evberex.app.base.network.request.CreateDriverRequest;
import com.evberex.app.base.network.request.CreateEssayRequest;
import com.evberex.app.base.network.request.CreateOrderRequest;
import com.evberex.app.base.network.request.CreateProductOrderRequest;
import com.evberex.app.base.network.request.DeleteFenceRequest;
import com.evberex.app.base.network.request.DistributeOrder2DriverRequest;
import com.evberex.app.base.network.request.EditDriverRequest;
import com.evberex.app.base.network.request.EditVehicleRequest;
import com.evberex.app.base.network.request.FenceSetRequest;
import com.evberex.app.base.network.request.FollowUserRequest;
import com.evberex.app.base.network.request.GetHistoryVehicleInfoRequest;
import com.evberex.app.base.network.request.GetProductInfoRequest;
import com.evberex.app.base.network.request.GetRealVehicleInfoRequest;
import com.evberex.app.base.network.request.JoinCompanyRequest;
import com.evberex.app.base.network.request.LoginRequest;
import com.evberex.app.base.network.request.OperationRegisterRequest;
import com.evberex.app.base.network.request.QueryAdRequest;
import com.evberex.app.base.network.request.QueryEssaysRequest;
import com.evberex.app.base.network.request.QueryFenceListRequest;
import com.evberex.app.base.network.request.QueryIndexProductsRequest;
import com.evberex.app.base.network.request.QueryOrderListByStatusRequest;
import com.evberex.app.base.network.request.RefreshTokenRequest;
import com.evberex.app.base.network.request.SendOauthCodeRequest;
import com.evberex.app.base.network.request.UnbindDriverRequest;
import com.evberex.app.base.network.request.UnbindVehicleRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.CheckAndAddLikeResponse;
import com.evberex.app.base.network.response.CheckBindCompanyResponse;
import com.evberex.app.base.network.response.CreateOrderResponse;
import com.evberex.app.base.network.response.GetJoinCompanyStatusResponse;
import com.evberex.app.base.network.response.GetProductInfoResponse;
import com.evberex.app.base.network.response.HistoryVehicleInfoResponse;
import com.evberex.app.base.network.response.OperationUserInfoResponse;
import com.evberex.app.base.network.response.QueryAdResponse;
import com.evberex.app.base.network.response.QueryAddressBookResponse;
import com.evberex.app.base.network.response.QueryAllRegionResponse;
import com.evberex.app.base.network.response.QueryCompanyApproveLogResponse;
import com.evberex.app.base.network.response.QueryCompanyResponse;
import com.evberex.app.base.network.response.QueryEssaysResponse;
import com.evberex.app.base.network.response.QueryFenceListResponse;
import com.evberex.app.base.network.response.QueryFollowListResponse;
import com.evberex.app.base.network.response.QueryHasVehicleDriverListResponse;
import com.evberex.app.base.network.response.QueryIndexProductsResponse;
import com.evberex.app.base.network.response.QueryOrderListResponse;
import com.evberex.app.base.network.response.QueryProductOrdersResponse;
import com.evberex.app.base.network.response.QueryRealVehicleInfoResponse;
import com.evberex.app.base.network.response.RealVehicleDetailInfoResponse;
import com.evberex.app.base.network.response.SendOauthCodeResponse;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.base.network.response.UploadImgResponse;
import com.evberex.app.base.network.response.VehicleStatisticalStateResponse;
import com.evberex.app.base.utils.SharedPreferencesManager;
import com.evberex.app.shop.bean.OrderProductInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class RetrofitHelper {

    /**
     * volatile makes the fully built instance visible to other threads before they can skip the
     * synchronized block in getInstance.
     */
    private static volatile RetrofitHelper instance;

    /**
     * Double-checked locking: the first check, outside the lock, avoids locking once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from
     * creating two instances.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Static and package-visible, so everything in this package shares it. It is null until init
     * runs, and each init or setBaseUrl call replaces it.
     */
    static ApiService service;
    private Retrofit mRetrofit;
    /**
     * Taken from OkHttp3Utils, so it is the same client, with the same interceptors and timeouts,
     * that other users of that helper get.
     */
    private OkHttpClient mOkHttpClient;
    private Context mContext;
    private String mServerHost;

    /**
     * Must be called before service or setBaseUrl is used. The context is stored before
     * initRetrofit runs because that method reads shared preferences through it. A second call
     * keeps the existing Retrofit, since initRetrofit returns it unchanged, and only creates a new
     * service from it.
     */
    public void init(Context mContext) {
        // Runs before initRetrofit, which reads Urls.SERVER_URL as its default base URL.
        Urls.initUrls(mContext);
        this.mContext = mContext;
        mRetrofit = initRetrofit();
        service = mRetrofit.create(ApiService.class);
    }

    private Retrofit initRetrofit() {
        // Builds only once; later calls return the cached instance even if the stored server
        // settings have changed since then.
        if (mRetrofit == null) {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttp3Utils.getOkHttpClient();
            }

            String baseURL = Urls.SERVER_URL;

            SharedPreferencesManager sm = new SharedPreferencesManager(mContext);
            String serverHost = sm.getString("KEY_SERVER_HOST");
            String serverPort = sm.getString("KEY_SERVER_PORT");
            String appPath = sm.getString("KEY_SERVER_PATH");

            if (!TextUtils.isEmpty(serverHost) && !TextUtils.isEmpty(serverPort) && !TextUtils.isEmpty(appPath)) {
                baseURL = serverHost + ":" + serverPort + "/" + appPath + "/";
            }

            // The converter serializes @Body objects and parses responses. The RxJava2 adapter
            // makes each ApiService method return an Observable that sends its request when it is
            // subscribed to.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(CustomGsonConverterFactory.create())  //可以使用Gson 或者 FastJson
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//可以使用Rxjava
                    .client(mOkHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Requires init to have run, since it starts from mRetrofit. newBuilder keeps the client,
     * converter and call adapter and changes only the base URL, which must end in "/". Code that
     * saved a reference to the previous service keeps calling the old server; only code that reads
     * the static field sees the new one.
     */
    public void setBaseUrl(String url) {
        mRetrofit = mRetrofit.newBuilder()
                .baseUrl(url)
                .build();
        service = mRetrofit.create(ApiService.class);
    }

    public interface ApiService {

        @POST("sms/sendOauthCode")
        Observable<BaseResponse<SendOauthCodeResponse>> sendOauthCode(@Body SendOauthCodeRequest request);

        @POST("user/operationRegister")
        Observable<BaseResponse<TokenInfo>> operationRegister(@Body OperationRegisterRequest request);

        /**
         * Password login and verification-code login share the LoginRequest type, and both answer
         * with a TokenInfo.
         */
        @POST("user/operationLoginByPassword")
        Observable<BaseResponse<TokenInfo>> loginByPassword(@Body LoginRequest request);

        @POST("user/operationLoginByVerification")
        Observable<BaseResponse<TokenInfo>> loginByVerification(@Body LoginRequest request);

        /**
         * Endpoints whose parameter is named dummy or map accept any object the converter can
         * serialize, and the request body is built from whatever is passed.
         */
        @POST("user/getOperationUserInfo")
        Observable<BaseResponse<OperationUserInfoResponse>> getOperationUserInfo(@Body Object dummy);

        @POST("company/joinCompany")
        Observable<BaseResponse> joinCompany(@Body JoinCompanyRequest request);

        @POST("company/queryCompanyApproveLog")
        Observable<BaseResponse<QueryCompanyApproveLogResponse>> queryCompanyApproveLog(@Body Object dummy);

        @POST("region/queryAllRegion")
        Observable<BaseResponse<QueryAllRegionResponse>> queryAllRegion(@Body Object dummy);

        @POST("company/queryCompany")
        Observable<BaseResponse<QueryCompanyResponse>> queryCompany(@Body Object dummy);

        @POST("company/getJoinCompanyStatus")
        Observable<BaseResponse<GetJoinCompanyStatusResponse>> getJoinCompanyStatus(@Body Object dummy);

        /**
         * These three driver queries share one response type, so all three are parsed the same
         * way.
         */
        @POST("driver/queryHasVehicleDriverList")
        Observable<BaseResponse<QueryHasVehicleDriverListResponse>> queryHasVehicleDriverList(@Body Object dummy);

        @POST("driver/queryNoVehicleDriverList")
        Observable<BaseResponse<QueryHasVehicleDriverListResponse>> queryNoVehicleDriverList(@Body Object dummy);

        @POST("driver/queryDriverList")
        Observable<BaseResponse<QueryHasVehicleDriverListResponse>> queryDriverList(@Body Object dummy);

        @POST("driver/createDriver")
        Observable<BaseResponse> createDriver(@Body CreateDriverRequest request);

        @POST("driver/editeDriver")
        Observable<BaseResponse> editeDriver(@Body EditDriverRequest request);

        @POST("driver/unbindDriver")
        Observable<BaseResponse> unbindDriver(@Body UnbindDriverRequest request);

        @POST("vehicle/getVehicleStatisticalState")
        Observable<BaseResponse<VehicleStatisticalStateResponse>> getVehicleStatisticalState(@Body Object dummy);

        @POST("vehicle/queryRealVehicleInfos")
        Observable<BaseResponse<QueryRealVehicleInfoResponse>> queryRealVehicleInfos(@Body Object dummy);

        @POST("vehicle/getRealVehicleInfo")
        Observable<BaseResponse<RealVehicleDetailInfoResponse>> getRealVehicleInfo(@Body GetRealVehicleInfoRequest request);

        @POST("vehicle/getHistoryVehicleInfo")
        Observable<BaseResponse<HistoryVehicleInfoResponse>> getHistoryVehicleInfo(@Body GetHistoryVehicleInfoRequest request);

        @POST("driver/bindDriver2Vehicle")
        Observable<BaseResponse> bindDriver2Vehicle(@Body BindDriver2VehicleRequest request);

        @POST("vehicle/addVehicle")
        Observable<BaseResponse> addVehicle(@Body AddVehicleRequest request);

        @POST("vehicle/editeVehicle")
        Observable<BaseResponse> editeVehicle(@Body EditVehicleRequest request);

        @POST("vehicle/unbindVehicle")
        Observable<BaseResponse> unbindVehicle(@Body UnbindVehicleRequest request);

        /**
         * Setting a fence answers with the same response type as queryFenceList.
         */
        @POST("electricFence/fenceSet")
        Observable<BaseResponse<QueryFenceListResponse>> fenceSet(@Body FenceSetRequest request);

        @POST("electricFence/queryFenceList")
        Observable<BaseResponse<QueryFenceListResponse>> queryFenceList(@Body QueryFenceListRequest request);

        @POST("electricFence/deleteFence")
        Observable<BaseResponse> deleteFence(@Body DeleteFenceRequest request);

        /**
         * Sends each MultipartBody.Part as its own part. TokenInterceptor does not add form parameters
         * to multipart bodies.
         */
        @Multipart
        @POST("upload/uploadImg")
        Observable<BaseResponse<UploadImgResponse>> uploadImg(@Part List<MultipartBody.Part> files);

        @POST("sociality/queryEssays")
        Observable<BaseResponse<QueryEssaysResponse>> queryEssays(@Body QueryEssaysRequest request);

        /**
         * Uses the same request type as queryEssays, so one request object can fetch either list.
         */
        @POST("sociality/queryEssays2Recommend")
        Observable<BaseResponse<QueryEssaysResponse>> queryEssays2Recommend(@Body QueryEssaysRequest request);

        @POST("sociality/createEssay")
        Observable<BaseResponse> createEssay(@Body CreateEssayRequest request);

        @POST("sociality/checkAndAddLike")
        Observable<BaseResponse<CheckAndAddLikeResponse>> checkAndAddLike(@Body CheckAndAddLikeRequest request);

        /**
         * Adding and cancelling a like share their request and response types, as do followUser
         * and unFollowUser below.
         */
        @POST("sociality/checkAndCancelLike")
        Observable<BaseResponse<CheckAndAddLikeResponse>> checkAndCancelLike(@Body CheckAndAddLikeRequest request);

        @POST("sociality/followUser")
        Observable<BaseResponse<QueryFollowListResponse>> followUser(@Body FollowUserRequest request);

        @POST("sociality/unFollowUser")
        Observable<BaseResponse<QueryFollowListResponse>> unFollowUser(@Body FollowUserRequest request);

        @POST("sociality/queryFollowList")
        Observable<BaseResponse<QueryFollowListResponse>> queryFollowList(@Body Object map);

        @POST("addressBook/queryAddressBook")
        Observable<BaseResponse<QueryAddressBookResponse>> queryAddressBook(@Body Object map);

        @POST("order/queryOrderListByStatus")
        Observable<BaseResponse<QueryOrderListResponse>> queryOrderListByStatus(@Body QueryOrderListByStatusRequest request);

        @POST("order/createOrder")
        Observable<BaseResponse<CreateOrderResponse>> createOrder(@Body CreateOrderRequest request);

        @POST("order/cancelOrder")
        Observable<BaseResponse> cancelOrder(@Body CancelOrderRequest request);

        @POST("order/distributeOrder2Driver")
        Observable<BaseResponse> distributeOrder2Driver(@Body DistributeOrder2DriverRequest request);


        @POST("company/exitCompany")
        Observable<BaseResponse> exitCompany(@Body Object map);

        @POST("company/checkBindCompany")
        Observable<BaseResponse<CheckBindCompanyResponse>> checkBindCompany(@Body Object map);

        @POST("driver/checkDriverRegisterStatus")
        Observable<BaseResponse> checkDriverRegisterStatus(@Body CheckDriverRegisterStatusRequest request);

        @POST("product/queryIndexProducts")
        Observable<BaseResponse<QueryIndexProductsResponse>> queryIndexProducts(@Body QueryIndexProductsRequest request);

        @POST("product/getProductInfo")
        Observable<BaseResponse<GetProductInfoResponse>> getProductInfo(@Body GetProductInfoRequest request);

        /**
         * The response data is parsed into the shop's OrderProductInfo bean rather than into a
         * type from the response package.
         */
        @POST("product/order/createProductOrder")
        Observable<BaseResponse<OrderProductInfo>> createProductOrder(@Body CreateProductOrderRequest request);

        @POST("product/order/queryProductOrders")
        Observable<BaseResponse<QueryProductOrdersResponse>> queryProductOrders(@Body Object dummy);

        @POST("ad/queryAdBySlotId")
        Observable<BaseResponse<QueryAdResponse>> queryAdBySlotId(@Body QueryAdRequest request);

        /**
         * Declares no body; Retrofit still sends an empty request body, because a POST requires
         * one.
         */
        @POST("user/logout")
        Observable<BaseResponse> logout();

        /**
         * TokenInterceptor adds the current token's Authorization header to this call too, as it
         * does for every request while a token is stored.
         */
        @POST("user/refreshToken")
        Observable<BaseResponse<TokenInfo>> refreshToken(@Body RefreshTokenRequest request);

    }
}
