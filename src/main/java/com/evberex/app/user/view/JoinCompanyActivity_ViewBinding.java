/*
 * Binds JoinCompanyActivity's view fields to views in a layout, routes taps on four views to the
 * activity's click handlers, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks up every id under the given root.
 * ButterKnife's findRequiredView throws if a required view is missing, so the layout must contain
 * every id listed. Each clickable view is kept in a field so that unbind can remove its listener.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package com.evberex.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class JoinCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  private JoinCompanyActivity target;

  /**
   * These four fields hold the clickable views, in the order assigned below: company, submit, exit
   * and the title-bar right text.
   */
  private View view2131231489;

  private View view2131231587;

  private View view2131231514;

  private View view2131231573;

  public JoinCompanyActivity_ViewBinding(JoinCompanyActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public JoinCompanyActivity_ViewBinding(final JoinCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'imgUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.viewUser = Utils.findRequiredViewAsType(source, R.id.view_user, "field 'viewUser'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onTvCompanyClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view2131231489 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCompanyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onTvExitClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExitClicked();
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    // The connector lines are plain View fields, so no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.imgMiddle = Utils.findRequiredViewAsType(source, R.id.img_middle, "field 'imgMiddle'", ImageView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.llReq = Utils.findRequiredViewAsType(source, R.id.ll_req, "field 'llReq'", LinearLayout.class);
    target.tvJoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_join_status, "field 'tvJoinStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewRightClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinCompanyActivity target = this.target;
    // Rejects a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPhoto = null;
    target.tvUserName = null;
    target.tvRoleName = null;
    target.tvUserPhone = null;
    target.viewUser = null;
    target.tvCompany = null;
    target.tvSubmit = null;
    target.tvExit = null;
    target.imgTop = null;
    target.viewLine1 = null;
    target.imgMiddle = null;
    target.viewLine2 = null;
    target.imgBottom = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.llReq = null;
    target.tvJoinStatus = null;
    target.tvRight = null;

    // Removing each listener stops the views from keeping a reference to the activity after
    // unbind.
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231573.setOnClickListener(null);
    view2131231573 = null;
  }
}
