/*
 * Binds the car-type text view of a car-type row to its holder field and clears it on unbind; a
 * second unbind throws because the target is already null.
 */
package com.evberex.app.mycar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarTypeAdapter.ViewHolder target;

  public CarTypeAdapter$ViewHolder_ViewBinding(CarTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming tvCarType, if the row layout lacks this id or the view is not a TextView.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarType = null;
  }
}
