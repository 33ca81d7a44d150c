/*
 * Wires UserEditActivity's fields to views found under a root view and joins the avatar and logout
 * images to their click methods through debouncing listeners. Those two views are kept here so
 * unbind can remove their listeners after the activity's fields are cleared.
 */
package com.evberex.app.user.center.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  /**
   * Holds the avatar view, and the next field the logout view, so unbind can remove their click
   * listeners.
   */
  private View view7f080162;

  private View view7f080159;

  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Defaults the root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onImgProfileClicked'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logout, "field 'imgLogout' and method 'onImgLogoutClicked'");
    target.imgLogout = Utils.castView(view, R.id.img_logout, "field 'imgLogout'", ImageView.class);
    view7f080159 = view;
    // Debouncing drops a repeated tap that arrives while the first one is still handled, so one
    // tap starts one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgLogoutClicked();
      }
    });
    // The text views have no click methods, so they are found and cast in one step.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.imgLogout = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.tvMobile = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // just above.
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
  }
}
