/*
 * Binds Link1Activity's back button, title, right-side text and content views from the given root
 * into the activity's fields, and unbind clears them again. ButterKnife's findRequiredViewAsType
 * throws when an id is missing or its view has a different type.
 */
package com.evberex.app.user.login.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class Link1Activity_ViewBinding implements Unbinder {
  private Link1Activity target;

  public Link1Activity_ViewBinding(Link1Activity target) {
    // Uses the window's decor view as the root, so all four ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public Link1Activity_ViewBinding(Link1Activity target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    Link1Activity target = this.target;
    // A second unbind throws instead of clearing again, because the target reference is dropped on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvContent = null;
  }
}
