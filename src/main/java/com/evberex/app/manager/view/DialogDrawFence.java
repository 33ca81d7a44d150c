/*
 * Shows a bottom popup for drawing a circular fence, where a seek bar sets the radius in
 * kilometres, two pickers set a start and an end time, and an address line is filled from a
 * reverse-geocode result. The constructor seeds the radius and times from an existing FenceInfo,
 * or starts a new one at 5 km. Each radius change is pushed to the Listener at once so the caller
 * can redraw. Times are held as Date fields. Confirm checks that both are set and in order, then
 * hands the radius and both times to the Listener as 12-digit yyMMddHHmmss strings, while cancel
 * only dismisses and notifies.
 */
package com.evberex.app.manager.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evberex.app.R;
import com.evberex.app.base.utils.DateFormatUtil;
import com.evberex.app.manager.bean.FenceInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class DialogDrawFence extends PopupWindow {
    @BindView(R.id.tv_radius)
    TextView tvRadius;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    /**
     * Used to inflate the layout, build the time picker and show toasts.
     */
    Context mContext;
    FenceInfo mFenceInfo;
    /**
     * Radius in km as shown; the seek bar keeps it at progress + 5, so the smallest value it can
     * reach is 5.
     */
    double mRadius;
    /**
     * Overwritten on confirm with 14-digit yyyyMMddHHmmss text; the Listener receives these values
     * without their first two digits.
     */
    String startTime = "";
    String endTime = "";
    RegeocodeAddress address;
    /**
     * Null until read from the FenceInfo or chosen in the picker; confirm refuses to proceed while
     * either is null.
     */
    private Date mStartTime;
    private Date mEndTime;

    public DialogDrawFence(Context context, RegeocodeAddress address, FenceInfo fenceInfo, Listener listener) {
        super();
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_draw_fence, null);
        setContentView(view);
        // Binding must happen before any view field is touched below, and it also wires the click
        // handlers.
        ButterKnife.bind(this, view);
        mFenceInfo = fenceInfo;
        mListener = listener;
        // A new fence starts at 5 km, which matches progress 0 on the seek bar, and the Listener
        // is told right away so the caller's drawing matches; this path needs a non-null listener.
        if (mFenceInfo == null) {
            mFenceInfo = new FenceInfo();
            mFenceInfo.setRadius(5);
            mListener.changeRadius(5);
        } else {
            //解析开始时间
            String sTime = fenceInfo.getStartTime();
            String eTime = mFenceInfo.getEndTime();
            // Stored times carry a two-digit year (yyMMddHHmmss), so "20" is prepended to parse
            // them with a four-digit-year pattern, and the label then shows yyyy-MM-dd HH:mm; an
            // empty value leaves that time unset.
            if (!TextUtils.isEmpty(sTime)) {
                mStartTime = DateFormatUtil.stringToDate("20" + sTime, "yyyyMMddHHmmss");
                tvTime.setText(DateFormatUtil.stampToDate(mStartTime.getTime(), "yyyy-MM-dd HH:mm"));
            }

            if (!TextUtils.isEmpty(eTime)) {
                mEndTime = DateFormatUtil.stringToDate("20" + eTime, "yyyyMMddHHmmss");
                tvEndTime.setText(DateFormatUtil.stampToDate(mEndTime.getTime(), "yyyy-MM-dd HH:mm"));
            }
        }
        mRadius = mFenceInfo.getRadius();
        tvRadius.setText(mFenceInfo.getRadius() + "km");

        // Uses the constructor argument; a null address leaves the label as the layout defines it.
        if (address != null) {
            tvAddress.setText(address.getFormatAddress());
        }
        // Progress is offset by 5, so a 5 km radius maps to progress 0 and a 12 km radius to 7;
        // the cast drops any fraction of the radius.
        seekbar.setProgress((int) mRadius - 5);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the offset above, so progress 10 gives 15 km; every change updates
                // the label and notifies the listener, whether or not the user made it.
                mRadius = progress + 5;
                tvRadius.setText(mRadius + "km");
                if (mListener != null) {
                    mListener.changeRadius((int) mRadius);
                }
            }
        });
        // Full width, with the height fitted to the content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        // The popup is closed before the Listener's callback runs.
        dismiss();
        if (mListener != null) {
            mListener.onCancelClick();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onTvConfirmClicked() {
        // Both times must be chosen and the end must not precede the start, though equal times
        // pass; each failure shows a toast and leaves the popup open.
        if (mStartTime == null) {
            Toast.makeText(mContext, "请选择起始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndTime == null) {
            Toast.makeText(mContext, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndTime.getTime() < mStartTime.getTime()) {
            Toast.makeText(mContext, "选择结束时间不允许早于开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // This pattern gives 14 characters, and dropping the first two leaves the 12-character
        // yyMMddHHmmss form that the constructor reads back by prepending "20".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        startTime = simpleDateFormat.format(mStartTime);
        endTime = simpleDateFormat.format(mEndTime);

        mListener.onSubmitFenceClick((int) mRadius, startTime.substring(2, startTime.length()), endTime.substring(2, startTime.length()));
        // Dismisses only after the Listener has the values.
        dismiss();
    }

    @OnClick(R.id.ll_start_time)
    public void onViewStartTimeClicked() {
        // In showTimeDialog, type 0 edits the start time and type 1 edits the end time.
        showTimeDialog(0);
    }

    @OnClick(R.id.ll_end_time)
    public void onViewEndTimeClicked() {
        showTimeDialog(1);
    }

    /**
     * Set once in the constructor; confirm calls it without a null check, so a listener is
     * required there.
     */
    Listener mListener;

    /**
     * Opens a bottom wheel picker showing year, month, day and hour (minute and second hidden) for
     * the start (type 0) or end (type 1) time. It opens on the stored time or, if none is stored,
     * on now. Choices run from a lower bound up to the last day of 2050, and a selection stores
     * the Date and updates the matching label.
     */
    private void showTimeDialog(final int type) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar selectedDate = Calendar.getInstance();

        if (type == 0) {
            if (mStartTime != null) {
                selectedDate.setTimeInMillis(mStartTime.getTime());

            }
        } else {
            if (mEndTime != null) {
                selectedDate.setTimeInMillis(mEndTime.getTime());
            }
        }

        // 结束时间不早于开始时间和当前时间
        Calendar startDate = Calendar.getInstance();
        // For the end picker the lower bound is the later of now and the start time, while the
        // start picker is bounded by now; a start in the past leaves the bound at now, and a start
        // later than now moves the bound to it.
        if (type == 1 && mStartTime != null) {
            if (mStartTime.getTime() < startDate.getTimeInMillis()) {

            } else {
                startDate.setTimeInMillis(mStartTime.getTime());

            }
        }
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set, so the upper bound keeps the current time of day.
        endDate.set(2050, Calendar.DECEMBER, 31);
        try {
            selectedDate.setTime(selectedDate.getTime());
        } catch (Exception e) {

        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Same pattern as the labels the constructor fills.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                if (type == 0) {
                    mStartTime = date;
                    tvTime.setText(time);
                } else {
                    // An end before the start is rejected with a toast and the end picker reopens,
                    // leaving mEndTime unchanged; an end equal to the start is accepted.
                    if (mStartTime != null && date.getTime() < mStartTime.getTime()) {
                        Toast.makeText(mContext, "选择结束时间不允许早于开始时间", Toast.LENGTH_SHORT).show();
                        showTimeDialog(1);
                    } else {
                        mEndTime = date;
                        tvEndTime.setText(time);
                    }

                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true,
                        false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .setLineSpacingMultiplier(3)
                .isDialog(true)
                .build();

        // The picker was built as a dialog, so it has its own window, which slides in with the
        // dialog animation and sits at the bottom.
        Window dialogWindow = pvTime.getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Zero side margins let the picker span the screen width.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pvTime.getDialogContainerLayout().getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.show();

    }


    private ColumnWheelDialog createDialog(int tag) {
        ColumnWheelDialog dialog = new ColumnWheelDialog<>(mContext);
        dialog.setItemVerticalSpace(100);
        dialog.setTextSize(40f);
        dialog.show();
        dialog.setTitle("请选择限定时间");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View alertDialog, WheelItem item0, WheelItem item1, WheelItem item2,
                                    WheelItem item3, WheelItem item4) {

                StringBuffer buffer = new StringBuffer();

                StringBuffer contentBuffer = new StringBuffer();

                if (item0.getShowText().equals("每天")) {
                    buffer.append("000000");
                    contentBuffer.append("每天");
                } else if (item0.getShowText().equals("今天")) {
                    buffer.append(DateFormatUtil.stampToDate(Calendar.getInstance().getTimeInMillis(), "yyyyMMdd"));
                    contentBuffer.append("今天");
                } else if (item0.getShowText().equals("明天")) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, 1);

                    buffer.append(DateFormatUtil.stampToDate(calendar.getTimeInMillis(), "yyyyMMdd"));
                    contentBuffer.append("明天");
                } else {
                    buffer.append(item0.getShowText().replace("-", ""));
                    contentBuffer.append(item0.getShowText());
                }

                startTime = buffer.toString() + item1.getShowText().replace(":", "") + "00";
                endTime = buffer.toString() + item2.getShowText().replace(":", "") + "00";


                tvTime.setText(contentBuffer.toString() + " " + item1.getShowText() + "-" + item2.getShowText());

                return false;
            }
        });

        // 左边数据
        WheelItem[] dates = createDateItems();

        // 中间数据
        WheelItem[] startTime = createTimeItems();

        // 右边数据
        WheelItem[] endTime = createTimeItems();

        // 设置数据
        dialog.setItems(dates, startTime, endTime, null, null);

        return dialog;
    }

    private WheelItem[] createTimeItems() {
        WheelItem[] items = new WheelItem[24];
        for (int i = 0; i < items.length; i++) {
            if (i < 10) {
                items[i] = new WheelItem("0" + i + ":00");
            } else {
                items[i] = new WheelItem(i + ":00");
            }
        }
        return items;
    }

    private WheelItem[] createDateItems() {
        WheelItem[] items = new WheelItem[20 * 365];
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                items[i] = new WheelItem("每天");
            } else if (i == 1) {
                items[i] = new WheelItem("今天");
            } else if (i == 2) {
                items[i] = new WheelItem("明天");
                calendar.add(Calendar.DATE, 1);
            } else {
                calendar.add(Calendar.DATE, 1);
                items[i] = new WheelItem(DateFormatUtil.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
            }

        }
        return items;
    }

    /**
     * Replaces the address text, for example when a new reverse-geocode result arrives; the
     * argument must not be null.
     */
    public void updateAddress(RegeocodeAddress regeocodeAddress) {
        tvAddress.setText(regeocodeAddress.getFormatAddress());
    }

    /**
     * Callbacks to the host: cancel, every radius change in whole km, and the confirmed radius
     * with start and end as yyMMddHHmmss strings.
     */
    public interface Listener {
        void onCancelClick();

        void changeRadius(int radius);

        void onSubmitFenceClick(int mRadius, String startTime, String endTime);
    }


}
