/*
 * Binds CircleActivity's views and click handlers in Butter Knife style. The constructor looks up
 * each required view, casts it into the target's field, and attaches debouncing click listeners
 * that call the target's handler methods. unbind undoes this by clearing the fields and listeners,
 * and may run only once.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.OnOffView;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    private View imgAlarmListView;
    private View btnDrawRailView;

    public CircleActivity_ViewBinding(CircleActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole content
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public CircleActivity_ViewBinding(final CircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.img_alarm_list, "field 'imgAlarmList' and method 'onViewAlarmClicked'");
        target.imgAlarmList = Utils.castView(view, R.id.img_alarm_list, "field 'imgAlarmList'", ImageView.class);
        // Kept so unbind can later remove the listener from this view.
        imgAlarmListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewAlarmClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_draw_rail, "field 'btnDrawRail' and method 'onViewDrawRailClicked'");
        target.btnDrawRail = Utils.castView(view, R.id.btn_draw_rail, "field 'btnDrawRail'", Button.class);
        btnDrawRailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewDrawRailClicked();
            }
        });
        // This view has no click handler, so only the field is set and no view reference is kept.
        target.onOffView = Utils.findRequiredViewAsType(source, R.id.onOffView, "field 'onOffView'", OnOffView.class);
    }

    @Override
    public void unbind() {
        CircleActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAlarmList = null;
        target.btnDrawRail = null;
        target.onOffView = null;

        // Removing the listeners stops later clicks from calling into the released activity.
        imgAlarmListView.setOnClickListener(null);
        imgAlarmListView = null;
        btnDrawRailView.setOnClickListener(null);
        btnDrawRailView = null;
    }
}
