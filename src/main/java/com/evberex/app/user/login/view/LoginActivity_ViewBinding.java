/*
 * Connects a LoginActivity to its layout. The constructor looks up each view the activity uses by
 * id and stores it in the activity's matching field with the expected type. For each clickable
 * view it also attaches a click listener that calls the matching handler on the activity. The
 * views cover a code-login panel, a password-login panel, a register panel, a tab bar, a checkbox
 * and two link texts. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind clears all of this once, and a second call throws.
 */
package com.evberex.app.user.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds the bound activity and the clickable views until unbind runs; a null target marks a
 * binding that has already been cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the names do not always match
   * the activity's fields, e.g. this one holds btnSvcodeLoginVerification, btnSvcodeLoginClickView
   * holds btnSvcodeLoginLogin and btnPwdLoginClickView holds btnPwdLoginLogin.
   */
  private View btnVerificationClickView;

  private View tvChangeRegisterClickView;

  private View tvChangePwdLoginClickView;

  private View btnSvcodeLoginClickView;

  private View tvChangeRegister1ClickView;

  private View tvChangeSvcodeLoginClickView;

  private View btnPwdLoginClickView;

  private View btnRegisterVerificationClickView;

  private View tvChangeLoginClickView;

  private View btnRegisterClickView;

  private View tvLink1ClickView;

  private View tvLink2ClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException if the id is absent or the view has another
   * type, and the message includes the description string. A layout change that drops or retypes
   * any of these ids therefore fails here at bind time rather than later in a handler.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup: the untyped view is found first, then cast into the
    // activity's field, given a listener, and the same reference is saved for unbind.
    View view;
    target.etSvcodeLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_svcode_login_user_name, "field 'etSvcodeLoginUserName'", EditText.class);
    target.etSvcodeLoginSvcode = Utils.findRequiredViewAsType(source, R.id.et_svcode_login_svcode, "field 'etSvcodeLoginSvcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_svcode_login_verification, "field 'btnSvcodeLoginVerification' and method 'onBtnSvcodeLoginVerificationClicked'");
    target.btnSvcodeLoginVerification = Utils.castView(view, R.id.btn_svcode_login_verification, "field 'btnSvcodeLoginVerification'", TextView.class);
    btnVerificationClickView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // doClick, so a rapid double tap on this button is meant to reach
    // onBtnSvcodeLoginVerificationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSvcodeLoginVerificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_register, "field 'tvChangeRegister' and method 'onTvChangeRegisterClicked'");
    target.tvChangeRegister = Utils.castView(view, R.id.tv_change_register, "field 'tvChangeRegister'", TextView.class);
    tvChangeRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangeRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_login, "field 'tvChangePwdLogin' and method 'onTvChangePwdLoginClicked'");
    target.tvChangePwdLogin = Utils.castView(view, R.id.tv_change_pwd_login, "field 'tvChangePwdLogin'", TextView.class);
    tvChangePwdLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangePwdLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_svcode_login_login, "field 'btnSvcodeLoginLogin' and method 'onBtnSvcodeLoginLoginClicked'");
    target.btnSvcodeLoginLogin = Utils.castView(view, R.id.btn_svcode_login_login, "field 'btnSvcodeLoginLogin'", TextView.class);
    btnSvcodeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSvcodeLoginLoginClicked();
      }
    });
    // The code-login panel container is bound as a LinearLayout, so the layout must declare that
    // type for this id or the cast fails.
    target.viewSvcodeLogin = Utils.findRequiredViewAsType(source, R.id.view_svcode_login, "field 'viewSvcodeLogin'", LinearLayout.class);
    target.etPwdLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_user_name, "field 'etPwdLoginUserName'", EditText.class);
    target.etPwdLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_pwd, "field 'etPwdLoginPwd'", EditText.class);
    // A second register switch, separate from tvChangeRegister, with its own handler
    // onTvChangeRegister1Clicked.
    view = Utils.findRequiredView(source, R.id.tv_change_register1, "field 'tvChangeRegister1' and method 'onTvChangeRegister1Clicked'");
    target.tvChangeRegister1 = Utils.castView(view, R.id.tv_change_register1, "field 'tvChangeRegister1'", TextView.class);
    tvChangeRegister1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangeRegister1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_svcode_login, "field 'tvChangeSvcodeLogin' and method 'onTvChangeSvcodeLoginClicked'");
    target.tvChangeSvcodeLogin = Utils.castView(view, R.id.tv_change_svcode_login, "field 'tvChangeSvcodeLogin'", TextView.class);
    tvChangeSvcodeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangeSvcodeLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd_login_login, "field 'btnPwdLoginLogin' and method 'onBtnPwdLoginLoginClicked'");
    target.btnPwdLoginLogin = Utils.castView(view, R.id.btn_pwd_login_login, "field 'btnPwdLoginLogin'", TextView.class);
    btnPwdLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPwdLoginLoginClicked();
      }
    });
    // The password-login panel container, also required to be a LinearLayout.
    target.viewPwdLogin = Utils.findRequiredViewAsType(source, R.id.view_pwd_login, "field 'viewPwdLogin'", LinearLayout.class);
    target.etRegisterMobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'etRegisterMobile'", EditText.class);
    target.etRegisterSvcode = Utils.findRequiredViewAsType(source, R.id.et_register_svcode, "field 'etRegisterSvcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_verification, "field 'btnRegisterVerification' and method 'onBtnRegisterVerificationClicked'");
    target.btnRegisterVerification = Utils.castView(view, R.id.btn_register_verification, "field 'btnRegisterVerification'", TextView.class);
    btnRegisterVerificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRegisterVerificationClicked();
      }
    });
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onTvChangeLoginClicked'");
    target.tvChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
    tvChangeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangeLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBtnRegisterClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRegisterClicked();
      }
    });
    // The register panel container; the code-login, password-login and register panels are each
    // bound separately.
    target.viewRegister = Utils.findRequiredViewAsType(source, R.id.view_register, "field 'viewRegister'", LinearLayout.class);
    // The tab bar must be a CommonTabLayout in the layout, or the cast throws.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Both link texts route to the same onViewClicked handler, which receives the clicked view, so
    // the activity must tell the two apart from that argument.
    view = Utils.findRequiredView(source, R.id.tv_link1, "field 'tvLink1' and method 'onViewClicked'");
    target.tvLink1 = Utils.castView(view, R.id.tv_link1, "field 'tvLink1'", TextView.class);
    tvLink1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other handler here, this one is given v, the view that was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link2, "field 'tvLink2' and method 'onViewClicked'");
    target.tvLink2 = Utils.castView(view, R.id.tv_link2, "field 'tvLink2'", TextView.class);
    tvLink2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before any other work. Any later
    // unbind call therefore hits the exception, while the local still lets the fields below be
    // reset.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Activity code that
    // runs after unbind and touches these fields sees null.
    target.etSvcodeLoginUserName = null;
    target.etSvcodeLoginSvcode = null;
    target.btnSvcodeLoginVerification = null;
    target.tvChangeRegister = null;
    target.tvChangePwdLogin = null;
    target.btnSvcodeLoginLogin = null;
    target.viewSvcodeLogin = null;
    target.etPwdLoginUserName = null;
    target.etPwdLoginPwd = null;
    target.tvChangeRegister1 = null;
    target.tvChangeSvcodeLogin = null;
    target.btnPwdLoginLogin = null;
    target.viewPwdLogin = null;
    target.etRegisterMobile = null;
    target.etRegisterSvcode = null;
    target.btnRegisterVerification = null;
    target.etRegisterPwd = null;
    target.tvChangeLogin = null;
    target.btnRegister = null;
    target.viewRegister = null;
    target.tablayout = null;
    target.checkbox = null;
    target.tvLink1 = null;
    target.tvLink2 = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable; clearing the saved view field then releases the view
    // itself.
    btnVerificationClickView.setOnClickListener(null);
    btnVerificationClickView = null;
    tvChangeRegisterClickView.setOnClickListener(null);
    tvChangeRegisterClickView = null;
    tvChangePwdLoginClickView.setOnClickListener(null);
    tvChangePwdLoginClickView = null;
    btnSvcodeLoginClickView.setOnClickListener(null);
    btnSvcodeLoginClickView = null;
    tvChangeRegister1ClickView.setOnClickListener(null);
    tvChangeRegister1ClickView = null;
    tvChangeSvcodeLoginClickView.setOnClickListener(null);
    tvChangeSvcodeLoginClickView = null;
    btnPwdLoginClickView.setOnClickListener(null);
    btnPwdLoginClickView = null;
    btnRegisterVerificationClickView.setOnClickListener(null);
    btnRegisterVerificationClickView = null;
    tvChangeLoginClickView.setOnClickListener(null);
    tvChangeLoginClickView = null;
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;
    tvLink1ClickView.setOnClickListener(null);
    tvLink1ClickView = null;
    tvLink2ClickView.setOnClickListener(null);
    tvLink2ClickView = null;
  }
}
