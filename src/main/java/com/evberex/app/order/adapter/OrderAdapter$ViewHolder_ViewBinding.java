/*
 * Looks up every view of one order list row by its resource id and stores it in the matching field
 * of an OrderAdapter.ViewHolder, then clears those same fields on unbind. The constructor does all
 * lookups at once, so a holder either gets every view or construction fails. unbind works only
 * once: it drops its target before clearing fields, and any later call throws.
 */
package com.evberex.app.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

/**
 * Implements ButterKnife's Unbinder, so ButterKnife.bind can return it and callers can release the
 * row's views through unbind.
 */
public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  private OrderAdapter.ViewHolder target;

  /**
   * source is the inflated row root from the holder's constructor, and every id below is searched
   * for inside it.
   */
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not the given class, and
    // its message uses the quoted field description so the failing field can be identified.
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_start_addr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_end_addr, "field 'tvEndAddr'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_time, "field 'tvDriverTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvOrderDriver = Utils.findRequiredViewAsType(source, R.id.tv_order_driver, "field 'tvOrderDriver'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_status_msg, "field 'tvOrderStatusMsg'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.llOpera = Utils.findRequiredViewAsType(source, R.id.ll_opera, "field 'llOpera'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the clearing starts, so a second unbind
    // call sees null here and throws.
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null, so the holder no longer references
    // the row's views.
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.tvProductName = null;
    target.tvQty = null;
    target.tvDriverTime = null;
    target.tvDesc = null;
    target.tvState = null;
    target.tvOrderDriver = null;
    target.imgProfile = null;
    target.tvDriverName = null;
    target.tvOrderNumber = null;
    target.tvOrderStatusMsg = null;
    target.llCar = null;
    target.llDriver = null;
    target.llOpera = null;
    target.tvCancel = null;
    target.tvCarModel = null;
    target.tvCarCode = null;
  }
}
