/*
 * Connects a ManagerCarFragment to the views inside a given root view, and later removes those
 * links. The constructor looks up fourteen views by id and stores them in the fragment's fields.
 * It also attaches debounced click handlers to three image views, which call the fragment's click
 * methods. unbind nulls every field and detaches those handlers, and it may run only once per
 * instance.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evberex.app.R;

public class ManagerCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ManagerCarFragment target;

  /**
   * Keeps the clickable view so unbind can detach its listener; the two fields below do the same
   * for their views.
   */
  private View view2131231053;

  private View view2131231076;

  private View view2131231064;

  /**
   * The fragment supplies the root view itself, so there is no constructor that takes only the
   * target. Each required lookup throws if the id is missing from source or the view has another
   * type, and the quoted text names the field in the error message.
   */
  public ManagerCarFragment_ViewBinding(final ManagerCarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_car_list, "field 'imgCarList' and method 'onViewCarListClicked'");
    target.imgCarList = Utils.castView(view, R.id.img_car_list, "field 'imgCarList'", ImageView.class);
    view2131231053 = view;
    // DebouncingOnClickListener filters out rapid repeat taps. The anonymous listener holds a
    // reference to target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCarListClicked();
      }
    });
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onImgRefreshClicked'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgRefreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onImgLocationClicked'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgLocationClicked();
      }
    });
    target.imgOnline = Utils.findRequiredViewAsType(source, R.id.img_online, "field 'imgOnline'", ImageView.class);
    target.tvCountOnline = Utils.findRequiredViewAsType(source, R.id.tv_count_online, "field 'tvCountOnline'", TextView.class);
    target.imgCharge = Utils.findRequiredViewAsType(source, R.id.img_charge, "field 'imgCharge'", ImageView.class);
    target.tvCountCharge = Utils.findRequiredViewAsType(source, R.id.tv_count_charge, "field 'tvCountCharge'", TextView.class);
    target.imgOffline = Utils.findRequiredViewAsType(source, R.id.img_offline, "field 'imgOffline'", ImageView.class);
    target.tvCountOffline = Utils.findRequiredViewAsType(source, R.id.tv_count_offline, "field 'tvCountOffline'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.tvCountError = Utils.findRequiredViewAsType(source, R.id.tv_count_error, "field 'tvCountError'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.viewAdRoot = Utils.findRequiredViewAsType(source, R.id.view_ad_root, "field 'viewAdRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManagerCarFragment target = this.target;
    // A second call fails here instead of quietly doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a discarded layout.
    target.imgCarList = null;
    target.map = null;
    target.imgRefresh = null;
    target.imgLocation = null;
    target.imgOnline = null;
    target.tvCountOnline = null;
    target.imgCharge = null;
    target.tvCountCharge = null;
    target.imgOffline = null;
    target.tvCountOffline = null;
    target.imgError = null;
    target.tvCountError = null;
    target.convenientBanner = null;
    target.viewAdRoot = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
