// Stand-in for jsc.kit.wheel's ColumnWheelDialog: a dialog of up to five wheel columns with cancel and OK buttons.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import jsc.kit.wheel.base.WheelItem;

public class ColumnWheelDialog<T0 extends WheelItem, T1 extends WheelItem, T2 extends WheelItem,
        T3 extends WheelItem, T4 extends WheelItem> extends Dialog {

    public interface OnClickCallBack<D0, D1, D2, D3, D4> {
        /** Returns true to keep the dialog open. */
        boolean callBack(View v, D0 item0, D1 item1, D2 item2, D3 item3, D4 item4);
    }

    private final NumberPicker[] mPickers = new NumberPicker[5];
    private final WheelItem[][] mItems = new WheelItem[5][];
    private final TextView mTitle;
    private final TextView mCancel;
    private final TextView mOk;

    public ColumnWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mCancel = text(context, bar, 0);
        mTitle = text(context, bar, 1);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);
        mOk = text(context, bar, 0);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mPickers[i].setVisibility(View.GONE);
            wheels.addView(mPickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private static TextView text(Context context, LinearLayout bar, float weight) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(0xFF3C80F7);
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setItemVerticalSpace(int space) {
        for (NumberPicker picker : mPickers) {
            picker.setPadding(0, space / 2, 0, space / 2);
        }
    }

    public void setTextSize(float textSize) {
        // NumberPicker has no setTextSize before API level 29, so below that level this stub
        // ignores the size, whereas the library draws its own wheels and takes the size on any
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker picker : mPickers) {
                picker.setTextSize(textSize);
            }
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        button(mCancel, text, callBack);
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        button(mOk, text, callBack);
    }

    private void button(TextView view, CharSequence text, final OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack == null || !callBack.callBack(v, (T0) selected(0), (T1) selected(1),
                        (T2) selected(2), (T3) selected(3), (T4) selected(4))) {
                    dismiss();
                }
            }
        });
    }

    private WheelItem selected(int column) {
        return mItems[column] == null ? null : mItems[column][mPickers[column].getValue()];
    }

    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        WheelItem[][] all = {items0, items1, items2, items3, items4};
        for (int i = 0; i < 5; i++) {
            mItems[i] = all[i];
            NumberPicker picker = mPickers[i];
            picker.setDisplayedValues(null);
            picker.setVisibility(all[i] == null ? View.GONE : View.VISIBLE);
            if (all[i] != null && all[i].length > 0) {
                String[] texts = new String[all[i].length];
                for (int j = 0; j < texts.length; j++) {
                    texts[j] = all[i][j].getShowText();
                }
                picker.setMinValue(0);
                picker.setMaxValue(texts.length - 1);
                picker.setDisplayedValues(texts);
                picker.setValue(0);
            }
        }
    }
}
