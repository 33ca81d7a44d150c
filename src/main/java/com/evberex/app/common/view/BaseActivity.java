package com.evberex.app.common.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evberex.app.R;
import com.evberex.app.base.permission.XPermissionUtils;
import com.evberex.app.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. Wires the shared title bar when the layout has one (back button,
 * title from getCustomTitle() or a later setTitle()), subscribes to EventBus for the screen's
 * lifetime (closing on the logout event) and hands permission results to XPermissionUtils.
 */
public class BaseActivity extends AppCompatActivity {

    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes the activity title, so onPostCreate re-applies it instead of the manifest label.
        CharSequence customTitle = getCustomTitle();
        if (customTitle != null) {
            setTitle(customTitle);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.imgbtn_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        mTitleView = findViewById(R.id.tv_title);
        if (mTitleView != null) {
            mTitleView.setText(getTitle());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Title shown in the title bar; null keeps the manifest label.
     */
    public CharSequence getCustomTitle() {
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageEvent(MessageEvent event) {
        if (event.tag == MessageEvent.TAG_LOGOUT) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
