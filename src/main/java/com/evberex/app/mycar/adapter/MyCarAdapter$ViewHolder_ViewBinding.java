/*
 * Binds the fourteen view fields of a vehicle-row holder. These are the car image and more icon,
 * the text views for model, plate, state, driver, mileage, fuel, charge and address, the two
 * action buttons, and the two rows wrapping fuel and charge. Each lookup throws with the field
 * name if the id is missing or the view is of the wrong type. unbind clears every field and the
 * target, and a second unbind throws.
 */
package com.evberex.app.mycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class MyCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCarAdapter.ViewHolder target;

  public MyCarAdapter$ViewHolder_ViewBinding(MyCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.tvCarState = Utils.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvCarState'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvOilmass = Utils.findRequiredViewAsType(source, R.id.tv_oilmass, "field 'tvOilmass'", TextView.class);
    target.tvSoc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'tvCarAddress'", TextView.class);
    target.tvShowTrack = Utils.findRequiredViewAsType(source, R.id.tv_show_track, "field 'tvShowTrack'", TextView.class);
    target.tvAllocationDriver = Utils.findRequiredViewAsType(source, R.id.tv_allocation_driver, "field 'tvAllocationDriver'", TextView.class);
    // llOilmass and llSoc are the containers the adapter shows or hides by fuel type. tvOilmass
    // and tvSoc hold the values inside them.
    target.llOilmass = Utils.findRequiredViewAsType(source, R.id.ll_oilmass, "field 'llOilmass'", LinearLayout.class);
    target.llSoc = Utils.findRequiredViewAsType(source, R.id.ll_soc, "field 'llSoc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCarAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind again reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.imgMore = null;
    target.tvCarModel = null;
    target.tvCarCode = null;
    target.tvCarState = null;
    target.tvDriverName = null;
    target.tvMileage = null;
    target.tvOilmass = null;
    target.tvSoc = null;
    target.tvCarAddress = null;
    target.tvShowTrack = null;
    target.tvAllocationDriver = null;
    target.llOilmass = null;
    target.llSoc = null;
  }
}
