/*
 * Connects CarListActivity's annotated fields to the layout's views and routes five clickable
 * views to the activity's handlers. The constructor finds each id under the source view and keeps
 * every view that got a listener. unbind uses those references to detach the listeners and clear
 * the activity's fields, and it fails on a second call. The binding must be built after the
 * activity's layout is in place.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CarListActivity target;

  /**
   * The five views that get click listeners are kept in these fields so unbind can detach them.
   */
  private View tvCarListClickView;

  private View tvSbhowDetailClickView;

  private View tvFilterCarTypeClickView;

  private View tvSbhowDetail2ClickView;

  private View tvSbhowDetail3ClickView;

  /**
   * Searches the whole window through its decor view, so the content layout must already be set.
   */
  public CarListActivity_ViewBinding(CarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with its description string if the layout lacks the id, so a layout without
   * any of these views fails here at bind time.
   */
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_car_list, "field 'tvCarList' and method 'onViewClicked'");
    target.tvCarList = Utils.castView(view, R.id.tv_car_list, "field 'tvCarList'", TextView.class);
    tvCarListClickView = view;
    // The debouncing listener lets one click through and drops repeats that arrive while it is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tv_sbhow_detail, tv_sbhow_detail2 and tv_sbhow_detail3 all call the same
    // onViewShowDetailClicked.
    view = Utils.findRequiredView(source, R.id.tv_sbhow_detail, "field 'tvSbhowDetail' and method 'onViewShowDetailClicked'");
    target.tvSbhowDetail = Utils.castView(view, R.id.tv_sbhow_detail, "field 'tvSbhowDetail'", TextView.class);
    tvSbhowDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewShowDetailClicked();
      }
    });
    // Views without a click handler are only found and cast into their fields.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_car_type, "field 'tvFilterCarType' and method 'onViewCarTypeFilterClicked'");
    target.tvFilterCarType = Utils.castView(view, R.id.tv_filter_car_type, "field 'tvFilterCarType'", TextView.class);
    tvFilterCarTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCarTypeFilterClicked();
      }
    });
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
    // detail2 and detail3 have no activity field, only a listener, so they are looked up but not
    // cast; they must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_sbhow_detail2, "method 'onViewShowDetailClicked'");
    tvSbhowDetail2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewShowDetailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sbhow_detail3, "method 'onViewShowDetailClicked'");
    tvSbhowDetail3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewShowDetailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvCarList = null;
    target.tvSbhowDetail = null;
    target.tvPath = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.viewEmpty = null;
    target.tvFilterCarType = null;
    target.viewTop = null;

    // Removing each listener drops the anonymous listener that captured the activity.
    tvCarListClickView.setOnClickListener(null);
    tvCarListClickView = null;
    tvSbhowDetailClickView.setOnClickListener(null);
    tvSbhowDetailClickView = null;
    tvFilterCarTypeClickView.setOnClickListener(null);
    tvFilterCarTypeClickView = null;
    tvSbhowDetail2ClickView.setOnClickListener(null);
    tvSbhowDetail2ClickView = null;
    tvSbhowDetail3ClickView.setOnClickListener(null);
    tvSbhowDetail3ClickView = null;
  }
}
