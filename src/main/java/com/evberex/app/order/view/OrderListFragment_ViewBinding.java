/*
 * Butter Knife binding for OrderListFragment. The constructor copies the recycler view, the
 * refresh layout and the empty-state view from the inflated layout into the fragment's fields, and
 * throws if any id is absent. unbind clears the fields so the fragment no longer holds the views.
 */
package com.evberex.app.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.viewEmpty = null;
  }
}
