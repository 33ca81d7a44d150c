/*
 * Binds the five view fields of an AddressBookAdapter row holder to views found by id in the
 * inflated row, and clears them again on unbind. The constructor goes through
 * Utils.findRequiredViewAsType, which fails when a view is missing or of the wrong type, so the
 * row layout must hold all five ids.
 */
package com.evberex.app.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class AddressBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.ViewHolder target;

  @UiThread
  public AddressBookAdapter$ViewHolder_ViewBinding(AddressBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgUserType = Utils.findRequiredViewAsType(source, R.id.img_user_type, "field 'imgUserType'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressBookAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call; nulling the holder's
    // fields lets the row's views be released along with it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.tvUserName = null;
    target.imgUserType = null;
    target.tvMobile = null;
    target.tvContact = null;
  }
}
