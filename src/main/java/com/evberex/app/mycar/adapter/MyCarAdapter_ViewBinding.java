/*
 * Binds the adapter's own tvAllocationDriver field from a given view, throwing if the id is
 * missing or the view is not a TextView. unbind clears the field again, and unbinding twice
 * throws.
 */
package com.evberex.app.mycar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class MyCarAdapter_ViewBinding implements Unbinder {
  private MyCarAdapter target;

  public MyCarAdapter_ViewBinding(MyCarAdapter target, View source) {
    this.target = target;

    target.tvAllocationDriver = Utils.findRequiredViewAsType(source, R.id.tv_allocation_driver, "field 'tvAllocationDriver'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCarAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllocationDriver = null;
  }
}
