/*
 * Runs process-wide setup once, and holds the logged-in session in SharedPreferences through
 * SharedPreferencesManager. User info and access tokens are stored as Gson JSON; the POS number
 * and session id are plain strings. onCreate sets the static instance that getInstance returns, so
 * calls made before it finish get null. User info and session id are also cached in memory: reads
 * use the cache first and fall back to storage, and logout clears both layers.
 */
package com.evberex.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.evberex.app.base.network.RetrofitHelper;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.base.utils.SharedPreferencesManager;
import com.evberex.app.common.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends MultiDexApplication {
    /**
     * Set only in onCreate; before that it is null.
     */
    public static MyApplication application;

    /**
     * In-memory copy of the session id. getSessionId treats an empty value as missing.
     */
    private String mSessionId;
    /**
     * Loaded lazily from storage. Null means either it has not been loaded or nothing valid is
     * stored.
     */
    private UserInfo mUserInfo;


    // 静态代码块 设定下拉刷新样式
    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                // Runs for each refresh layout that needs a default header. The colors are applied
                // to that layout before the material header is returned.
                return new MaterialHeader(context);

            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        // The network helper gets the application context before the chat and crash services are
        // started.
        RetrofitHelper.getInstance().init(application);

        // The options are filled in before init because init takes them as its configuration.
        EMOptions options = new EMOptions();
// 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
//初始化
        EMClient.getInstance().init(getApplicationContext(), options);
//在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(true);

        // EaseUI is initialized after the chat client has been set up with its options.
        EaseUI.getInstance().init(this, null);

        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    public static MyApplication getInstance() {
        return application;
    }

    /**
     * 获取登录的用户信息
     */
    public UserInfo getUserInfo() {
        // An empty stored string or malformed JSON leaves the cache null and returns null, so the
        // next call reads storage again.
        if (mUserInfo == null) {
            SharedPreferencesManager spm = new SharedPreferencesManager(this);
            String userInfoString = spm.getString("userinfo");
            if (!TextUtils.isEmpty(userInfoString)) {
                Gson gson = new Gson();
                try {
                    mUserInfo = gson.fromJson(userInfoString, UserInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return mUserInfo;
    }

    /**
     * 保存用户登录信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        Gson gson = new Gson();
        // Gson writes a null user as the text "null". Reading that back gives null, so getUserInfo
        // then returns null.
        String userInfoString = gson.toJson(userInfo);
        spm.saveString("userinfo", userInfoString);
    }

    /**
     * 获取访问令牌
     */
    public TokenInfo getAccessToken() {
        // Not cached: every call reads storage and parses again. It returns null when the value is
        // empty or malformed.
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        String tokenInfoStr = spm.getString("KEY_ACCESS_TOKEN");
        if (!TextUtils.isEmpty(tokenInfoStr)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(tokenInfoStr, TokenInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void saveAccessToken(TokenInfo tokenInfo) {
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        // A null token is stored as an empty string, which getAccessToken reports as null.
        if (tokenInfo != null) {
            Gson gson = new Gson();
            String tokenInfoStr = gson.toJson(tokenInfo);
            spm.saveString("KEY_ACCESS_TOKEN", tokenInfoStr);
        } else {
            spm.saveString("KEY_ACCESS_TOKEN", "");
        }
    }

    /**
     * 保存设备Pos号码
     */
    public void savePosNumber(String posNo) {
        // Stored as raw text, with no validation or encoding.
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        spm.saveString("KEY_POS_NO", posNo);
    }

    /**
     * 获取Pos号码
     */
    public String getPosNumber() {
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        return spm.getString("KEY_POS_NO");
    }

    /**
     * Updates both the memory copy and storage, so later reads agree even after the process
     * restarts.
     */
    public void saveSessionId(String sessionid) {
        mSessionId = sessionid;
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        spm.saveString("KEY_SESSIOINID", sessionid);
    }

    public String getSessionId() {
        // If the memory copy is empty, falls back to storage. After logout both hold an empty
        // string, so this returns the stored empty string.
        if (!TextUtils.isEmpty(mSessionId)) {
            return mSessionId;
        }

        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        return spm.getString("KEY_SESSIOINID");
    }

    /**
     * 用户登出
     */
    public void logout() {
        // Clears the session id, the token, the stored user info and the org unit JSON. The cache
        // is cleared last.
        saveSessionId("");

        // 退出登录后清除SharedPreferences缓存信息
        saveAccessToken(null);
        SharedPreferencesManager spm = new SharedPreferencesManager(this);
        // 清空用户登录信息
        spm.saveString("userinfo", "");
        // 清空用户所在小区信息
        spm.saveString("KEY_ORG_UNIT_JSON", "" );

        // Dropping the cache makes the next getUserInfo read storage, find an empty string and
        // return null.
        mUserInfo = null;
    }

    /**
     * 是否已登录
     *
     * @return 始终返回 true
     */
    public boolean isOnline() {
        return true;
    }
}
