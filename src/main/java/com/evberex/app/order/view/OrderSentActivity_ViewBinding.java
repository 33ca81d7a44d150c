/*
 * Connects OrderSentActivity's layout views to its fields and routes clicks on four of them to its
 * handler methods; unbind undoes both. The constructor looks each view up by id and fails, with
 * the quoted text naming the field or method, if a view is missing or has the wrong type. It keeps
 * the clicked views so unbind can remove their listeners. unbind may run only once.
 */
package com.evberex.app.order.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * target stays set until unbind; a null target marks the bindings as already released.
 */
public class OrderSentActivity_ViewBinding implements Unbinder {
    private OrderSentActivity target;

    /**
     * These are the views that got click listeners, kept only so unbind can remove them.
     */
    private View view7f0803a4;
    private View view7f080367;
    private View view7f080340;
    private View view7f080344;

    public OrderSentActivity_ViewBinding(OrderSentActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must have set its
        // content view before binding.
        this(target, target.getWindow().getDecorView());
    }

    public OrderSentActivity_ViewBinding(final OrderSentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is of a different type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.etStartAddr = Utils.findRequiredViewAsType(source, R.id.et_start_addr, "field 'etStartAddr'", AutoCompleteTextView.class);
        target.etEndAddr = Utils.findRequiredViewAsType(source, R.id.et_end_addr, "field 'etEndAddr'", AutoCompleteTextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etQty = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'etQty'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f080367 = view;
        // Each click goes through a DebouncingOnClickListener, whose doClick forwards to the
        // matching activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTimeClicked();
            }
        });
        target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_sent, "field 'viewSent' and method 'onViewSentClicked'");
        target.viewSent = Utils.castView(view, R.id.view_sent, "field 'viewSent'", TextView.class);
        view7f0803a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewSentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_driver, "field 'tvOrderDriver' and method 'onTvOrderDriverClicked'");
        target.tvOrderDriver = Utils.castView(view, R.id.tv_order_driver, "field 'tvOrderDriver'", TextView.class);
        view7f080340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOrderDriverClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType' and method 'onViewOrderTypeClicked'");
        target.tvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        view7f080344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrderTypeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSentActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbind.
        target.tablayout = null;
        target.etStartAddr = null;
        target.etEndAddr = null;
        target.etDesc = null;
        target.etQty = null;
        target.tvTime = null;
        target.etType = null;
        target.viewSent = null;
        target.tvOrderDriver = null;
        target.tvOrderType = null;

        // Removing the listeners drops the anonymous classes, which hold a reference back to the
        // activity.
        view7f080367.setOnClickListener(null);
        view7f080367 = null;
        view7f0803a4.setOnClickListener(null);
        view7f0803a4 = null;
        view7f080340.setOnClickListener(null);
        view7f080340 = null;
        view7f080344.setOnClickListener(null);
        view7f080344 = null;
    }
}
