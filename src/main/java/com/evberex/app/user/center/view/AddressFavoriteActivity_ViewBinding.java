/*
 * Attaches the tab bar and map view of AddressFavoriteActivity by looking up their ids under a
 * root view, and detaches them again on unbind.
 */
package com.evberex.app.user.center.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evberex.app.R;
import com.flyco.tablayout.CommonTabLayout;

public class AddressFavoriteActivity_ViewBinding implements Unbinder {
  private AddressFavoriteActivity target;

  public AddressFavoriteActivity_ViewBinding(AddressFavoriteActivity target) {
    // With no root given, lookups start at the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressFavoriteActivity_ViewBinding(AddressFavoriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted name
    // appears in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    AddressFavoriteActivity target = this.target;
    // Unbinding works only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mapview = null;
  }
}
