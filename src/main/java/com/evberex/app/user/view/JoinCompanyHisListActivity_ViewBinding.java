/*
 * Assigns the activity's RecyclerView and SmartRefreshLayout fields from its view tree, then
 * clears them on unbind.
 */
package com.evberex.app.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinCompanyHisListActivity_ViewBinding implements Unbinder {
  private JoinCompanyHisListActivity target;

  public JoinCompanyHisListActivity_ViewBinding(JoinCompanyHisListActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public JoinCompanyHisListActivity_ViewBinding(JoinCompanyHisListActivity target, View source) {
    this.target = target;

    // Fails with an exception when the id is absent or of another type; the quoted text names the
    // field in that message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JoinCompanyHisListActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
