/*
 * Home screen with a bottom tab bar that swaps four fragments inside one container, plus a left
 * drawer holding the user profile and menu entries. Each resume fetches the operation user
 * profile, stores it, fills the drawer, enables two tabs for qualifying users and logs in to the
 * chat service; a missing profile logs out and returns to login. A tab change hides every known
 * fragment and then adds or shows the chosen one in a single transaction, recording its index so a
 * refused tab can re-select the previous one. A chosen city comes back through onActivityResult
 * and recenters the map fragment.
 */
package com.evberex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.OperationUserInfoResponse;
import com.evberex.app.base.utils.PackageManagers;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.OperationTypeEnum;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.common.utils.ShowErrorMsgUtils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.bean.RegionInfo;
import com.evberex.app.manager.view.ChooseCityActivity;
import com.evberex.app.manager.view.ManagerCarFragment;
import com.evberex.app.message.view.MessageCenterActivity;
import com.evberex.app.mycar.MyCarFragment;
import com.evberex.app.order.view.OrderFragment;
import com.evberex.app.shop.view.ShopActivity;
import com.evberex.app.social.view.SocialFragment;
import com.evberex.app.user.center.view.UserCenterActivity;
import com.evberex.app.user.login.view.LoginActivity;
import com.evberex.app.user.view.AddressBookListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Ties the city chooser opened from tv_location to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSECITY = 201;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.img_user_photo)
    ImageView imgUserPhoto;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.radio_btn_mycar)
    RadioButton radioBtnMycar;
    @BindView(R.id.radio_btn_manager)
    RadioButton radioBtnManager;
    @BindView(R.id.radio_btn_order)
    RadioButton radioBtnOrder;
    @BindView(R.id.radio_btn_social)
    RadioButton radioBtnSocial;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.view_wallet)
    TextView viewWallet;
    @BindView(R.id.view_shop)
    TextView viewShop;
    @BindView(R.id.view_message)
    TextView viewMessage;
    @BindView(R.id.view_functions)
    TextView viewFunctions;
    @BindView(R.id.view_recruit)
    TextView viewRecruit;
    @BindView(R.id.view_service)
    TextView viewService;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.view_user)
    LinearLayout viewUser;
    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    /**
     * Each fragment field stays null until its tab first opens, or until hideFragment recovers it
     * by tag from the fragment manager after the activity is recreated.
     */
    MyCarFragment myCarFragment;
    ManagerCarFragment managerCarFragment;
    OrderFragment orderFragment;
    SocialFragment socialFragment;

    @BindView(R.id.view_contact)
    TextView viewContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarDarkIcon(false).fitsSystemWindows(false).statusBarView(R.id.status_bar_view).init();

        // Looks the drawer up again into a local that shadows the bound field; both refer to the
        // same view.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is built with the open and close description strings and is only synchronised
        // once below.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        // Status-bar text turns dark while the drawer is open and light again once it closes,
        // matching the transparent bar configured above.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).init();
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).init();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        toggle.syncState();

        // If the tab was not already checked, this fires onTabChanged, so the manager fragment is
        // the first page shown and lastPageShowIndex becomes 1.
        radioBtnManager.setChecked(true);

        initView();

    }

    private void initView() {
        // Appends the installed version name, read through PackageManagers, to the fixed label.
        tvVersion.setText("当前版本：" + PackageManagers.getAppVersionName(this));
    }

    /**
     * Loads the operation user profile without a progress dialog; errors only raise a toast. It
     * runs from onResume and after a join-team success event, so the drawer contents and tab
     * permissions are refreshed each time.
     */
    private void initData() {
        ApiClient.getOperationUserInfo(new BaseObserver<BaseResponse<OperationUserInfoResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<OperationUserInfoResponse> response) {
                // A missing result or a missing profile is treated as an invalid session: the
                // app-wide logout runs and the login screen replaces this one.
                if (response.getResult() == null || response.getResult().operationUserInfo == null) {
                    MyApplication.getInstance().logout();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                } else {
                    UserInfo userInfo = response.getResult().operationUserInfo;
                    MyApplication.getInstance().saveUserInfo(response.getResult().operationUserInfo);
                    updateUserView(response.getResult().operationUserInfo);
                    // This method only enables tabs: a person-type user or one attached to a
                    // company qualifies. onTabChanged applies its own test on approval status
                    // before actually opening those tabs.
                    if (userInfo.getOperationUserType() == OperationTypeEnum.PERSON.value() || userInfo.getCompany() != null) {
                        radioBtnMycar.setEnabled(true);
                        radioBtnOrder.setEnabled(true);
                    }
                    // Chat login follows every successful profile fetch, so it is repeated on each
                    // resume.
                    loginHX(response.getResult().operationUserInfo);
                }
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

    /**
     * Logs in to the chat service with the profile's user key and chat password; on success it
     * loads groups and conversations into memory, and failures are only logged.
     */
    private void loginHX(UserInfo userInfo) {
        String userName = userInfo.getUserKey();
        String pwd = userInfo.getUserHxPwd();

        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                //加载所有会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！" + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before the request code is checked, so the intent data is
        // only read on RESULT_OK.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_CODE_CHOOSECITY) {
            // The chooser returns a serialized RegionInfo under "city_info"; its name labels the
            // location text and its latitude and longitude recenter the map.
            RegionInfo regionInfo = (RegionInfo) data.getSerializableExtra("city_info");

            tvLocation.setText(regionInfo.getRegionName());

            LatLng latLng = new LatLng(regionInfo.getLat(), regionInfo.getLon());
            managerCarFragment.changeMapCenter(latLng);
        }
    }

    /**
     * Fills the drawer header. The avatar is loaded only when a head-image address is present, and
     * Glide draws it circle-cropped; otherwise the current image stays.
     */
    private void updateUserView(UserInfo userInfo) {
        tvUserName.setText(userInfo.getUserName());
        tvUserPhone.setText(userInfo.getUserMobile());

        if (!TextUtils.isEmpty(userInfo.getUserHeadimg())) {
            Glide.with(this).load(userInfo.getUserHeadimg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgUserPhoto);
        }
    }

    /**
     * Runs both for the button being unchecked and for the one being checked, and only the checked
     * call does work. Manager and social open for anyone; mycar and order open only for a
     * person-type user or one whose approval status is 2, otherwise the previous tab is
     * re-selected and an error is shown. Example: a company user with approval status 1 taps
     * order, showLastPage re-checks index 1 and the manager map stays visible.
     */
    @OnCheckedChanged({R.id.radio_btn_manager, R.id.radio_btn_mycar, R.id.radio_btn_order, R.id.radio_btn_social})
    void onTabChanged(CompoundButton button, boolean checked) {
        if (!checked) return;

        // The profile saved by initData decides access to the mycar and order tabs.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (button.getId()) {
            case R.id.radio_btn_manager:
                // Hiding all known fragments first leaves only the fragment added or shown below
                // visible.
                hideFragment(fragmentTransaction);

                if (managerCarFragment == null) {
                    // Created once and added under a tag, which hideFragment uses to find it again
                    // after recreation.
                    managerCarFragment = ManagerCarFragment.newInstance("", "");
                    fragmentTransaction.add(R.id.id_content, managerCarFragment, "ManagerCarFragment");
                } else {
                    fragmentTransaction.show(managerCarFragment);
                }
                // Indices 0 to 3 stand for mycar, manager, order and social, and showLastPage
                // reads them back.
                lastPageShowIndex = 1;
                break;

            case R.id.radio_btn_mycar:
                if (userInfo.getOperationUserType() == OperationTypeEnum.PERSON.value() || (userInfo.getApproveStatus() != null && userInfo.getApproveStatus() == 2)) {
                    hideFragment(fragmentTransaction);

                    if (myCarFragment == null) {
                        myCarFragment = MyCarFragment.newInstance("", "");
                        fragmentTransaction.add(R.id.id_content, myCarFragment, "MyCarFragment");
                    } else {
                        fragmentTransaction.show(myCarFragment);
                    }
                    lastPageShowIndex = 0;
                } else {
                    // The refused button is already checked at this point; re-checking the
                    // previous tab is posted so that the group change happens after this callback
                    // returns.
                    showLastPage();
                    ShowErrorMsgUtils.showNotJoinTeamError(this, userInfo);
                }
                break;

            case R.id.radio_btn_order:
                if (userInfo.getOperationUserType() == OperationTypeEnum.PERSON.value() || (userInfo.getApproveStatus() != null && userInfo.getApproveStatus() == 2)) {
                    hideFragment(fragmentTransaction);

                    if (orderFragment == null) {
                        orderFragment = OrderFragment.newInstance("", "");
                        fragmentTransaction.add(R.id.id_content, orderFragment, "OrderFragment");
                    } else {
                        fragmentTransaction.show(orderFragment);
                    }
                    lastPageShowIndex = 2;
                } else {
                    showLastPage();
                    ShowErrorMsgUtils.showNotJoinTeamError(this, userInfo);
                }
                break;

            case R.id.radio_btn_social:
                hideFragment(fragmentTransaction);

                if (socialFragment == null) {
                    socialFragment = SocialFragment.newInstance("", "");
                    fragmentTransaction.add(R.id.id_content, socialFragment, "SocialFragment");
                } else {
                    fragmentTransaction.show(socialFragment);
                }
                lastPageShowIndex = 3;
                break;

        }

        // Committed even when a tab was refused, in which case the transaction holds no
        // operations.
        fragmentTransaction.commit();
    }

    /**
     * Index of the last tab whose fragment was actually shown; refused tabs leave it unchanged,
     * and it is 0 until the first tab opens.
     */
    int lastPageShowIndex;

    /**
     * Re-checks the tab stored in lastPageShowIndex after a 10 ms delay; checking it runs
     * onTabChanged again, which re-shows that fragment. Any index outside 0 to 3 does nothing.
     */
    private void showLastPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (lastPageShowIndex) {
                    case 0:
                        radioBtnMycar.setChecked(true);
                        break;

                    case 1:
                        radioBtnManager.setChecked(true);
                        break;

                    case 2:
                        radioBtnOrder.setChecked(true);
                        break;

                    case 3:
                        radioBtnSocial.setChecked(true);
                        break;

                    default:
                        break;
                }
            }
        }, 10);
    }

    /**
     * For each of the four fragments, hides the held reference. When the field is null but the
     * fragment manager still holds one under its tag, as after recreation, the field is reattached
     * and that fragment is hidden, so a restored fragment cannot stay visible under the newly
     * shown one.
     */
    private void hideFragment(FragmentTransaction transaction) {
        //如果不为空，就先隐藏起来
        if (myCarFragment != null) {
            transaction.hide(myCarFragment);
        } else {
            if (getSupportFragmentManager().findFragmentByTag("MyCarFragment") != null){
                myCarFragment = (MyCarFragment) getSupportFragmentManager().findFragmentByTag("MyCarFragment");
                transaction.hide(myCarFragment);
            }
        }
        if (managerCarFragment != null) {
            transaction.hide(managerCarFragment);
        } else {
            if (getSupportFragmentManager().findFragmentByTag("ManagerCarFragment") != null){
                managerCarFragment = (ManagerCarFragment) getSupportFragmentManager().findFragmentByTag("ManagerCarFragment");
                transaction.hide(managerCarFragment);
            }
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        } else {
            if (getSupportFragmentManager().findFragmentByTag("OrderFragment") != null){
                orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("OrderFragment");
                transaction.hide(orderFragment);
            }
        }
        if (socialFragment != null) {
            transaction.hide(socialFragment);
        } else {
            if (getSupportFragmentManager().findFragmentByTag("SocialFragment") != null){
                socialFragment = (SocialFragment) getSupportFragmentManager().findFragmentByTag("SocialFragment");
                transaction.hide(socialFragment);
            }
        }
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does the default back action
     * run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_location)
    public void onTvLocationClicked() {
        Intent intent = new Intent(this, ChooseCityActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSECITY);
    }

    @OnClick(R.id.tv_change_role)
    public void onTvChangeRoleClicked() {
    }

    /**
     * The wallet, functions and recruit entries only close the drawer and show a placeholder
     * toast.
     */
    @OnClick(R.id.view_wallet)
    public void onViewWalletClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        showToast("敬请期待");
    }

    /**
     * The shop, message, service, user and contact entries each open their own screen and close
     * the drawer.
     */
    @OnClick(R.id.view_shop)
    public void onViewShopClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        startActivity(new Intent(this, ShopActivity.class));
    }

    @OnClick(R.id.view_message)
    public void onViewMessageClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        startActivity(new Intent(this, MessageCenterActivity.class));
    }

    @OnClick(R.id.view_functions)
    public void onViewFunctionsClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        showToast("敬请期待");
    }

    @OnClick(R.id.view_recruit)
    public void onViewRecruitClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        showToast("敬请期待");
    }

    @OnClick(R.id.view_service)
    public void onViewServiceClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        startActivity(new Intent(this, HelpActivity.class));
    }

    @OnClick(R.id.img_user)
    public void onViewImgUserClicked() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.view_user)
    public void onViewLeftUserClicked() {
        startActivity(new Intent(this, UserCenterActivity.class));
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Receives MessageEvent objects delivered through BaseActivity: a logout event closes this
     * screen, and a join-team success reloads the profile so newly allowed tabs get enabled.
     */
    @Override
    public void onGetMessageEvent(MessageEvent event) {
        switch (event.tag) {
            case MessageEvent.TAG_LOGOUT:
                finish();
                break;
            case MessageEvent.TAG_JOIN_TEAM_REQ_SUCCESS:
                initData();
                break;
        }
    }

    @OnClick(R.id.view_contact)
    public void onContactViewClicked() {
        startActivity(new Intent(this, AddressBookListActivity.class));
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * The profile reload runs on every resume, including the first one after onCreate, so changes
     * made on other screens show when the user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
