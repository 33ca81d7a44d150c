/*
 * Connects each view field of the vehicle-list row holder to the view with the matching id in the
 * row layout, and unbind clears them. Each lookup fails at construction if the id is absent or the
 * view's type differs from the field's type. The quoted field name appears in that failure
 * message.
 */
package com.evberex.app.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private CarAdapter.ViewHolder target;

  /**
   * Invoked through ButterKnife.bind in the holder's constructor with the inflated row, so all
   * fifteen fields are set before onBindViewHolder runs.
   */
  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    // The field and id spelling is shared with the holder and the layout, so renaming it needs all
    // three changed together.
    target.tvSbhowDetail = Utils.findRequiredViewAsType(source, R.id.tv_sbhow_detail, "field 'tvSbhowDetail'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.imgLicenseType = Utils.findRequiredViewAsType(source, R.id.img_license_type, "field 'imgLicenseType'", ImageView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvOrderAddr = Utils.findRequiredViewAsType(source, R.id.tv_order_addr, "field 'tvOrderAddr'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.tvRail = Utils.findRequiredViewAsType(source, R.id.tv_rail, "field 'tvRail'", TextView.class);
    target.tvCarState = Utils.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvCarState'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvTitleOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_order, "field 'tvTitleOrder'", TextView.class);
    // This lookup expects a LinearLayout, unlike its neighbours; changing the layout element's
    // type would make binding fail.
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.ll_last_time, "field 'llLastTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a second unbind throws rather than running twice.
    CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder keeps no references to the row's views.
    target.tvCarModel = null;
    target.tvSbhowDetail = null;
    target.tvDriverName = null;
    target.imgLicenseType = null;
    target.tvCarCode = null;
    target.tvLocation = null;
    target.tvOrderAddr = null;
    target.tvPath = null;
    target.tvRail = null;
    target.tvCarState = null;
    target.tvUpdateTime = null;
    target.tvTitleOrder = null;
    target.llLastTime = null;
    target.tvLastTime = null;
    target.tvContact = null;
  }
}
