/*
 * Links OrderPathActivity's map view and track-time label to the views found under a root view,
 * which is the window's decor view by default. unbind nulls both fields again and throws if the
 * bindings were already cleared.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evberex.app.R;

public class OrderPathActivity_ViewBinding implements Unbinder {
  private OrderPathActivity target;

  public OrderPathActivity_ViewBinding(OrderPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPathActivity_ViewBinding(OrderPathActivity target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if its id is missing or the view has another type.
    target.routeMap = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'routeMap'", MapView.class);
    target.tvTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tvTrackTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeMap = null;
    target.tvTrackTime = null;
  }
}
