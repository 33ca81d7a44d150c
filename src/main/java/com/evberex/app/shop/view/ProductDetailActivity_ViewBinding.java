/*
 * Connects ProductDetailActivity's annotated fields to views in its layout and routes clicks on
 * the service and buy views to the activity's handlers. The constructor looks up every view under
 * one root and fails if any is absent. unbind later clears those fields and the two click
 * listeners, and may be called only once.
 */
package com.evberex.app.shop.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evberex.app.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private ProductDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view instance it was set on.
   */
  private View tvServiceView;
  private View tvBuyView;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // string only names the field in that error.
    target.imgProductDetail = Utils.findRequiredViewAsType(source, R.id.img_product_detail, "field 'imgProductDetail'", ImageView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The view is looked up once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onTvServiceClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onTvBuyClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBuyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProductDetail = null;
    target.imgbtnBack = null;
    target.tvTitle = null;
    target.convenientBanner = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvService = null;
    target.tvBuy = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
