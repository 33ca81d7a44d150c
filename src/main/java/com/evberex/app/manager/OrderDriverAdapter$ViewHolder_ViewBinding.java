/*
 * Connects each view field of the driver-list row holder to the view with the matching id inside
 * the row layout. Unbind clears those fields again. Each lookup fails at construction if the id is
 * missing or the view has a different type. The descriptive string names the field in that error
 * message.
 */
package com.evberex.app.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class OrderDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, and doubles as the marker that bindings are still live.
   */
  private OrderDriverAdapter.ViewHolder target;

  /**
   * Called through ButterKnife.bind from the holder's constructor, with the inflated row as
   * source. All ten fields are set before the holder is used.
   */
  public OrderDriverAdapter$ViewHolder_ViewBinding(OrderDriverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLicenseAge = Utils.findRequiredViewAsType(source, R.id.tv_license_age, "field 'tvLicenseAge'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgLicenseType = Utils.findRequiredViewAsType(source, R.id.img_license_type, "field 'imgLicenseType'", ImageView.class);
    target.tvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'tvLicenseCode'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvOrderDriver = Utils.findRequiredViewAsType(source, R.id.tv_order_driver, "field 'tvOrderDriver'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is cleared before the views are nulled. A
    // second unbind call therefore hits the null check and throws instead of silently repeating.
    OrderDriverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views. Any later access
    // to them by the holder throws a NullPointerException.
    target.tvLicenseAge = null;
    target.tvUserName = null;
    target.imgLicenseType = null;
    target.tvLicenseCode = null;
    target.tvCarModel = null;
    target.tvJoinTime = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvOrderDriver = null;
    target.tvContact = null;
  }
}
