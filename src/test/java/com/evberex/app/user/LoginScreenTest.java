/*
 * Exercises the login screen's three forms, code login, password login and register, by typing
 * into fields and tapping buttons. It then checks toasts, which form is visible, the stored token
 * and the screen that opens next. The tab bar switches between the login and register forms, while
 * a link inside the login form switches between code and password login. Verification codes come
 * from the server's record of the last code sent to a mobile, so a send must happen before the
 * code is read.
 */
package com.evberex.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.user.login.view.LoginActivity;
import com.evberex.backend.KarryServer;

import org.junit.Test;

/** The login screen: register, log in by password or SMS code, the forms and tabs, the agreements. */
public class LoginScreenTest extends AppTestCase {
    /**
     * A mobile not registered before the test, used for the register cases.
     */
    private static final String NEW_MOBILE = "13700000009";

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void type(Activity a, int id, String text) {
        view(a, id).setText(text);
    }

    /**
     * The tab layout's first child holds the tab views, so position 0 is the login form and 1 is
     * the register form.
     */
    private static void tab(Activity login, int position) {
        click(((ViewGroup) ((ViewGroup) login.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(position));
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void registerSendsCodeWithCountdownNeedsAgreementThenOpensMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        tab(login, 1);
        assertTrue(shown(login, R.id.view_register));
        type(login, R.id.et_register_mobile, NEW_MOBILE);
        click(login, R.id.btn_register_verification);
        assertEquals("验证码已发送", lastToast());
        TextView send = view(login, R.id.btn_register_verification);
        assertEquals("等待59秒", send.getText().toString());
        assertFalse(send.isEnabled());
        idleFor(60_000);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        type(login, R.id.et_register_svcode, KarryServer.lastCode(NEW_MOBILE));
        type(login, R.id.et_register_pwd, "abc123");
        // With the agreement unchecked, register is refused before anything is stored, so no token
        // exists yet.
        click(login, R.id.btn_register);
        assertEquals("请同意《隐私协议》和《用户协议》", lastToast());
        assertNull(storedToken());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_register);
        assertEquals("注册成功", lastToast());
        // Success finishes the login screen. The next activity is the main screen with the new
        // mobile in its drawer, and the car and order tabs disabled.
        assertTrue(login.isFinishing());

        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        assertEquals(NEW_MOBILE, view(main, R.id.tv_user_phone).getText().toString());
        assertEquals(NEW_MOBILE, MyApplication.getInstance().getUserInfo().getUserMobile());
        assertFalse(main.findViewById(R.id.radio_btn_mycar).isEnabled());
        assertFalse(main.findViewById(R.id.radio_btn_order).isEnabled());
    }

    @Test
    public void registerRefusalsShowTheBackendMessage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_change_register);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_register);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.et_register_mobile, SEEDED_MOBILE);
        type(login, R.id.et_register_svcode, "000000");
        type(login, R.id.et_register_pwd, "abc123");
        click(login, R.id.btn_register);
        assertEquals("该手机号已注册", lastToast());
        type(login, R.id.et_register_mobile, NEW_MOBILE);
        click(login, R.id.btn_register);
        assertEquals("验证码错误", lastToast());
        assertFalse(login.isFinishing());
        assertNull(storedToken());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordThenOpensMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        assertTrue(shown(login, R.id.view_svcode_login));
        click(login, R.id.tv_change_pwd_login);
        assertTrue(shown(login, R.id.view_pwd_login));
        assertFalse(shown(login, R.id.view_svcode_login));
        tab(login, 1);
        assertTrue(shown(login, R.id.view_register));
        assertFalse(shown(login, R.id.view_pwd_login));
        tab(login, 0);
        assertTrue(shown(login, R.id.view_pwd_login));
        assertFalse(shown(login, R.id.view_register));

        type(login, R.id.et_pwd_login_user_name, SEEDED_MOBILE);
        click(login, R.id.btn_pwd_login_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.et_pwd_login_pwd, "wrong1");
        click(login, R.id.btn_pwd_login_login);
        assertEquals("密码错误", lastToast());
        assertFalse(login.isFinishing());
        // A null next intent confirms that the wrong password started no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The password field still holds the wrong one, yet an unknown mobile gets the
        // unregistered message.
        type(login, R.id.et_pwd_login_user_name, "13700000008");
        click(login, R.id.btn_pwd_login_login);
        assertEquals("该手机号未注册", lastToast());

        type(login, R.id.et_pwd_login_user_name, SEEDED_MOBILE);
        type(login, R.id.et_pwd_login_pwd, SEEDED_PASSWORD);
        click(login, R.id.btn_pwd_login_login);
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginSendsCodeRefusesWrongCodeThenOpensMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_svcode_login_verification);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.et_svcode_login_user_name, SEEDED_MOBILE);
        click(login, R.id.btn_svcode_login_verification);
        assertEquals("验证码已发送", lastToast());
        assertEquals("等待59秒", view(login, R.id.btn_svcode_login_verification).getText().toString());

        type(login, R.id.et_svcode_login_svcode, "wrong");
        click(login, R.id.btn_svcode_login_login);
        assertEquals("验证码错误", lastToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_svcode_login_svcode, KarryServer.lastCode(SEEDED_MOBILE));
        click(login, R.id.btn_svcode_login_login);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(SEEDED_MOBILE, MyApplication.getInstance().getUserInfo().getUserMobile());
    }

    @Test
    public void agreementLinksOpenPrivacyAndUserAgreements() {
        LoginActivity login = start(LoginActivity.class);
        tab(login, 1);
        String[] titles = {"隐私协议", "用户协议"};
        int[] links = {R.id.tv_link1, R.id.tv_link2};
        int[] texts = {R.string.privacy_agreement, R.string.user_agreement};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            Activity page = next(login);
            assertEquals(titles[i], view(page, R.id.tv_title).getText().toString());
            assertEquals(page.getString(texts[i]), view(page, R.id.tv_content).getText().toString());
            click(page, R.id.imgbtn_back);
            assertTrue(page.isFinishing());
        }
    }
}
