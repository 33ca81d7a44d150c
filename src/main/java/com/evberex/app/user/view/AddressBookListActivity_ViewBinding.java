/*
 * Binds AddressBookListActivity's RecyclerView and SmartRefreshLayout fields by id from the
 * activity's layout and clears them on unbind. Each lookup throws if its id is missing or the view
 * has another type.
 */
package com.evberex.app.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressBookListActivity_ViewBinding implements Unbinder {
  private AddressBookListActivity target;

  public AddressBookListActivity_ViewBinding(AddressBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressBookListActivity_ViewBinding(AddressBookListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
