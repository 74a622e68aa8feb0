/*
 * A modal dialog that picks a date no later than today with three wheels for year, month and day.
 * setCalendar must be called before the dialog is first created, because onCreate builds the year
 * list from maxYear and initData reads mDstCalendar. Each wheel selection changes mDstCalendar,
 * then restoreSelectDate clamps it to today, rebuilds the month and day lists and moves the wheels
 * to match. The buttons dismiss the dialog and report the date, null for "all", or a cancel to the
 * listener.
 */
package com.ixnezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galmevo.airplug.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择器
 *
 */
public class DateDialogPicker extends Dialog implements View.OnClickListener {

    /**
     * 年月日选择
     */
    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    private Button mBtnSure;//确定按钮
    private Button mBtnAll;//全部按钮
    private Button mBtnCancel;//取消按钮

    /**
     * 选中日期与当前日期
     */
    private Calendar mDstCalendar = null;
    /**
     * "Now", captured once in onCreate; the upper bound for every selection while the dialog
     * lives.
     */
    private Calendar mCurCalendar = null;

    /**
     * 年月日列表
     */
    private List<String> mYearList = new ArrayList<>();
    private List<String> mMonthList = new ArrayList<>();
    private List<String> mDayList = new ArrayList<>();

    /**
     * 监听回调接口
     */
    private OnDateSelectListener mDateSelectListener = null;
    /**
     * Number of past years offered; the year list runs from the current year minus maxYear up to
     * the current year.
     */
    private int maxYear = 5;

    /**
     * onSelect receives the dialog's own Calendar, or null when the "all" button is pressed.
     */
    public interface OnDateSelectListener {
        void onSelect(Calendar calendar);

        void onCancel();
    }

    public DateDialogPicker(Context context) {
        super(context, R.style.date_picker_dialog);
    }

    public DateDialogPicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog cannot be dismissed by the back key or an outside touch, so only the three
     * buttons close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker_htl);


        mWvYear = (WheelView) findViewById(R.id.wv_dialog_year);
        mWvMonth = (WheelView) findViewById(R.id.wv_dialog_month);
        mWvDay = (WheelView) findViewById(R.id.wv_dialog_day);

        mBtnSure = (Button) findViewById(R.id.btn_dialog_sure);
        mBtnCancel = (Button) findViewById(R.id.btn_dialog_cancels);
        mBtnAll = (Button) findViewById(R.id.btn_dialog_all);
        mBtnSure.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnAll.setOnClickListener(this);
        mCurCalendar = Calendar.getInstance(Locale.getDefault());
        TextView tv_title = (TextView) findViewById(R.id.txt_title);
        tv_title.setText(R.string.history_date);
        initData();
        setCanceledOnTouchOutside(false);//触摸对话框外边界时不关闭dialog
        setCancelable(false);//返回键不关闭dialog
    }

    /**
     * Sizes the window after super.show(), when the window exists: 80% of screen width at 0.95
     * opacity, split evenly across the wheels; 1080 px gives 864 px, 288 px per wheel.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dMetrics = getContext().getResources().getDisplayMetrics();
        lParams.width = (int) (dMetrics.widthPixels * 0.8f);
        lParams.alpha = 0.95f;
        window.setAttributes(lParams);
        setWheelViewWidth(lParams.width);
    }

    /**
     * A future dstCalendar is first moved back to now, and that caller object is changed. Its time
     * is then copied into a new Calendar, so wheel changes never touch the caller's object.
     */
    public void setCalendar(Calendar dstCalendar, int max_year, OnDateSelectListener selectListener) {
        maxYear = max_year;
        Calendar calendar = Calendar.getInstance();
        if (calendar.getTimeInMillis() < dstCalendar.getTimeInMillis()) {
            dstCalendar.setTimeInMillis(calendar.getTimeInMillis());
        }
        mDstCalendar = Calendar.getInstance();
        mDstCalendar.setTimeInMillis(dstCalendar.getTimeInMillis());
        mDateSelectListener = selectListener;
    }

    private void setWheelViewWidth(int width) {
        ViewGroup.LayoutParams lParams = mWvYear.getLayoutParams();
        lParams.width = (int) (width / 3.0f);
        mWvYear.setLayoutParams(lParams);
        lParams = mWvMonth.getLayoutParams();
        lParams.width = (int) (width / 3.0f);
        mWvMonth.setLayoutParams(lParams);
        lParams = mWvDay.getLayoutParams();
        lParams.width = (int) (width / 3.0f);
        mWvDay.setLayoutParams(lParams);
    }

    /**
     * Full 12-month and 31-day lists are built first; restoreSelectDate then trims them to the
     * target date.
     */
    private void initData() {
        mWvYear.setOffset(1);
        mWvMonth.setOffset(1);
        mWvDay.setOffset(1);
        initYear();
        initMonth(12);
        initDay(31);
        setListener();
        restoreSelectDate();
    }

    /**
     * With maxYear 5 and current year Y the list is Y-5 through Y, six entries, oldest first.
     */
    private void initYear() {
        int curYear = mCurCalendar.get(Calendar.YEAR);
        for (int i = maxYear; i >= 0; i--) {
            mYearList.add(String.valueOf(curYear - i) );
        }
        mWvYear.setItems(mYearList);
    }

    /**
     * Month and day lists are trimmed so no day after today can be chosen. In the current year
     * only months up to now are offered, and in the current month only days up to today; other
     * months get their real day count.
     */
    private void restoreSelectDate() {
        if (mDstCalendar.getTimeInMillis() > mCurCalendar.getTimeInMillis()) {
            mDstCalendar.setTimeInMillis(mCurCalendar.getTimeInMillis());
        }
        /**
         * 设置月份
         */
        if (mDstCalendar.get(Calendar.YEAR) == mCurCalendar.get(Calendar.YEAR)) {
            initMonth(mCurCalendar.get(Calendar.MONTH) + 1);
            if (mDstCalendar.get(Calendar.MONTH) == mCurCalendar.get(Calendar.MONTH)) {
                initDay(mCurCalendar.get(Calendar.DAY_OF_MONTH));
            } else {
                initDay(mDstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        } else {
            initMonth(mDstCalendar.getActualMaximum(Calendar.MONTH) + 1);
            initDay(mDstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        /**
         * 设置年月日
         */
        int index = mYearList.indexOf(getNumber(mDstCalendar.get(Calendar.YEAR)));
        // A value missing from a list, e.g. a year older than the oldest entry, falls back to the
        // first item, which is written back into mDstCalendar.
        if (index == -1) {
            index = 0;
            mDstCalendar.set(Calendar.YEAR , Integer.valueOf(mYearList.get(index)));
        }
        mWvYear.setSeletion(index);

        index = mMonthList.indexOf(getNumber(mDstCalendar.get(Calendar.MONTH) + 1));
        if(index == -1){
            index = 0;
            mDstCalendar.set(Calendar.MONTH , Integer.valueOf(mMonthList.get(index)) - 1);
        }
        mWvMonth.setSeletion(index);

        index = mDayList.indexOf(getNumber(mDstCalendar.get(Calendar.DAY_OF_MONTH)));
        if(index == -1){
            index = 0;
            mDstCalendar.set(Calendar.DAY_OF_MONTH , Integer.valueOf(mDayList.get(index)));
        }
        mWvDay.setSeletion(index);

    }

    /**
     * Lists always run 1..end, so an equal size means equal content; skipping the rebuild avoids
     * resetting the wheel's items.
     */
    private void initMonth(int end) {
        if(mMonthList.size() == end){
            return;
        }
        mMonthList.clear();
        for (int i = 1; i <= end; i++) {
            mMonthList.add(getNumber(i));
        }
        mWvMonth.setItems(mMonthList);
    }

    private void initDay(int end) {
        if(mDayList.size() == end){
            return;
        }
        mDayList.clear();
        for (int i = 1; i <= end; i++) {
            mDayList.add(getNumber(i));
        }
        mWvDay.setItems(mDayList);
    }

    /**
     * Zero-pads to two digits, e.g. 7 gives "07" and 12 gives "12", so lookups must use this same
     * format.
     */
    private String getNumber(int num) {
        return (num < 10) ? ("0" + num) : String.valueOf(num);
    }

    private void setListener() {
        mWvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // A February date is remembered because changing the year can roll Feb 29 into
                // March 1 in a non-leap year; the rolled date is set back to Feb 28.
                int dstDay = 0;
                if (mDstCalendar.get(Calendar.MONTH) == Calendar.FEBRUARY) {
                    dstDay = mDstCalendar.get(Calendar.DAY_OF_MONTH);
                }
                mDstCalendar.set(Calendar.YEAR , Integer.valueOf(item));
                if (dstDay != 0 && mDstCalendar.get(Calendar.MONTH) == Calendar.MARCH) {
                    mDstCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                    mDstCalendar.set(Calendar.DAY_OF_MONTH , mDstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                Log.i("joe", "mWvYear = " + item);
                restoreSelectDate();

            }
        });

        mWvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int dstDay = mDstCalendar.get(Calendar.DAY_OF_MONTH);
                Log.i("joe", "oldDay = " + dstDay);
                // The day is set to 1 before the month changes so that a day like 31 does not roll
                // into the next month. It is then capped at the new month's length, e.g. 31 moving
                // to April becomes 30.
                mDstCalendar.set(Calendar.DAY_OF_MONTH , 1);
                mDstCalendar.set(Calendar.MONTH,Integer.valueOf(item) - 1);
                Log.i("joe", "mWvMonth = " + item);
                if (mDstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) < dstDay) {
                    dstDay = mDstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                mDstCalendar.set(Calendar.DAY_OF_MONTH , dstDay);
                restoreSelectDate();
            }
        });


        mWvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mDstCalendar.set(Calendar.DAY_OF_MONTH , Integer.valueOf(item));
                Log.i("joe", "mWvDay = " + item);
                restoreSelectDate();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every button, even with no listener set.
        dismiss();
        if (mDateSelectListener != null) {
            if (v.getId() == R.id.btn_dialog_sure) {
                mDateSelectListener.onSelect(mDstCalendar);
            } else if (v.getId() == R.id.btn_dialog_all) {
                mDateSelectListener.onSelect(null);
            } else if (v.getId() == R.id.btn_dialog_cancels) {
                mDateSelectListener.onCancel();
            }
        }
    }


    /**
     * 设置全部按钮显示隐藏
     *
     * @param isVisible 是否可见
     */
    public void setAllBtnVisible(boolean isVisible) {
        // mBtnAll exists only after onCreate, so calls made before the dialog is created have no
        // effect.
        if (null != mBtnAll) {
            if (isVisible) {
                mBtnAll.setVisibility(View.VISIBLE);
            } else {
                mBtnAll.setVisibility(View.GONE);
            }
        }
    }
}
