/*
 * Connects CarAddNewActivity's view fields to the views of a layout and routes their clicks to the
 * activity's handler methods. The constructor looks up every id under the source view and stores
 * each view in the matching activity field. It also keeps a private reference to every view that
 * gets a click listener. unbind later uses those references to detach the listeners, then nulls
 * both the activity's fields and its own. Construction must come after the activity's content view
 * is set, and unbind may run only once.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class CarAddNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CarAddNewActivity target;

  /**
   * Each view given a click listener is kept in one of these seven fields, matching the seven
   * listeners set in the constructor, so unbind can remove the listeners again.
   */
  private View tvCarNumber6ClickView;

  private View tvElectricClickView;

  private View btnConfirmClickView;

  private View imgDrivingLicenseFrontClickView;

  private View imgDrivingLicenseBackClickView;

  private View imgCardFrontClickView;

  private View imgCardBackClickView;

  /**
   * Binds against the window's decor view, so an id anywhere in the window is found; the window
   * must already hold the content layout when this runs.
   */
  public CarAddNewActivity_ViewBinding(CarAddNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception quoting its description string if the layout lacks that
   * id, so a missing view shows up here rather than later as a null field.
   */
  public CarAddNewActivity_ViewBinding(final CarAddNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_car_number1, "field 'tvCarNumber1'", TextView.class);
    target.tvCarNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_car_number2, "field 'tvCarNumber2'", TextView.class);
    target.tvCarNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_car_number3, "field 'tvCarNumber3'", TextView.class);
    target.tvCarNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_car_number4, "field 'tvCarNumber4'", TextView.class);
    target.tvCarNumber5 = Utils.findRequiredViewAsType(source, R.id.tv_car_number5, "field 'tvCarNumber5'", TextView.class);
    // A clickable view is looked up once, then cast for the field and reused for the listener, so
    // the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_car_number6, "field 'tvCarNumber6' and method 'onTvCarNumber6Clicked'");
    target.tvCarNumber6 = Utils.castView(view, R.id.tv_car_number6, "field 'tvCarNumber6'", TextView.class);
    tvCarNumber6ClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCarNumber6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electric, "field 'tvElectric' and method 'onTvElectricClicked'");
    target.tvElectric = Utils.castView(view, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    tvElectricClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvElectricClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm', method 'onBtnConfirmClicked', and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmClickView = view;
    // One tap here calls onBtnConfirmClicked first and then onViewClicked with the tapped view,
    // always in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drivingLicenseFront, "field 'imgDrivingLicenseFront' and method 'onViewClicked'");
    target.imgDrivingLicenseFront = Utils.castView(view, R.id.img_drivingLicenseFront, "field 'imgDrivingLicenseFront'", ImageView.class);
    imgDrivingLicenseFrontClickView = view;
    // The four image views share onViewClicked, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drivingLicenseBack, "field 'imgDrivingLicenseBack' and method 'onViewClicked'");
    target.imgDrivingLicenseBack = Utils.castView(view, R.id.img_drivingLicenseBack, "field 'imgDrivingLicenseBack'", ImageView.class);
    imgDrivingLicenseBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_card_front, "field 'imgCardFront' and method 'onViewClicked'");
    target.imgCardFront = Utils.castView(view, R.id.img_card_front, "field 'imgCardFront'", ImageView.class);
    imgCardFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_card_back, "field 'imgCardBack' and method 'onViewClicked'");
    target.imgCardBack = Utils.castView(view, R.id.img_card_back, "field 'imgCardBack'", ImageView.class);
    imgCardBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etVin has no click handler, so it is only found and cast.
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
  }

  @Override
  public void unbind() {
    CarAddNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops the activity's references to the views.
    target.tvCarNumber1 = null;
    target.tvCarNumber2 = null;
    target.tvCarNumber3 = null;
    target.tvCarNumber4 = null;
    target.tvCarNumber5 = null;
    target.tvCarNumber6 = null;
    target.tvElectric = null;
    target.btnConfirm = null;
    target.imgDrivingLicenseFront = null;
    target.imgDrivingLicenseBack = null;
    target.imgCardFront = null;
    target.imgCardBack = null;
    target.etVin = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer reach it.
    tvCarNumber6ClickView.setOnClickListener(null);
    tvCarNumber6ClickView = null;
    tvElectricClickView.setOnClickListener(null);
    tvElectricClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    imgDrivingLicenseFrontClickView.setOnClickListener(null);
    imgDrivingLicenseFrontClickView = null;
    imgDrivingLicenseBackClickView.setOnClickListener(null);
    imgDrivingLicenseBackClickView = null;
    imgCardFrontClickView.setOnClickListener(null);
    imgCardFrontClickView = null;
    imgCardBackClickView.setOnClickListener(null);
    imgCardBackClickView = null;
  }
}
