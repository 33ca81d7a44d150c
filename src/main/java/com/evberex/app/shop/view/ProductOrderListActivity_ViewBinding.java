/*
 * Looks up ProductOrderListActivity's list, refresh layout and empty view under a root view and
 * assigns them to its fields. unbind sets the fields back to null and throws if called a second
 * time; no click handlers are bound.
 */
package com.evberex.app.shop.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductOrderListActivity_ViewBinding implements Unbinder {
  private ProductOrderListActivity target;

  public ProductOrderListActivity_ViewBinding(ProductOrderListActivity target) {
    // The decor view serves as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProductOrderListActivity_ViewBinding(ProductOrderListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.viewEmpty = null;
  }
}
