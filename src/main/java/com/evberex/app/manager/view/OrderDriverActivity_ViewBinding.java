/*
 * Links OrderDriverActivity to its add button and its list view, and unlinks them again. The
 * one-argument constructor uses the window's decor view as the root for lookups. The button gets a
 * debounced handler that calls onImgRightClicked. unbind nulls both fields, detaches the handler,
 * and throws if it is called twice.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class OrderDriverActivity_ViewBinding implements Unbinder {
  private OrderDriverActivity target;

  private View view2131231077;

  public OrderDriverActivity_ViewBinding(OrderDriverActivity target) {
    // Using the decor view means the layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDriverActivity_ViewBinding(final OrderDriverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onImgRightClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgRightClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.recyclerview = null;

    // Detaching drops the listener's captured reference to the activity.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
  }
}
