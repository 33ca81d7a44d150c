/*
 * Profile detail screen that shows user name, nickname, mobile and avatar from the application's
 * user info, and logs the user out when the logout image is tapped. Logout sends a request through
 * ApiClient. Whether it succeeds or fails, logoutLocally clears the session, logs out the chat
 * client, posts a logout event and opens the login screen, and then this activity finishes.
 */
package com.evberex.app.user.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.user.login.view.LoginActivity;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

public class UserEditActivity extends BaseActivity {

    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.img_logout)
    ImageView imgLogout;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Requires a user in the application instance; a null user info would throw on the next
        // line.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        tvUserName.setText(userInfo.getUserName());
        tvNickName.setText(userInfo.getUserNickname());
        tvMobile.setText(userInfo.getUserMobile());

        // The avatar loads only when the URL is non-empty, cropped to a circle.
        if (!TextUtils.isEmpty(userInfo.getUserHeadimg())) {
            Glide.with(this).load(userInfo.getUserHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgProfile);
        }
    }


    @OnClick(R.id.img_logout)
    public void onImgLogoutClicked() {
        // The observer is given this activity; both callbacks finish it after the local logout.
        ApiClient.logout(new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // On a failed request the local session and the chat client are still cleared, so
                // the user is logged out either way.
                logoutLocally();

                UserEditActivity.this.finish();
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                logoutLocally();

                // Finishing after LoginActivity is started takes this screen off the back stack.
                UserEditActivity.this.finish();
            }

            @Override
            protected String getTitleMsg() {
                // No title message and, below, no progress dialog, so the logout request runs
                // without any visible wait indicator.
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    // Clears the local session, logs the chat client out and opens the login screen
    private void logoutLocally() {
        MyApplication.getInstance().logout();
        EMClient.getInstance().logout(true);

        // Subscribers on the default EventBus receive the logout tag and can react to it.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_LOGOUT));

        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public CharSequence getCustomTitle() {
        return "个人资料";
    }

    @OnClick(R.id.img_profile)
    public void onImgProfileClicked() {
    }
}
