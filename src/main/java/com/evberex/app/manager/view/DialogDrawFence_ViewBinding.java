/*
 * Connects the views of the draw-fence popup to its fields and its four click handlers, and undoes
 * this on unbind. The constructor looks up each id in the inflated source view, casts it to the
 * field's type and stores it on the target. The four clickable views get listeners that forward to
 * onTvCancelClicked, onTvConfirmClicked, onViewStartTimeClicked and onViewEndTimeClicked. Those
 * views are also kept in their own fields so that unbind can detach the listeners. unbind may run
 * only once, and it nulls every view field on the target.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class DialogDrawFence_ViewBinding implements Unbinder {
  private DialogDrawFence target;

  /**
   * These four hold the clickable views so their listeners can be removed in unbind.
   */
  private View view7f0802ea;

  private View view7f080302;

  private View view7f0801b8;

  private View view7f0801ac;

  public DialogDrawFence_ViewBinding(DialogDrawFence target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup fail, and the quoted text names
    // the field in the error.
    target.tvRadius = Utils.findRequiredViewAsType(source, R.id.tv_radius, "field 'tvRadius'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0802ea = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewStartTimeClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view7f0801b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewStartTimeClicked();
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewEndTimeClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewEndTimeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogDrawFence target = this.target;
    // A second call fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the popup's view fields so that it no longer holds the layout.
    target.tvRadius = null;
    target.seekbar = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;

    // Listeners are removed before the references are dropped, since each one refers to the popup.
    view7f0802ea.setOnClickListener(null);
    view7f0802ea = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f0801b8.setOnClickListener(null);
    view7f0801b8 = null;
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
  }
}
