/*
 * Binds SocialFragment's tab layout and publish image from an explicit root view, failing if
 * either view is missing or of the wrong type, and nulls both fields in unbind.
 */
package com.evberex.app.social.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.flyco.tablayout.CommonTabLayout;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", CommonTabLayout.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
  }

  @Override
  public void unbind() {
    SocialFragment target = this.target;
    // As in the activity binding, a second unbind throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
    target.imgPublish = null;
  }
}
