/*
 * Connects CarBindDriverListActivity's fields to views found by id in its content, and routes
 * clicks on the top-right image and the add-driver button to its two handlers. The constructor
 * does all lookups in one pass; unbind undoes them, clearing the fields and removing the click
 * listeners it set.
 */
package com.evberex.app.mycar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.EmptyRecyclerView;

public class CarBindDriverListActivity_ViewBinding implements Unbinder {
  private CarBindDriverListActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners even after the target's fields
   * have been cleared.
   */
  private View imgRightClickView;

  private View btnAddDriverClickView;

  public CarBindDriverListActivity_ViewBinding(CarBindDriverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarBindDriverListActivity_ViewBinding(final CarBindDriverListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view isn't the expected type; the quoted text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onImgRightClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightClickView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgRightClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_driver, "field 'btnAddDriver' and method 'onViewClicked'");
    target.btnAddDriver = Utils.castView(view, R.id.btn_add_driver, "field 'btnAddDriver'", TextView.class);
    btnAddDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarBindDriverListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.recyclerview = null;
    target.viewEmpty = null;
    target.btnAddDriver = null;

    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    btnAddDriverClickView.setOnClickListener(null);
    btnAddDriverClickView = null;
  }
}
