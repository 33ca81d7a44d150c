/*
 * Test screen for OnOffView. Two buttons set its default state, and a callback reacts to its check
 * changes. ButterKnife.bind fills the annotated fields after the layout is set.
 */
package com.evberex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.common.view.OnOffView;

public class TestActivity extends AppCompatActivity {

    private static final String TAG = "TestActivity";

    /**
     * Built and attached to the view in onCreate. on() detaches it during its animation.
     */
    OnOffView.CheckBoxCall checkBoxCall;

    @BindView(R.id.onOffView)
    OnOffView onOffView;
    @BindView(R.id.btn_on)
    Button btnOn;
    @BindView(R.id.btn_off)
    Button btnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must follow setContentView, because binding searches the window's views.
        ButterKnife.bind(this);
        onOffView.setDefOn(false);

        checkBoxCall = new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean b) {
                if (b) {
                    Log.d(TAG, "CheckBoxCall: " + b);
                    off();
                } else {
                    Log.d(TAG, "CheckBoxCall: " + b);
                    on();
                }
            }
        };
        onOffView.setCheckBoxCall(checkBoxCall);
    }

    @OnClick(R.id.btn_on)
    public void onBtnOnClicked() {
        onOffView.setDefOn(true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.example.storeapp"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app store", e);
        }
    }

    @OnClick(R.id.btn_off)
    public void onBtnOffClicked() {
        onOffView.setDefOn(false);
    }

    /**
     * Removes the callback while animationCheck runs, so the check change it causes does not
     * re-enter check(). The callback is restored after the animation time plus 200 ms; for
     * example, an animation time of 300 gives 500 ms.
     */
    private void on() {
        onOffView.setCheckBoxCall(null);

        onOffView.animationCheck();

        // 动画结束后再恢复回调
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onOffView.setCheckBoxCall(checkBoxCall);
            }
        }, onOffView.getAnimationTime() + 200);
    }

    private void off() {

    }
}
