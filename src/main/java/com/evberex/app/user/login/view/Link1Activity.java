/*
 * Shows one agreement text on a titled screen: onCreate sets the layout, binds the views and fills
 * the content view with the string resource that getAgreement returns. A subclass overrides
 * getAgreement and getCustomTitle to show another text on the same screen.
 */
package com.evberex.app.user.login.view;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;

/**
 * The privacy agreement named by the register form's checkbox.
 */
public class Link1Activity extends BaseActivity {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        // The bound views are looked up in the layout, so binding has to come after
        // setContentView.
        ButterKnife.bind(this);
        // The resource is read during onCreate, so an overriding getAgreement already applies on
        // first display.
        tvContent.setText(getAgreement());
    }

    /**
     * The text shown, a string resource.
     */
    protected int getAgreement() {
        return R.string.privacy_agreement;
    }

    @Override
    public CharSequence getCustomTitle() {
        return "隐私协议";
    }
}
