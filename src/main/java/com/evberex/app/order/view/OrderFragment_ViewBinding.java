/*
 * Butter Knife binding for OrderFragment. The constructor finds the tab strip, pager and
 * right-hand image in the inflated view and stores them on the fragment. It also routes debounced
 * clicks on the image to the fragment's onViewClicked. unbind undoes all of this and can succeed
 * only once per binding.
 */
package com.evberex.app.order.view;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View imgRightView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    // The view is kept here so that unbind can still remove its click listener after the
    // fragment's field has been cleared.
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
    target.vpMain = null;
    target.imgRight = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
