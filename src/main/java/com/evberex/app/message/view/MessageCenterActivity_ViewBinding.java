/*
 * Binds the tab layout in MessageCenterActivity's content to its stlMain field and clears the
 * field again on unbind; the one-argument constructor searches the activity's whole decor view.
 */
package com.evberex.app.message.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.flyco.tablayout.CommonTabLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
  }
}
