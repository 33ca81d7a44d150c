/*
 * Static facade over the Retrofit service. Each method takes an optional request object and a
 * BaseObserver. It asks the shared service for the matching Observable and hands both to
 * setSubscribe, which starts the call off the main thread and delivers the result on it. Nothing
 * is returned to the caller. Success and failure reach the observer's callbacks, typed as
 * BaseResponse around the endpoint's payload, or as raw BaseResponse where no payload is declared.
 * Methods without a request argument, except logout, send a fresh empty Object as the body, and
 * uploadImg builds its own request as a multipart part list.
 */
package com.evberex.app.base.network;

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
import com.evberex.app.shop.bean.OrderProductInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * http客户端类
 */
public class ApiClient extends RetrofitHelper {
	/**
	 * Cache-Control request directive: answer only from the HTTP cache, and accept an entry up to
	 * 86400 seconds (one day) stale.
	 */
	protected final static String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=86400";
	/**
	 * Cache-Control max-age=0 treats any cached copy as already expired, so the response must be
	 * revalidated with, or fetched from, the network.
	 */
	protected final static String CACHE_CONTROL_NETWORK = "max-age=0";
	/**
	 * One day in seconds: 60 * 60 * 24 * 1 = 86400, the same span as the max-stale value above.
	 */
	protected final static long CACHE_STALE_SEC = 60 * 60 * 24 * 1;

	/**
	 * Common path for every wrapper here: subscribing is what sends the request, and all observer
	 * callbacks for it come from this chain.
	 */
	public static <T> void setSubscribe(Observable<T> o, Observer<T> s) {
		// Upstream work runs on a background scheduler; of the two subscribeOn calls, the one
		// nearest the source, Schedulers.io(), takes effect. onNext, onError and onComplete arrive
		// on the main thread, but onSubscribe runs at once on the caller's thread, so call these
		// wrappers from the main thread when the observer shows a dialog.
		o.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(s);
	}

	/**
	 * 获取验证码
	 */
	public static void sendOauthCode(SendOauthCodeRequest request,
			BaseObserver<BaseResponse<SendOauthCodeResponse>> observer) {
		// Returns at once; the observer later receives the whole BaseResponse wrapper, not the
		// bare SendOauthCodeResponse.
		setSubscribe(service.sendOauthCode(request), observer);
	}

	/**
	 * 验证码登录
	 */
	public static void loginByVerification(LoginRequest request, BaseObserver<BaseResponse<TokenInfo>> observer) {
		// Shares LoginRequest and the TokenInfo result with loginByPassword; only the service
		// endpoint differs.
		setSubscribe(service.loginByVerification(request), observer);
	}

	/**
	 * 密码登录
	 */
	public static void loginByPassword(LoginRequest request, BaseObserver<BaseResponse<TokenInfo>> observer) {
		setSubscribe(service.loginByPassword(request), observer);
	}

	/**
	 * 注销登录
	 */
	public static void logout(BaseObserver<BaseResponse> observer) {
		// Sends no body at all, unlike the parameterless queries below that pass an empty Object;
		// no payload type is declared.
		setSubscribe(service.logout(), observer);
	}

	/**
	 * 刷新access_token
	 */
	public static void refreshToken(RefreshTokenRequest request, BaseObserver<BaseResponse<TokenInfo>> observer) {
		// Hands the new TokenInfo to the observer; nothing here stores it.
		setSubscribe(service.refreshToken(request), observer);
	}

	/**
	 * 查询运营商电子围栏
	 */
	public static void queryFenceList(QueryFenceListRequest request,
			BaseObserver<BaseResponse<QueryFenceListResponse>> observer) {
		// The list arrives as QueryFenceListResponse, the same payload type that fenceSet
		// declares.
		setSubscribe(service.queryFenceList(request), observer);
	}

	/**
	 * 设置运营商电子围栏
	 */
	public static void fenceSet(FenceSetRequest request,
			BaseObserver<BaseResponse<QueryFenceListResponse>> observer) {
		// Typed to return a fence list after the change rather than a bare status.
		setSubscribe(service.fenceSet(request), observer);
	}

	/**
	 * 删除电子围栏
	 */
	public static void deleteFence(DeleteFenceRequest request, BaseObserver<BaseResponse> observer) {
		// Only the BaseResponse status comes back.
		setSubscribe(service.deleteFence(request), observer);
	}

	/**
	 * 查询运营商车辆列表信息
	 */
	public static void queryRealVehicleInfos(BaseObserver<BaseResponse<QueryRealVehicleInfoResponse>> observer) {
		// No request parameter, so a fresh empty Object is sent because the service method takes a
		// body argument; every later wrapper without a request parameter does the same.
		setSubscribe(service.queryRealVehicleInfos(new Object()), observer);
	}

	/**
	 * 添加车辆
	 */
	public static void addVehicle(AddVehicleRequest request, BaseObserver<BaseResponse> observer) {
		// No vehicle record comes back, so a caller that needs the updated list must query again,
		// for example with queryRealVehicleInfos.
		setSubscribe(service.addVehicle(request), observer);
	}

	/**
	 * 编辑车辆
	 */
	public static void editeVehicle(EditVehicleRequest request, BaseObserver<BaseResponse> observer) {
		setSubscribe(service.editeVehicle(request), observer);
	}

	/**
	 * 根据订单状态查询运营商订单
	 */
	public static void queryOrderListByStatus(QueryOrderListByStatusRequest request,
			BaseObserver<BaseResponse<QueryOrderListResponse>> observer) {
		// The status filter travels inside the request; matching orders arrive as
		// QueryOrderListResponse.
		setSubscribe(service.queryOrderListByStatus(request), observer);
	}

	/**
	 * 添加司机
	 */
	public static void createDriver(CreateDriverRequest request, BaseObserver<BaseResponse> observer) {
		// Only a status comes back; the created driver is not returned.
		setSubscribe(service.createDriver(request), observer);
	}

	/**
	 * 已绑定车辆司机列表
	 */
	public static void queryHasVehicleDriverList(BaseObserver<BaseResponse<QueryHasVehicleDriverListResponse>> observer) {
		// This query, queryNoVehicleDriverList and queryDriverList all declare
		// QueryHasVehicleDriverListResponse, so one list handler can serve each of them.
		setSubscribe(service.queryHasVehicleDriverList(new Object()), observer);
	}

	/**
	 * 未绑定车辆司机列表
	 */
	public static void queryNoVehicleDriverList(BaseObserver<BaseResponse<QueryHasVehicleDriverListResponse>> observer) {
		setSubscribe(service.queryNoVehicleDriverList(new Object()), observer);
	}

	/**
	 * 查询司机列表
	 */
	public static void queryDriverList(BaseObserver<BaseResponse<QueryHasVehicleDriverListResponse>> observer) {
		setSubscribe(service.queryDriverList(new Object()), observer);
	}

	/**
	 * 订单分配
	 */
	public static void distributeOrder2Driver(DistributeOrder2DriverRequest request, BaseObserver<BaseResponse> observer) {
		// The outcome is the BaseResponse status alone.
		setSubscribe(service.distributeOrder2Driver(request), observer);
	}

	/**
	 * 下单
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void createOrder(CreateOrderRequest request, BaseObserver<BaseResponse<CreateOrderResponse>> observer) {
		// The new order comes back as CreateOrderResponse inside the BaseResponse wrapper.
		setSubscribe(service.createOrder(request), observer);
	}

	/**
	 * 我的资料
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void getOperationUserInfo(BaseObserver<BaseResponse<OperationUserInfoResponse>> observer) {
		// The operator profile arrives as OperationUserInfoResponse.
		setSubscribe(service.getOperationUserInfo(new Object()), observer);
	}

	/**
	 * 绑定车辆司机
	 */
	public static void bindDriver2Vehicle(BindDriver2VehicleRequest request, BaseObserver<BaseResponse> observer) {
		// Returns only a status, like the other bind and unbind calls.
		setSubscribe(service.bindDriver2Vehicle(request), observer);
	}

	/**
	 * 上传图片
	 *
	 * @param files    图片文件
	 * @param observer 网络回调的上下文
	 */
	public static void uploadImg(File files, BaseObserver<BaseResponse<UploadImgResponse>> observer) {
		// A multipart body is built only to pull out its parts; the service method takes the part
		// list, not the body.
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// The file is wrapped, not read: OkHttp streams it when the request is written, so a
		// missing or unreadable file fails after subscription and reaches onError. A null File
		// throws here, before any request is made.
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
		// The form field name is "uploadFiles" and the filename sent is the last path segment,
		// e.g. "a.jpg" for /sdcard/DCIM/a.jpg.
		builder.addFormDataPart("uploadFiles", files.getName(), requestBody);
		// Exactly one part was added, so this list holds one element.
		List<MultipartBody.Part> parts = builder.build().parts();
		setSubscribe(service.uploadImg(parts), observer);
	}

	/**
	 * 历史车况
	 *
	 * @param request  查询参数
	 * @param observer 网络回调的上下文
	 */
	public static void getHistoryVehicleInfo(GetHistoryVehicleInfoRequest request,
			BaseObserver<BaseResponse<HistoryVehicleInfoResponse>> observer) {
		// HistoryVehicleInfoResponse differs from the detail type getRealVehicleInfo uses and from
		// the list type of queryRealVehicleInfos.
		setSubscribe(service.getHistoryVehicleInfo(request), observer);
	}

	/**
	 * 车况-车辆信息
	 *
	 * @param request  查询参数
	 * @param observer 网络回调的上下文
	 */
	public static void getRealVehicleInfo(GetRealVehicleInfoRequest request,
			BaseObserver<BaseResponse<RealVehicleDetailInfoResponse>> observer) {
		// Single-vehicle detail arrives as RealVehicleDetailInfoResponse.
		setSubscribe(service.getRealVehicleInfo(request), observer);
	}

	/**
	 * 查询运营商统计状态
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void getVehicleStatisticalState(BaseObserver<BaseResponse<VehicleStatisticalStateResponse>> observer) {
		// Statistics arrive as VehicleStatisticalStateResponse.
		setSubscribe(service.getVehicleStatisticalState(new Object()), observer);
	}

	/**
	 * 运营商注册
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void operationRegister(OperationRegisterRequest request,
			BaseObserver<BaseResponse<TokenInfo>> observer) {
		// Registration yields TokenInfo, the same payload as both login calls, so a successful
		// registration can be handled like a login.
		setSubscribe(service.operationRegister(request), observer);
	}

	/**
	 * 获取车务公司列表
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryCompany(BaseObserver<BaseResponse<QueryCompanyResponse>> observer) {
		setSubscribe(service.queryCompany(new Object()), observer);
	}

	/**
	 * 申请加入车务公司
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void joinCompany(JoinCompanyRequest request, BaseObserver<BaseResponse> observer) {
		setSubscribe(service.joinCompany(request), observer);
	}

	/**
	 * 根据广告位置获取位置广告列表
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void queryAdBySlotId(QueryAdRequest request, BaseObserver<BaseResponse<QueryAdResponse>> observer) {
		// The ad slot to query is carried in QueryAdRequest.
		setSubscribe(service.queryAdBySlotId(request), observer);
	}

	/**
	 * 查询首页商品数据
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void queryIndexProducts(QueryIndexProductsRequest request,
			BaseObserver<BaseResponse<QueryIndexProductsResponse>> observer) {
		setSubscribe(service.queryIndexProducts(request), observer);
	}

	/**
	 * 查询推荐自己文章
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void queryEssays(QueryEssaysRequest request, BaseObserver<BaseResponse<QueryEssaysResponse>> observer) {
		setSubscribe(service.queryEssays(request), observer);
	}

	/**
	 * 查询推荐他人文章
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void queryEssays2Recommend(QueryEssaysRequest request,
			BaseObserver<BaseResponse<QueryEssaysResponse>> observer) {
		// Same request and response types as queryEssays; only the endpoint differs.
		setSubscribe(service.queryEssays2Recommend(request), observer);
	}

	/**
	 * 发布文章
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void createEssay(CreateEssayRequest request, BaseObserver<BaseResponse> observer) {
		setSubscribe(service.createEssay(request), observer);
	}

	/**
	 * 查询地区列表
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryAllRegion(BaseObserver<BaseResponse<QueryAllRegionResponse>> observer) {
		setSubscribe(service.queryAllRegion(new Object()), observer);
	}

	/**
	 * 查询我的关注列表
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryFollowList(BaseObserver<BaseResponse<QueryFollowListResponse>> observer) {
		setSubscribe(service.queryFollowList(new Object()), observer);
	}

	/**
	 * 关注人
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void followUser(FollowUserRequest request, BaseObserver<BaseResponse<QueryFollowListResponse>> observer) {
		// Follow and unfollow both take FollowUserRequest and declare QueryFollowListResponse as
		// their payload.
		setSubscribe(service.followUser(request), observer);
	}

	/**
	 * 取消关注人
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void unFollowUser(FollowUserRequest request, BaseObserver<BaseResponse<QueryFollowListResponse>> observer) {
		setSubscribe(service.unFollowUser(request), observer);
	}

	/**
	 * 点赞文章
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void checkAndAddLike(CheckAndAddLikeRequest request,
			BaseObserver<BaseResponse<CheckAndAddLikeResponse>> observer) {
		// Like and cancel-like share CheckAndAddLikeRequest and CheckAndAddLikeResponse; the
		// endpoint alone decides which action happens.
		setSubscribe(service.checkAndAddLike(request), observer);
	}

	/**
	 * 取消点赞
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void checkAndCancelLike(CheckAndAddLikeRequest request,
			BaseObserver<BaseResponse<CheckAndAddLikeResponse>> observer) {
		setSubscribe(service.checkAndCancelLike(request), observer);
	}

	/**
	 * 查询是否在司机注册列表中
	 */
	public static void checkDriverRegisterStatus(CheckDriverRegisterStatusRequest request, BaseObserver<BaseResponse> observer) {
		// No payload type is declared, so the answer must be read from the BaseResponse itself.
		setSubscribe(service.checkDriverRegisterStatus(request), observer);
	}

	/**
	 * 根据商品Id查询商品
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void getProductInfo(GetProductInfoRequest request,
			BaseObserver<BaseResponse<GetProductInfoResponse>> observer) {
		setSubscribe(service.getProductInfo(request), observer);
	}

	/**
	 * 创建商品订单
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void createProductOrder(CreateProductOrderRequest request,
			BaseObserver<BaseResponse<OrderProductInfo>> observer) {
		// The created order is returned as the shop's OrderProductInfo bean rather than as a
		// dedicated response class.
		setSubscribe(service.createProductOrder(request), observer);
	}

	/**
	 * 查询通讯录
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryAddressBook(BaseObserver<BaseResponse<QueryAddressBookResponse>> observer) {
		setSubscribe(service.queryAddressBook(new Object()), observer);
	}

	/**
	 * 查询商品订单
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryProductOrders(BaseObserver<BaseResponse<QueryProductOrdersResponse>> observer) {
		setSubscribe(service.queryProductOrders(new Object()), observer);
	}

	/**
	 * 是否绑定车务公司
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void checkBindCompany(BaseObserver<BaseResponse<CheckBindCompanyResponse>> observer) {
		// This and the next three company calls all send an empty Object body and differ only in
		// endpoint and payload type.
		setSubscribe(service.checkBindCompany(new Object()), observer);
	}

	/**
	 * 查询加入车务公司的审核进度
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void getJoinCompanyStatus(BaseObserver<BaseResponse<GetJoinCompanyStatusResponse>> observer) {
		setSubscribe(service.getJoinCompanyStatus(new Object()), observer);
	}

	/**
	 * 运营商退出车务公司
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void exitCompany(BaseObserver<BaseResponse> observer) {
		// Leaving the company returns only a status.
		setSubscribe(service.exitCompany(new Object()), observer);
	}

	/**
	 * 查询加入车务公司的审核日志
	 *
	 * @param observer 网络回调的上下文
	 */
	public static void queryCompanyApproveLog(BaseObserver<BaseResponse<QueryCompanyApproveLogResponse>> observer) {
		setSubscribe(service.queryCompanyApproveLog(new Object()), observer);
	}

	/**
	 * 解绑车辆
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void unbindVehicle(UnbindVehicleRequest request, BaseObserver<BaseResponse> observer) {
		// The unbind and edit calls below return only the BaseResponse status.
		setSubscribe(service.unbindVehicle(request), observer);
	}

	/**
	 * 解绑司机
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void unbindDriver(UnbindDriverRequest request, BaseObserver<BaseResponse> observer) {
		setSubscribe(service.unbindDriver(request), observer);
	}

	/**
	 * 编辑司机
	 *
	 * @param request  请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void editeDriver(EditDriverRequest request, BaseObserver<BaseResponse> observer) {
		setSubscribe(service.editeDriver(request), observer);
	}

	/**
	 * 取消订单
	 * @param request 请求参数
	 * @param observer 网络回调的上下文
	 */
	public static void cancelOrder(CancelOrderRequest request, BaseObserver<BaseResponse> observer) {
		// Cancelling returns only the status; the order itself is not sent back.
		setSubscribe(service.cancelOrder(request), observer);
	}
}
