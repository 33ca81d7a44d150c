/*
 * Binds a DialogJoinTeam to its views. The constructor looks up five required views under a source
 * view and stores them in the dialog's fields. It also gives three of them debounced click
 * listeners that call the dialog's handler methods. Those three views are kept in private fields
 * so that unbind can later detach their listeners, and unbind can succeed only once per binding.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class DialogJoinTeam_ViewBinding implements Unbinder {
  private DialogJoinTeam target;

  private View view2131231530;

  private View view2131231354;

  private View view2131230826;

  public DialogJoinTeam_ViewBinding(DialogJoinTeam target) {
    // The single-argument form searches from the dialog window's decor view, so the dialog's
    // content must already be in place; otherwise findRequiredView fails on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public DialogJoinTeam_ViewBinding(final DialogJoinTeam target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131231530 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onTvSkipClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSkipClicked();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewCompanyClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCompanyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_req, "field 'btnSubmitReq' and method 'onBtnSubmitReqClicked'");
    target.btnSubmitReq = Utils.castView(view, R.id.btn_submit_req, "field 'btnSubmitReq'", TextView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitReqClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogJoinTeam target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.etName = null;
    target.etCodeNumber = null;
    target.tvCompany = null;
    target.btnSubmitReq = null;

    // Only the three clickable views were stored, so only they need their listeners removed; the
    // two EditText fields just lose their references above.
    view2131231530.setOnClickListener(null);
    view2131231530 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
