/*
 * Wires CarDetailActivity's annotated fields to its layout views. The constructor looks up each
 * view by id, casts it to TextView and assigns it to the target field. It also attaches the click
 * handler for the right-hand title view. unbind reverses all of this, so each instance binds once
 * and unbinds once.
 */
package com.evberex.app.mycar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  private View titleRightView;

  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView or the
    // lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    titleRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvOilmassSocTitle = Utils.findRequiredViewAsType(source, R.id.tv_oilmass_soc_title, "field 'tvOilmassSocTitle'", TextView.class);
    target.tvOilmassSoc = Utils.findRequiredViewAsType(source, R.id.tv_oilmass_soc, "field 'tvOilmassSoc'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvRunningOrder = Utils.findRequiredViewAsType(source, R.id.tv_running_order, "field 'tvRunningOrder'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.tvCarCode = null;
    target.tvDriverName = null;
    target.tvOilmassSocTitle = null;
    target.tvOilmassSoc = null;
    target.tvMileage = null;
    target.tvCarModel = null;
    target.tvRunningOrder = null;
    target.tvCarStatus = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
