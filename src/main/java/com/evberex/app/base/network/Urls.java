/*
 * Holds the server base address and the relative endpoint paths used to build request URLs.
 * SERVER_HOST and SERVER_URL start from a compiled-in default. initUrls replaces them with the
 * host read from string resources, and every other value is a final constant. Code that reads
 * SERVER_URL before initUrls runs, or that kept its own copy earlier, still sees the default host.
 * For the resource host to take effect, initUrls has to run before any request URL is built.
 */
package com.evberex.app.base.network;

import android.content.Context;

import com.evberex.app.R;

public class Urls {
    /**
     * Not final, because initUrls overwrites it. Any scheme and port must be part of this string,
     * since SERVER_URL adds only a slash and the path after it.
     */
    public static String SERVER_HOST = "http://203.0.113.10";
    public static final String SERVER_PATH = "karry_api";
    /**
     * Evaluated once at class initialization from the default host, giving that host followed by
     * /karry_api/. Reassigning SERVER_HOST alone does not update it, which is why initUrls
     * rebuilds it.
     */
    public static String SERVER_URL = SERVER_HOST + "/" + SERVER_PATH + "/";
    public static final String SERVER_PORT = "18069";

    /**
     * Replaces the default host with the host string resource, then rebuilds SERVER_URL in that
     * order, because the concatenation reads SERVER_HOST. A resource value H gives H/karry_api/.
     * Calling it again just recomputes the same values. A null context throws before either field
     * changes.
     */
    public static void initUrls(Context context) {
        SERVER_HOST = context.getResources().getString(R.string.host);
        SERVER_URL = SERVER_HOST + "/" + SERVER_PATH + "/";
    }

    /**
     * Endpoint paths below carry no leading slash, and SERVER_URL ends in one, so joining them
     * gives a single separator: SERVER_URL + "user/operationLoginByPassword" becomes
     * <host>/karry_api/user/operationLoginByPassword.
     */
    public static final String LOGIN_BY_PASSWORD = "user/operationLoginByPassword";
    public static final String LOGIN_BY_VERIFICATION = "user/operationLoginByVerification";
    public static final String LOGOUT = "user/logout";
    public static final String operationRegister = "user/operationRegister";
    public static final String sendOauthCode = "sms/sendOauthCode";
    public static final String checkDriverRegisterStatus = "driver/checkDriverRegisterStatus";

    public static final String getOperationUserInfo = "user/getOperationUserInfo";

    public static final String queryOrderListByStatus = "order/queryOrderListByStatus";
    public static final String createOrder = "order/createOrder";

    public static final String uploadImg = "upload/uploadImg";
    public static final String checkBindCompany = "company/checkBindCompany";
    public static final String getJoinCompanyStatus = "company/getJoinCompanyStatus";
    public static final String exitCompany = "company/exitCompany";
    public static final String joinCompany = "company/joinCompany";
    public static final String queryCompanyApproveLog = "company/queryCompanyApproveLog";
    public static final String queryCompany = "company/queryCompany";

    public static final String getHistoryVehicleInfo = "vehicle/getHistoryVehicleInfo";
    public static final String distributeOrder2Driver = "order/distributeOrder2Driver";
    public static final String queryDriverList = "driver/queryDriverList";
    public static final String refreshToken = "user/refreshToken";

    public static final String cancelOrder = "order/cancelOrder";
    public static final String addVehicle = "vehicle/addVehicle";
    public static final String editeVehicle = "vehicle/editeVehicle";
    public static final String getVehicleStatisticalState = "vehicle/getVehicleStatisticalState";
    public static final String unbindVehicle = "vehicle/unbindVehicle";
    public static final String queryRealVehicleInfos = "vehicle/queryRealVehicleInfos";
    public static final String getRealVehicleInfo = "vehicle/getRealVehicleInfo";

    public static final String bindDriver2Vehicle = "driver/bindDriver2Vehicle";
    public static final String queryHasVehicleDriverList = "driver/queryHasVehicleDriverList";
    public static final String queryNoVehicleDriverList = "driver/queryNoVehicleDriverList";
    public static final String createDriver = "driver/createDriver";
    public static final String editeDriver = "driver/editeDriver";
    public static final String unbindDriver = "driver/unbindDriver";

    public static final String queryFollowList = "sociality/queryFollowList";
    public static final String queryEssays2Recommend = "sociality/queryEssays2Recommend";
    public static final String queryEssays = "sociality/queryEssays";
    public static final String queryAddressBook = "addressBook/queryAddressBook";
    public static final String checkAndAddLike = "sociality/checkAndAddLike";
    public static final String checkAndCancelLike = "sociality/checkAndCancelLike";
    public static final String unFollowUser = "sociality/unFollowUser";
    public static final String followUser = "sociality/followUser";
    public static final String createEssay = "sociality/createEssay";

    public static final String queryAllRegion = "region/queryAllRegion";
    public static final String queryFenceList = "electricFence/queryFenceList";
    public static final String deleteFence = "electricFence/deleteFence";
    public static final String fenceSet = "electricFence/fenceSet";

    public static final String queryAdBySlotId = "ad/queryAdBySlotId";
    public static final String queryIndexProducts = "product/queryIndexProducts";
    public static final String getProductInfo = "product/getProductInfo";

    /**
     * Product order paths have two segments before the action name, unlike the single-segment
     * groups above. The same slash-free prefix rule applies.
     */
    public static final String createProductOrder = "product/order/createProductOrder";
    public static final String queryProductOrders = "product/order/queryProductOrders";
}
