/*
 * Wires a MyCarFragment to its inflated layout. The constructor looks up seven views by id and
 * stores them in the fragment's fields. It also attaches debounced click listeners to the three
 * clickable text views, and those listeners call the fragment's handlers. unbind reverses this: it
 * nulls the fragment fields and detaches the listeners, so the views stop referencing the
 * fragment. The instance is single-use, because after unbind the target is null and a second
 * unbind throws.
 */
package com.evberex.app.mycar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyCarFragment target;

  /**
   * Kept apart from the fragment's tvFilterDistance field so unbind can still remove the listener
   * after that field has been cleared. The same holds for the two fields below.
   */
  private View viewFilterDistance;

  private View viewFilterCarType;

  private View viewAddCar;

  public MyCarFragment_ViewBinding(final MyCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each clickable view goes through four steps: it is fetched once into view, cast for the
    // fragment field, remembered for unbind, then given a listener. The same steps repeat for all
    // three.
    view = Utils.findRequiredView(source, R.id.tv_filter_distance, "field 'tvFilterDistance' and method 'onTvFilterDistanceClicked'");
    target.tvFilterDistance = Utils.castView(view, R.id.tv_filter_distance, "field 'tvFilterDistance'", TextView.class);
    viewFilterDistance = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFilterDistanceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_car_type, "field 'tvFilterCarType' and method 'onTvFilterCarTypeClicked'");
    target.tvFilterCarType = Utils.castView(view, R.id.tv_filter_car_type, "field 'tvFilterCarType'", TextView.class);
    viewFilterCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFilterCarTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onTvAddCarClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    viewAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAddCarClicked();
      }
    });
    // viewEmpty is kept as a plain View, so any view type is accepted for this id.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call reaches the check above and throws.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvFilterDistance = null;
    target.tvFilterCarType = null;
    target.tvAddCar = null;
    target.viewEmpty = null;
    target.viewTop = null;

    // Listeners are removed because they capture the fragment. Without this, a view outliving the
    // binding would keep calling into the fragment.
    viewFilterDistance.setOnClickListener(null);
    viewFilterDistance = null;
    viewFilterCarType.setOnClickListener(null);
    viewFilterCarType = null;
    viewAddCar.setOnClickListener(null);
    viewAddCar = null;
  }
}
