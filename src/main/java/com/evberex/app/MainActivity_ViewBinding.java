/*
 * Connects the views in MainActivity's layout to the activity's fields, and sends clicks and tab
 * check changes to its handler methods. The constructor finds each id under a root view and casts
 * it to the field's type before storing it on the activity. For each view that has a handler, it
 * also keeps its own reference to the view so the listener can be removed later. unbind undoes all
 * of this and may run only once after construction. It nulls the activity's fields first, then
 * removes the listeners through the references kept here.
 */
package com.evberex.app;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * The same object as target.imgUser, kept separately because unbind nulls the activity field
   * before removing the listener. Each View field below follows this pattern, one for every view
   * that has a handler.
   */
  private View imgUserView;

  private View tvLocationView;

  private View radioBtnMycarView;

  private View radioBtnManagerView;

  private View radioBtnOrderView;

  private View radioBtnSocialView;

  private View tvChangeRoleView;

  private View viewWalletView;

  private View viewShopView;

  private View viewMessageView;

  private View viewFunctionsView;

  private View viewRecruitView;

  private View viewServiceView;

  private View viewUserView;

  private View viewContactView;

  /**
   * Searches from the window's decor view, so the layout must already be set on the window.
   * Otherwise the first required lookup throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One untyped local is reused for every lookup, so a single found view can be both cast into
    // its field and given a listener.
    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onViewImgUserClicked'");
    target.imgUser = Utils.castView(view, R.id.img_user, "field 'imgUser'", ImageView.class);
    imgUserView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a fast double tap runs onViewImgUserClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewImgUserClicked();
      }
    });
    // The search box is only stored and has no handler, so no reference is kept for unbind.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onTvLocationClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLocationClicked();
      }
    });
    // All four tab buttons report to the same onTabChanged with the button and its new state. When
    // the selection moves, both buttons fire: switching from my car to order gives a call for
    // radioBtnMycar with false and one for radioBtnOrder with true. The cast to CompoundButton is
    // needed because setOnCheckedChangeListener is not declared on View.
    view = Utils.findRequiredView(source, R.id.radio_btn_mycar, "field 'radioBtnMycar' and method 'onTabChanged'");
    target.radioBtnMycar = Utils.castView(view, R.id.radio_btn_mycar, "field 'radioBtnMycar'", RadioButton.class);
    radioBtnMycarView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_btn_manager, "field 'radioBtnManager' and method 'onTabChanged'");
    target.radioBtnManager = Utils.castView(view, R.id.radio_btn_manager, "field 'radioBtnManager'", RadioButton.class);
    radioBtnManagerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_btn_order, "field 'radioBtnOrder' and method 'onTabChanged'");
    target.radioBtnOrder = Utils.castView(view, R.id.radio_btn_order, "field 'radioBtnOrder'", RadioButton.class);
    radioBtnOrderView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_btn_social, "field 'radioBtnSocial' and method 'onTabChanged'");
    target.radioBtnSocial = Utils.castView(view, R.id.radio_btn_social, "field 'radioBtnSocial'", RadioButton.class);
    radioBtnSocialView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabChanged(buttonView, isChecked);
      }
    });
    // The group is bound without a listener, because tab changes are reported per button above.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    // Every handler-bearing view uses the same steps: find it, cast it into the field, keep the
    // reference, and attach a debounced click that calls one method with no arguments.
    view = Utils.findRequiredView(source, R.id.tv_change_role, "field 'tvChangeRole' and method 'onTvChangeRoleClicked'");
    target.tvChangeRole = Utils.castView(view, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    tvChangeRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChangeRoleClicked();
      }
    });
    // The photo, name, role and phone views are plain fields with no handlers.
    target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'imgUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // The wallet, shop, message, functions, recruit and service entries are all cast to TextView,
    // so each id must be a TextView or subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet' and method 'onViewWalletClicked'");
    target.viewWallet = Utils.castView(view, R.id.view_wallet, "field 'viewWallet'", TextView.class);
    viewWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_shop, "field 'viewShop' and method 'onViewShopClicked'");
    target.viewShop = Utils.castView(view, R.id.view_shop, "field 'viewShop'", TextView.class);
    viewShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewShopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage' and method 'onViewMessageClicked'");
    target.viewMessage = Utils.castView(view, R.id.view_message, "field 'viewMessage'", TextView.class);
    viewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_functions, "field 'viewFunctions' and method 'onViewFunctionsClicked'");
    target.viewFunctions = Utils.castView(view, R.id.view_functions, "field 'viewFunctions'", TextView.class);
    viewFunctionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewFunctionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_recruit, "field 'viewRecruit' and method 'onViewRecruitClicked'");
    target.viewRecruit = Utils.castView(view, R.id.view_recruit, "field 'viewRecruit'", TextView.class);
    viewRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewRecruitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_service, "field 'viewService' and method 'onViewServiceClicked'");
    target.viewService = Utils.castView(view, R.id.view_service, "field 'viewService'", TextView.class);
    viewServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewServiceClicked();
      }
    });
    // The drawer is only stored here; its open and close state is handled in the activity.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // This entry is cast to LinearLayout, and its clicks go to onViewLeftUserClicked.
    view = Utils.findRequiredView(source, R.id.view_user, "field 'viewUser' and method 'onViewLeftUserClicked'");
    target.viewUser = Utils.castView(view, R.id.view_user, "field 'viewUser'", LinearLayout.class);
    viewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewLeftUserClicked();
      }
    });
    // Bound as a plain View with no cast, so any view type fits this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The contact entry is the last one bound; its click goes to onContactViewClicked.
    view = Utils.findRequiredView(source, R.id.view_contact, "field 'viewContact' and method 'onContactViewClicked'");
    target.viewContact = Utils.castView(view, R.id.view_contact, "field 'viewContact'", TextView.class);
    viewContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactViewClicked();
      }
    });
  }

  /**
   * Reads target into a local and clears the field before anything else, so a repeated call hits
   * the null check and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's bound fields are null, and any code that still uses them
    // will throw a NullPointerException.
    target.imgUser = null;
    target.etSearch = null;
    target.tvLocation = null;
    target.radioBtnMycar = null;
    target.radioBtnManager = null;
    target.radioBtnOrder = null;
    target.radioBtnSocial = null;
    target.rgTab = null;
    target.idContent = null;
    target.tvChangeRole = null;
    target.imgUserPhoto = null;
    target.tvUserName = null;
    target.tvRoleName = null;
    target.tvUserPhone = null;
    target.viewWallet = null;
    target.viewShop = null;
    target.viewMessage = null;
    target.viewFunctions = null;
    target.viewRecruit = null;
    target.viewService = null;
    target.drawerLayout = null;
    target.viewUser = null;
    target.statusBarView = null;
    target.llContent = null;
    target.tvVersion = null;
    target.viewContact = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable. These calls use the kept references because the activity's fields are already
    // null.
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ((CompoundButton) radioBtnMycarView).setOnCheckedChangeListener(null);
    radioBtnMycarView = null;
    ((CompoundButton) radioBtnManagerView).setOnCheckedChangeListener(null);
    radioBtnManagerView = null;
    ((CompoundButton) radioBtnOrderView).setOnCheckedChangeListener(null);
    radioBtnOrderView = null;
    ((CompoundButton) radioBtnSocialView).setOnCheckedChangeListener(null);
    radioBtnSocialView = null;
    tvChangeRoleView.setOnClickListener(null);
    tvChangeRoleView = null;
    viewWalletView.setOnClickListener(null);
    viewWalletView = null;
    viewShopView.setOnClickListener(null);
    viewShopView = null;
    viewMessageView.setOnClickListener(null);
    viewMessageView = null;
    viewFunctionsView.setOnClickListener(null);
    viewFunctionsView = null;
    viewRecruitView.setOnClickListener(null);
    viewRecruitView = null;
    viewServiceView.setOnClickListener(null);
    viewServiceView = null;
    viewUserView.setOnClickListener(null);
    viewUserView = null;
    viewContactView.setOnClickListener(null);
    viewContactView = null;
  }
}
