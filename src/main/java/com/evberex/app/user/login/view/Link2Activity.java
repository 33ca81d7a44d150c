package com.evberex.app.user.login.view;

import com.evberex.app.R;

/**
 * The user agreement named by the register form's checkbox: the privacy agreement's screen with
 * the other text.
 */
public class Link2Activity extends Link1Activity {

    @Override
    protected int getAgreement() {
        return R.string.user_agreement;
    }

    @Override
    public CharSequence getCustomTitle() {
        return "用户协议";
    }
}
