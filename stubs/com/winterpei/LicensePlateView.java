// Stand-in for the LicensePlateView widget: 7 plate cells (8 for new energy) filled from a province and a letter/number keyboard.
package com.winterpei;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class LicensePlateView extends LinearLayout {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String NUMBERS = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DELETE = "删除";

    public interface InputListener {
        void inputComplete(String content);

        void deleteContent();
    }

    public TextView tvElectric;
    public View mProvinceView;
    public View mNumView;
    private final TextView[] mCells = new TextView[8];
    private int mCurrent;
    private int mTextColor = Color.BLACK;
    private InputListener mListener;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = dp(2);
        for (int i = 0; i < 8; i++) {
            final int index = i;
            mCells[i] = cell(gap);
            mCells[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        tvElectric = cell(gap);
        tvElectric.setText("+新能源");
        tvElectric.setTextSize(10);
        tvElectric.setTextColor(0xFF2E9E5B);
        tvElectric.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLastView();
                select(7);
            }
        });
        mProvinceView = keyboard(PROVINCES);
        mNumView = keyboard(NUMBERS);
        mNumView.setVisibility(GONE);
        select(0);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(int gap) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(18);
        LayoutParams params = new LayoutParams(0, dp(44), 1);
        params.setMargins(gap, gap, gap, gap);
        addView(cell, params);
        return cell;
    }

    private View keyboard(String keys) {
        LinearLayout board = new LinearLayout(getContext());
        board.setOrientation(VERTICAL);
        board.setBackgroundColor(0xFFD1D5DB);
        board.setPadding(dp(2), dp(4), dp(2), dp(4));
        LinearLayout row = null;
        for (int i = 0; i <= keys.length(); i++) {
            if (i % 10 == 0) {
                row = new LinearLayout(getContext());
                board.addView(row);
            }
            final String key = i < keys.length() ? String.valueOf(keys.charAt(i)) : DELETE;
            TextView view = new TextView(getContext());
            view.setText(key);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setTextSize(16);
            view.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, dp(40), key.equals(DELETE) ? 2 : 1);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            row.addView(view, params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (key.equals(DELETE)) {
                        delete();
                    } else {
                        input(key);
                    }
                }
            });
        }
        return board;
    }

    private int count() {
        return mCells[7].getVisibility() == VISIBLE ? 8 : 7;
    }

    private void select(int index) {
        mCurrent = Math.min(index, count() - 1);
        for (int i = 0; i < 8; i++) {
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setCornerRadius(dp(4));
            frame.setStroke(dp(i == mCurrent ? 2 : 1), i == mCurrent ? 0xFF3C80F7 : 0xFFB0B0B0);
            mCells[i].setBackground(frame);
        }
        mProvinceView.setVisibility(mCurrent == 0 ? VISIBLE : GONE);
        mNumView.setVisibility(mCurrent == 0 ? GONE : VISIBLE);
    }

    private void input(String key) {
        mCells[mCurrent].setText(key);
        mCells[mCurrent].setTextColor(mTextColor);
        if (isInputDone()) {
            select(mCurrent);
            mProvinceView.setVisibility(GONE);
            mNumView.setVisibility(GONE);
            if (mListener != null) {
                mListener.inputComplete(getEditContent());
            }
        } else {
            select(mCurrent + 1);
        }
    }

    private void delete() {
        if (mCells[mCurrent].length() == 0 && mCurrent > 0) {
            select(mCurrent - 1);
        }
        mCells[mCurrent].setText("");
        if (mListener != null) {
            mListener.deleteContent();
        }
    }

    public void setInputListener(InputListener listener) {
        mListener = listener;
    }

    public void setKeyboardContainerLayout(RelativeLayout container) {
        for (View board : new View[]{mProvinceView, mNumView}) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(board, params);
        }
    }

    public void showLastView() {
        mCells[7].setVisibility(VISIBLE);
        tvElectric.setVisibility(GONE);
    }

    public void hideLastView() {
        mCells[7].setText("");
        mCells[7].setVisibility(GONE);
        tvElectric.setVisibility(VISIBLE);
        if (mCurrent > 6) {
            select(6);
        }
    }

    public void onSetTextColor(int colorRes) {
        mTextColor = ContextCompat.getColor(getContext(), colorRes);
        for (TextView cell : mCells) {
            cell.setTextColor(mTextColor);
        }
    }

    public void setEditContent(String content) {
        for (int i = 0; i < 8; i++) {
            mCells[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            mCells[i].setTextColor(mTextColor);
        }
        select(Math.min(content.length(), count() - 1));
    }

    public String getEditContent() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < count(); i++) {
            content.append(mCells[i].getText());
        }
        return content.toString();
    }

    public boolean isInputDone() {
        for (int i = 0; i < count(); i++) {
            if (mCells[i].length() == 0) {
                return false;
            }
        }
        return true;
    }
}
