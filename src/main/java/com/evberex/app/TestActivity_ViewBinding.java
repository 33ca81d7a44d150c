/*
 * Binds TestActivity's on/off view and its two buttons, and sends debounced button clicks to
 * onBtnOnClicked and onBtnOffClicked. unbind clears the fields and listeners, and may run only
 * once.
 */
package com.evberex.app;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.common.view.OnOffView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnOnView;

  private View btnOffView;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // A plain field with no handler, so no reference is kept for unbind.
    target.onOffView = Utils.findRequiredViewAsType(source, R.id.onOffView, "field 'onOffView'", OnOffView.class);
    view = Utils.findRequiredView(source, R.id.btn_on, "field 'btnOn' and method 'onBtnOnClicked'");
    target.btnOn = Utils.castView(view, R.id.btn_on, "field 'btnOn'", Button.class);
    // Kept here because unbind nulls target.btnOn before removing this listener.
    btnOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onBtnOffClicked'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOffClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onOffView = null;
    target.btnOn = null;
    target.btnOff = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listeners that captured it.
    btnOnView.setOnClickListener(null);
    btnOnView = null;
    btnOffView.setOnClickListener(null);
    btnOffView = null;
  }
}
