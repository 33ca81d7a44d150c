/*
 * Wires UserCenterActivity's fields to the views found under a root view, and joins five of those
 * views to its click methods through debouncing listeners. The clickable views are also kept in
 * fields of this class so unbind can remove their listeners after the activity's fields have been
 * cleared. Unbinding can happen only once.
 */
package com.evberex.app.user.center.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  /**
   * This and the four fields below hold the clickable views; unbind needs them to remove
   * listeners, since the activity's fields are nulled first.
   */
  private View view7f080322;

  private View view7f0802e2;

  private View view7f080355;

  private View view7f08034b;

  private View view7f080301;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // With no root given, views are looked up under the window's decor view, so setContentView
    // must have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws a descriptive error if it is
    // not.
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    view7f080322 = view;
    // The debouncing listener drops a second click that arrives before the first one finishes
    // being handled, so a double tap does not dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_favorite, "field 'tvAddressFavorite' and method 'onViewAddressFavoriteClicked'");
    target.tvAddressFavorite = Utils.castView(view, R.id.tv_address_favorite, "field 'tvAddressFavorite'", TextView.class);
    view7f0802e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAddressFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewTitleRightClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f080355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleRightClicked();
      }
    });
    // Views with no click method are found and cast in one step and are not stored here.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_order, "field 'tvProductOrder' and method 'onViewProductOrderClicked'");
    target.tvProductOrder = Utils.castView(view, R.id.tv_product_order, "field 'tvProductOrder'", TextView.class);
    view7f08034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewProductOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewCompanyClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view7f080301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCompanyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelp = null;
    target.tvAddressFavorite = null;
    target.tvRight = null;
    target.tvUsername = null;
    target.tvRoleName = null;
    target.tvMobile = null;
    target.imgProfile = null;
    target.tvProductOrder = null;
    target.tvCompany = null;

    // Listeners are cleared through the stored views so the views no longer hold references to the
    // activity.
    view7f080322.setOnClickListener(null);
    view7f080322 = null;
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
    view7f080355.setOnClickListener(null);
    view7f080355 = null;
    view7f08034b.setOnClickListener(null);
    view7f08034b = null;
    view7f080301.setOnClickListener(null);
    view7f080301 = null;
  }
}
