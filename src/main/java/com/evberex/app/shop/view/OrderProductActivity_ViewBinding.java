/*
 * Binds OrderProductActivity's annotated fields: the constructor finds each view by id in the
 * given root, casts it to the field's type and assigns it, and hooks the region and order views to
 * the activity's click handlers through debounced listeners. unbind undoes all of it and may run
 * only once.
 */
package com.evberex.app.shop.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class OrderProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so a second call throws.
   */
  private OrderProductActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View tvRegionView;

  private View tvOrderView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * lookups fail.
   */
  public OrderProductActivity_ViewBinding(OrderProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderProductActivity_ViewBinding(final OrderProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the root or the view
    // is of another type.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Fetched once as a plain View so the same object is cast for the field, saved for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onTvRegionClicked'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    // The debouncing listener disables clicks until its next main-thread post re-enables them, so
    // a second tap landing before then is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegionClicked();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvBottomUnit = Utils.findRequiredViewAsType(source, R.id.tv_bottom_unit, "field 'tvBottomUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onTvOrderClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOrderClicked();
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_paroduct_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgProduct = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.etName = null;
    target.etMobile = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.etRemark = null;
    target.tvBottomPrice = null;
    target.tvBottomUnit = null;
    target.tvOrder = null;
    target.tvProductName = null;

    // Removing the listeners drops their hold on the activity the anonymous classes captured.
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
