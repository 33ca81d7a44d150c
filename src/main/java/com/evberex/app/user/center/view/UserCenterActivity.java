/*
 * Profile screen that fills in name, mobile and avatar from the user info held by the application
 * instance, and sends each clickable row to another screen or to the phone dialer. The views and
 * the click methods are joined by the generated binding class, so ButterKnife.bind must run before
 * initView touches any field.
 */
package com.evberex.app.user.center.view;

import android.content.Intent;
import android.net.Uri;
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
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.shop.view.ProductOrderListActivity;
import com.evberex.app.user.view.JoinCompanyActivity;
import com.gyf.immersionbar.ImmersionBar;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_address_favorite)
    TextView tvAddressFavorite;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_product_order)
    TextView tvProductOrder;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        // Sets the status bar colour and light icons and keeps the layout clear of the system
        // bars; it runs after setContentView so it applies to the loaded layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary) //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false) // 状态栏暗色模式
                .navigationBarDarkIcon(false) // 底部导航栏暗色模式
                .fitsSystemWindows(true) // 避免状态栏与布局重叠
                .init();

        ButterKnife.bind(this);

        // The title bar's right text is what opens UserEditActivity through
        // onViewTitleRightClicked.
        tvRight.setText("编辑资料");

        initView();

    }

    private void initView() {

        // Assumes the application already holds a user; a null user info would throw on the next
        // line.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        tvUsername.setText(userInfo.getUserName());
        tvMobile.setText(userInfo.getUserMobile());


        // The avatar URL is loaded only when non-empty and is cropped to a circle; otherwise the
        // image the layout defines stays.
        if (!TextUtils.isEmpty(userInfo.getUserHeadimg())) {
            Glide.with(this).load(userInfo.getUserHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgProfile);
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent compatIntent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + phoneNum);
        compatIntent.setData(uri);
        startActivity(compatIntent);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "个人中心";
    }

    @OnClick(R.id.tv_help)
    public void onViewClicked() {
        //拨打电话
        callPhone("400-000-0000");
    }

    @OnClick(R.id.tv_address_favorite)
    public void onViewAddressFavoriteClicked() {
        // Each of the following click methods starts a screen with a plain intent that carries no
        // extras.
        startActivity(new Intent(this, AddressFavoriteActivity.class));
    }

    @OnClick(R.id.tv_right)
    public void onViewTitleRightClicked() {
        startActivity(new Intent(this, UserEditActivity.class));
    }

    @OnClick(R.id.tv_product_order)
    public void onViewProductOrderClicked() {
        startActivity(new Intent(this, ProductOrderListActivity.class));
    }

    @OnClick(R.id.tv_company)
    public void onViewCompanyClicked() {
        startActivity(new Intent(this, JoinCompanyActivity.class));
    }
}
