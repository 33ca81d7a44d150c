/*
 * Fills the eight view fields of a driver-row holder from the row layout and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has a different type, so a layout
 * mismatch shows up when the holder is created rather than on first use. No listeners are attached
 * here, since the adapter sets them on each bind.
 */
package com.evberex.app.mycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarBindDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind.
   */
  private CarBindDriverAdapter.ViewHolder target;

  public CarBindDriverAdapter$ViewHolder_ViewBinding(CarBindDriverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLicenseAge = Utils.findRequiredViewAsType(source, R.id.tv_license_age, "field 'tvLicenseAge'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgLicenseType = Utils.findRequiredViewAsType(source, R.id.img_license_type, "field 'imgLicenseType'", ImageView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvBindCar'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarBindDriverAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. The target is cleared right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLicenseAge = null;
    target.tvUserName = null;
    target.imgLicenseType = null;
    target.tvJoinTime = null;
    target.tvMobile = null;
    target.tvContact = null;
    target.tvBindCar = null;
    target.imgMore = null;
  }
}
