/*
 * Binds the adapter-level tvAllocationDriver field to the TextView with that id inside a source
 * view, failing if it is absent or of another type. Unbind clears the field and throws on a second
 * call.
 */
package com.evberex.app.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarAdapter_ViewBinding implements Unbinder {
  private CarAdapter target;

  public CarAdapter_ViewBinding(CarAdapter target, View source) {
    this.target = target;

    target.tvAllocationDriver = Utils.findRequiredViewAsType(source, R.id.tv_allocation_driver, "field 'tvAllocationDriver'", TextView.class);
  }

  @Override
  public void unbind() {
    CarAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllocationDriver = null;
  }
}
