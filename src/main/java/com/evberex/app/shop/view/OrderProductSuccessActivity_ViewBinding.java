/*
 * Binds OrderProductSuccessActivity's three views from the given root and routes done and detail
 * taps to the activity's handlers through debounced listeners; unbind clears the fields, detaches
 * both listeners and throws if called again.
 */
package com.evberex.app.shop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class OrderProductSuccessActivity_ViewBinding implements Unbinder {
  private OrderProductSuccessActivity target;

  private View tvDoneView;

  private View tvShowDetailView;

  /**
   * Takes the window's decor view as root, so it needs setContentView to have run first.
   */
  public OrderProductSuccessActivity_ViewBinding(OrderProductSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderProductSuccessActivity_ViewBinding(final OrderProductSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The done view is fetched once as a View, then cast for the field, kept for unbind and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onTvDoneClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onTvShowDetailClicked'");
    target.tvShowDetail = Utils.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    tvShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShowDetailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, which is what makes a repeat call throw.
    OrderProductSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvDone = null;
    target.tvShowDetail = null;

    // Listeners are removed because they hold the activity captured at bind time.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
  }
}
