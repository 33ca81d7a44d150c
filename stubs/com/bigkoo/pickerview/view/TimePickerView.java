// Stand-in for Android-PickerView's TimePickerView: a dialog of NumberPicker wheels (year to second) kept within a range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mValue = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        float dp = context.getResources().getDisplayMetrics().density;
        mStart.set(1900, 0, 1, 0, 0, 0);
        mEnd.set(2100, 11, 31, 23, 59, 59);
        // A range applies here only when both ends are given, whereas the library also takes just
        // a start or just an end.
        if (builder.startDate != null && builder.endDate != null) {
            mStart.setTimeInMillis(builder.startDate.getTimeInMillis());
            mEnd.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        if (builder.date != null) {
            mValue.setTimeInMillis(builder.date.getTimeInMillis());
        }
        if (mValue.before(mStart)) {
            mValue.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mValue.after(mEnd)) {
            mValue.setTimeInMillis(mEnd.getTimeInMillis());
        }

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", bar);
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        final TextView ok = button(context, "确定", bar);
        mContainer.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        mContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final int index = i;
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    sync(index, newVal);
                }
            });
            boolean shown = builder.type[i];
            mPickers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels.addView(mPickers[i]);
            // Without setLabel no labels appear here, whereas the library falls back to its own
            // year-to-second labels.
            if (shown && builder.labels != null) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextColor(Color.DKGRAY);
                label.setPadding(0, 0, (int) (6 * dp), 0);
                wheels.addView(label);
            }
        }
        mContainer.addView(wheels);
        sync(-1, 0);

        FrameLayout root = new FrameLayout(context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        if (!builder.dialog) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mBuilder.listener != null) {
                    // Passes the confirm button, whereas the library passes the view last given to
                    // show(View).
                    mBuilder.listener.onTimeSelect(mValue.getTime(), v);
                }
            }
        });
    }

    private static TextView button(Context context, String text, LinearLayout bar) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(0xFF3C80F7);
        bar.addView(view);
        return view;
    }

    /** Puts newVal into column changed (or none for -1) and keeps every column within the range. */
    private void sync(int changed, int newVal) {
        int[] want = new int[6];
        for (int i = 0; i < 6; i++) {
            want[i] = mValue.get(FIELDS[i]);
        }
        if (changed >= 0) {
            want[changed] = changed == 1 ? newVal - 1 : newVal;
        }
        mValue.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? mStart.get(FIELDS[i]) : mValue.getActualMinimum(FIELDS[i]);
            int hi = atEnd ? mEnd.get(FIELDS[i]) : mValue.getActualMaximum(FIELDS[i]);
            int v = mBuilder.type[i] ? Math.max(lo, Math.min(hi, want[i])) : lo;
            mValue.set(FIELDS[i], v);
            atStart &= v == lo;
            atEnd &= v == hi;
            int shift = i == 1 ? 1 : 0;
            NumberPicker picker = mPickers[i];
            picker.setMinValue(0);
            picker.setMaxValue(hi + shift);
            picker.setMinValue(lo + shift);
            picker.setValue(v + shift);
            picker.setWrapSelectorWheel(mBuilder.cyclic);
        }
    }

    /**
     * Always a Dialog here, whereas the library creates one only in dialog mode and otherwise
     * returns null.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        mDialog.show();
    }
}
