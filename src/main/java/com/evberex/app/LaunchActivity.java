/*
 * Splash screen that picks the first real screen from the access token stored in MyApplication. A
 * non-empty token starts a background refresh and leads to the main screen, while a missing or
 * empty one leads to login. The refresh result never changes which screen opens, because the
 * delayed task tests the token read in onCreate.
 */
package com.evberex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.RefreshTokenRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.user.login.view.LoginActivity;
import com.gyf.immersionbar.ImmersionBar;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(false).fitsSystemWindows(false).init();

        // Null and empty token strings both count as logged out; the same test is repeated inside
        // the delayed task.
        TokenInfo token = MyApplication.getInstance().getAccessToken();

        if (token != null && !token.token.isEmpty()) {
            refreshToken(token);
        }

        // Navigation runs 2500 ms after creation unless a refresh refused with "500060" has
        // already opened the login screen and finished this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = null;
                // Tests the same object read in onCreate, not a fresh read from MyApplication.
                if (token != null && !token.token.isEmpty()) {
                    intent = new Intent(LaunchActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LaunchActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 2500);

    }

    /**
     * Exchanges the stored token, refresh token and refresh expiry; on success the returned
     * TokenInfo is saved in MyApplication. Errors are dropped and no progress dialog appears, so
     * the splash looks the same whichever way the call ends.
     */
    private void refreshToken(TokenInfo token) {
        RefreshTokenRequest request = new RefreshTokenRequest();
        request.setToken(token.token);
        request.setRefreshExpire(token.refreshExpire);
        request.setRefreshToken(token.refreshToken);
        ApiClient.refreshToken(request, new BaseObserver<BaseResponse<TokenInfo>>(this) {
            @Override
            protected void onBaseNext(BaseResponse<TokenInfo> response) {
                MyApplication.getInstance().saveAccessToken(response.getResult());
            }

            @Override
            protected void onBaseError(Throwable e) {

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

}
