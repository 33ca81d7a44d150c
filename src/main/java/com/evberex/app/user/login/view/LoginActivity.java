/*
 * Drives one screen with three mutually exclusive forms: SMS-code login, password login and
 * registration. A two-tab bar and several text links switch between them only by changing View
 * visibility. Each submit handler checks its fields and builds a request tagged with the fixed
 * operation type. It passes the request to ApiClient with a BaseObserver whose success path saves
 * the returned token, opens MainActivity and finishes this screen. Code requests go through
 * sendOauthCode, which on success posts a message to mHandler to start a once-per-second button
 * countdown that onDestroy must purge. lastLoginView lets the login tab reopen the login form
 * chosen last.
 */
package com.evberex.app.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.LoginRequest;
import com.evberex.app.base.network.request.OperationRegisterRequest;
import com.evberex.app.base.network.request.SendOauthCodeRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.SendOauthCodeResponse;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.common.bean.OperationTypeEnum;
import com.evberex.app.common.view.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * Never reassigned in this class, so every login and register request carries the operation
     * type of COMPANY.
     */
    private OperationTypeEnum mOperationTypeEnum = OperationTypeEnum.COMPANY;

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.view_svcode_login)
    LinearLayout viewSvcodeLogin;
    @BindView(R.id.et_svcode_login_user_name)
    EditText etSvcodeLoginUserName;
    @BindView(R.id.et_svcode_login_svcode)
    EditText etSvcodeLoginSvcode;
    @BindView(R.id.btn_svcode_login_verification)
    TextView btnSvcodeLoginVerification;
    @BindView(R.id.btn_svcode_login_login)
    TextView btnSvcodeLoginLogin;
    @BindView(R.id.tv_change_register)
    TextView tvChangeRegister;
    @BindView(R.id.tv_change_pwd_login)
    TextView tvChangePwdLogin;
    @BindView(R.id.view_pwd_login)
    LinearLayout viewPwdLogin;
    @BindView(R.id.et_pwd_login_user_name)
    EditText etPwdLoginUserName;
    @BindView(R.id.et_pwd_login_pwd)
    EditText etPwdLoginPwd;
    @BindView(R.id.btn_pwd_login_login)
    TextView btnPwdLoginLogin;
    @BindView(R.id.tv_change_svcode_login)
    TextView tvChangeSvcodeLogin;
    @BindView(R.id.view_register)
    LinearLayout viewRegister;
    @BindView(R.id.et_register_mobile)
    EditText etRegisterMobile;
    @BindView(R.id.et_register_svcode)
    EditText etRegisterSvcode;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_change_login)
    TextView tvChangeLogin;
    @BindView(R.id.btn_register_verification)
    TextView btnRegisterVerification;
    @BindView(R.id.tv_link1)
    TextView tvLink1;
    @BindView(R.id.tv_link2)
    TextView tvLink2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_change_register1)
    TextView tvChangeRegister1;
    /**
     * Holds the id of either viewPwdLogin or viewSvcodeLogin. Only the two links that switch
     * between login forms update it, and tab 0 reads it to decide which form to show again.
     */
    private int lastLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before initView, which uses the bound tablayout and
        // form views.
        ButterKnife.bind(this);
        // Makes the status bar transparent with light icons and lets content draw under it instead
        // of fitting system windows.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(false)
                .init();
        initView();

        // Set after bind so getId is read from a bound view; the SMS-code form is the default the
        // login tab returns to.
        lastLoginView = viewSvcodeLogin.getId();
    }

    /**
     * Builds the tabs from the titles array, so position 0 is login and position 1 is register in
     * onTabSelect.
     */
    private void initView() {
        final String[] mTitles = {
                "登录", "注册"
        };
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Copied to a final local so each anonymous entry captures its own index rather than
            // the changing loop variable.
            final int index = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Both icons are a transparent color, so the tabs effectively show text only.
                    return R.color.transparent;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.color.transparent;
                }
            });
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d(TAG, "onTabSelect: " + position);
                // Position 0 hides registration and shows the remembered login form; any other
                // position shows registration and hides both login forms.
                if (position == 0) {
                    viewRegister.setVisibility(View.GONE);
                    // Return to whichever login form was used last
                    if (lastLoginView==viewPwdLogin.getId()){
                        viewPwdLogin.setVisibility(View.VISIBLE);
                    }else {
                        viewSvcodeLogin.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewRegister.setVisibility(View.VISIBLE);
                    viewPwdLogin.setVisibility(View.GONE);
                    viewSvcodeLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued ticks of both countdowns; otherwise a delayed message would keep
        // rescheduling itself after the activity is gone.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        mHandler = null;
    }

    /**
     * Seconds left of the register code countdown (message 1); loginTime serves message 2.
     */
    private int time = 60;
    private int loginTime = 60;
    // what == 1: register code countdown, what == 2: login code countdown
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Example: starting at 60, the first message shows 59 and queues the next tick one
                // second later. The tick that finds 1 shows 0. The next one finds 0 and resets to
                // 60, about 60 seconds after the first.
                if (time > 0) {
                    time--;
                    btnRegisterVerification.setText("等待" + time + "秒");
                    btnRegisterVerification.setTextColor(getResources().getColor(R.color.grayText));
                    // Rescheduling itself keeps the countdown running, and the disabled button
                    // blocks another code request until the reset.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    btnRegisterVerification.setEnabled(false);
                } else {
                    // Restores 60 for the next request; no further message is queued, so the loop
                    // ends here.
                    time = 60;
                    btnRegisterVerification.setTextColor(0xff3c80f7);
                    btnRegisterVerification.setText("获取验证码");
                    btnRegisterVerification.setEnabled(true);
                }
            }
            else if (msg.what == 2) {
                if (loginTime > 0) {
                    loginTime--;
                    btnSvcodeLoginVerification.setText("等待" + loginTime + "秒");
                    btnSvcodeLoginVerification.setTextColor(getResources().getColor(R.color.grayText));
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    btnSvcodeLoginVerification.setEnabled(false);
                } else {
                    loginTime = 60;
                    btnSvcodeLoginVerification.setTextColor(0xff3c80f7);
                    btnSvcodeLoginVerification.setText("获取验证码");
                    btnSvcodeLoginVerification.setEnabled(true);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // because this Handler is not subclassed.
            return false;
        }
    });

    /**
     * Needs only a non-empty mobile number; type 2 makes a successful send start the login-form
     * countdown.
     */
    @OnClick(R.id.btn_svcode_login_verification)
    public void onBtnSvcodeLoginVerificationClicked() {
        String mobile = etSvcodeLoginUserName.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        sendOauthCode(mobile, 2);
    }

    /**
     * Shows the registration form but leaves the selected tab and lastLoginView unchanged.
     */
    @OnClick(R.id.tv_change_register)
    public void onTvChangeRegisterClicked() {
        viewRegister.setVisibility(View.VISIBLE);
        viewPwdLogin.setVisibility(View.GONE);
        viewSvcodeLogin.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_change_pwd_login)
    public void onTvChangePwdLoginClicked() {
        viewRegister.setVisibility(View.GONE);
        viewPwdLogin.setVisibility(View.VISIBLE);
        viewSvcodeLogin.setVisibility(View.GONE);
        // Recorded so that returning to the login tab later reopens the password form.
        lastLoginView = viewPwdLogin.getId();
    }

    @OnClick(R.id.btn_svcode_login_login)
    public void onBtnSvcodeLoginLoginClicked() {
        String mobile=etSvcodeLoginUserName.getText().toString();
        String svCode=etSvcodeLoginSvcode.getText().toString();
        // Checks mobile, then code; the first empty field stops with a toast. Neither value is
        // checked for format.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(svCode)) {
            showToast("请输入验证码");
            return;
        }
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.setOperation_type(mOperationTypeEnum.value());
        loginRequest.setUser_mobile(mobile);
        loginRequest.setSv_code(svCode);
        // On success the token from getResult is saved before MainActivity starts, and finish
        // takes this screen off the back stack. On error the throwable's message is toasted and
        // the form stays as entered.
        ApiClient.loginByVerification(loginRequest, new BaseObserver<BaseResponse<TokenInfo>>(LoginActivity.this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseNext(BaseResponse<TokenInfo> response) {
                MyApplication.getInstance().saveAccessToken(response.getResult());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onBaseError(Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Same effect as tv_change_register: shows registration without touching the tab selection or
     * lastLoginView.
     */
    @OnClick(R.id.tv_change_register1)
    public void onTvChangeRegister1Clicked() {
        viewRegister.setVisibility(View.VISIBLE);
        viewPwdLogin.setVisibility(View.GONE);
        viewSvcodeLogin.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_change_svcode_login)
    public void onTvChangeSvcodeLoginClicked() {
        viewRegister.setVisibility(View.GONE);
        viewPwdLogin.setVisibility(View.GONE);
        viewSvcodeLogin.setVisibility(View.VISIBLE);
        // Recorded so that returning to the login tab later reopens the SMS-code form.
        lastLoginView = viewSvcodeLogin.getId();
    }

    @OnClick(R.id.btn_pwd_login_login)
    public void onBtnPwdLoginLoginClicked() {
        // Same flow as the code login, except that the request carries the password and goes to
        // loginByPassword.
        String mobile=etPwdLoginUserName.getText().toString();
        String pwd=etPwdLoginPwd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.setOperation_type(mOperationTypeEnum.value());
        loginRequest.setUser_mobile(mobile);
        loginRequest.setPassword(pwd);
        ApiClient.loginByPassword(loginRequest, new BaseObserver<BaseResponse<TokenInfo>>(LoginActivity.this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseNext(BaseResponse<TokenInfo> response) {
                MyApplication.getInstance().saveAccessToken(response.getResult());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onBaseError(Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    @OnClick(R.id.btn_register_verification)
    public void onBtnRegisterVerificationClicked() {
        String mobile = etRegisterMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        // Type 1 makes a successful send start the countdown on the register form's button.
        sendOauthCode(mobile,1);

    }

    /**
     * type is never put into the request and serves only as the Handler message what. Only 1 or 2
     * starts a countdown; any other value posts a message the callback ignores.
     */
    private void sendOauthCode(String mobile,int type) {
        SendOauthCodeRequest sendOauthCodeRequest = new SendOauthCodeRequest();
        sendOauthCodeRequest.setUser_mobile(mobile);
        // The countdown starts only in onBaseNext, so a failed send leaves the button enabled for
        // another try.
        ApiClient.sendOauthCode(sendOauthCodeRequest, new BaseObserver<BaseResponse<SendOauthCodeResponse>>(LoginActivity.this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseNext(BaseResponse<SendOauthCodeResponse> response) {
                showToast("验证码已发送");
                // Posted with no delay, so the first tick switches the button to its waiting text
                // right away.
                mHandler.sendEmptyMessage(type);
            }

            @Override
            protected void onBaseError(Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Shows the SMS-code form but, unlike tv_change_svcode_login, leaves lastLoginView as it was.
     */
    @OnClick(R.id.tv_change_login)
    public void onTvChangeLoginClicked() {
        viewRegister.setVisibility(View.GONE);
        viewPwdLogin.setVisibility(View.GONE);
        viewSvcodeLogin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClicked() {
        // Checks mobile, code, password and the agreement checkbox in that order, stopping at the
        // first failure with a toast.
        String mobile=etRegisterMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        String svCode=etRegisterSvcode.getText().toString();
        if (TextUtils.isEmpty(svCode)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = etRegisterPwd.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            showToast("请输入密码");
            return;
        }
        if (!checkbox.isChecked()){
            showToast("请同意《隐私协议》和《用户协议》");
            return;
        }
        OperationRegisterRequest registerRequest=new OperationRegisterRequest();
        registerRequest.setOperation_type(mOperationTypeEnum.value());
        registerRequest.setUser_mobile(mobile);
        registerRequest.setSv_code(svCode);
        registerRequest.setPassword(pwd);
        // Success is handled like a login: the returned token is saved, and MainActivity replaces
        // this screen.
        ApiClient.operationRegister(registerRequest, new BaseObserver<BaseResponse<TokenInfo>>(LoginActivity.this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseNext(BaseResponse<TokenInfo> response) {
                Toast.makeText(LoginActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().saveAccessToken(response.getResult());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onBaseError(Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_link1, R.id.tv_link2})
    public void onViewClicked(View view) {
        // Both links share this handler; the clicked view's id picks which page opens, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.tv_link1:
                startActivity(new Intent(this, Link1Activity.class));
                break;
            case R.id.tv_link2:
                startActivity(new Intent(this, Link2Activity.class));
                break;
            default:
                break;
        }
    }
}
