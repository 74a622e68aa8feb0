/*
 * Builds wheel-picker dialogs that let the user choose cooking times and hot-fan temperatures, and
 * a warning dialog that can send a cancel action to the device through CLib. Each picker method
 * first parses the current display text with JsUtils.separateNum to set the starting wheel
 * positions. It then fills the wheels from the get*Adapter factories and passes a confirm listener
 * to showDialog. Only when that listener runs are the chosen values written into the caller's
 * JsVaveSetting and TextView, and, for the methods that take one, into the Bundle under
 * "oper_desp". All pickers share the static two-digit formatter.
 */
package com.galmevo.ome.js.utils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.JsVaveSetting;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.common.UIHelper;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.utils.wheel.StringWheelAdapter;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.CustomSlidDialog.WheelViewDialogAttach;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.ome.js.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JsViewHelper {
    /**
     * Pads to at least two digits, so 5 becomes "05" and 30 stays "30", while 120 prints in full.
     * One instance is shared by every listener in this class.
     */
    private static DecimalFormat nf = new DecimalFormat("00");

    /**
     * Shows an hours-and-half-hours picker: hours from 0 to 8, and minutes of either 00 or 30. On
     * confirm, the total is stored in whole minutes across work_min and work_sec.
     */
    public static void showTSTimeDialog(final BaseActivity activity, String strTime, String title, final TextView oper_desp,
            final JsVaveSetting jswsetting, final Bundle bundle) {
        int[] time = JsUtils.separateNum(strTime);
        int i = 0;
        // The minute wheel holds only two items, so any nonzero minute part of strTime selects
        // index 1 ("30"). For example, "2:15" shows as 02:30.
        if (time[1] == 0) {
            i = 0;
        } else {
            i = 1;
        }
        final WheelViewDialogAttach wheelDialogAttach = new WheelViewDialogAttach(activity, null);
        wheelDialogAttach.initWheelVisibleItems(5);
        wheelDialogAttach.centerView.setText(":");
        wheelDialogAttach.centerView.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setCyclic(true);
        wheelDialogAttach.wheel1.setAdapter(getTSHourAdapter());
        wheelDialogAttach.wheel1.setCurrentItem(time[0]);
        wheelDialogAttach.wheel1.setValueUnit(activity.getString(R.string.js_unit_hour));

        wheelDialogAttach.wheel2.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel2.setCyclic(true);
        wheelDialogAttach.wheel2.setAdapter(getTSMinAdapter());
        wheelDialogAttach.wheel2.setCurrentItem(i);
        wheelDialogAttach.wheel2.setValueUnit(activity.getString(R.string.js_unit_min));
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A total of zero is rejected with a toast, and the settings, text and bundle stay
                // unchanged.
                if (wheelDialogAttach.wheel1.getCurrentItems() == 0 && wheelDialogAttach.wheel2.getCurrentItems() == 0) {
                    AlertToast.showAlert(activity, activity.getString(R.string.js_time_error));
                } else {
                    byte minTmp = (byte) (wheelDialogAttach.wheel2.getCurrentItems() == 0 ? 0 : 30);
                    // Index 1 on the minute wheel means 30 minutes. For example, hour index 4 with
                    // minute index 1 gives 4 * 60 + 30 = 270.
                    int min = (wheelDialogAttach.wheel1.getCurrentItems() * 60) + minTmp;
                    // The minute part is printed as index * 30, so index 1 shows "30". The same
                    // string is then written to the bundle.
                    oper_desp.setText(new StringBuilder().append(nf.format(wheelDialogAttach.wheel1.getCurrentItems()))
                            .append(activity.getString(R.string.js_unit_hour)).append(nf.format(wheelDialogAttach.wheel2
                                    .getCurrentItems() * 30)).append(activity.getString(R.string.js_unit_min)).toString());
                    bundle.putString("oper_desp", new StringBuilder().append(nf.format(wheelDialogAttach.wheel1.getCurrentItems()))
                            .append(activity.getString(R.string.js_unit_hour)).append(nf.format(wheelDialogAttach.wheel2
                                    .getCurrentItems() * 30)).append(activity.getString(R.string.js_unit_min)).toString());
                    // A byte holds at most 255 as an unsigned pattern, so longer totals store the
                    // excess in work_min and set work_sec to -0x80. For example, 270 gives
                    // work_min 15, and the maximum of 8 h 30 (510) gives 255. Totals up to 255
                    // keep work_sec at 0. Values from 128 to 255, such as 180, become negative
                    // Java bytes but keep the same bit pattern.
                    if (255 < min) {
                        jswsetting.work_min = (byte) (min - 255);
                        jswsetting.work_sec = -0x80;
                    } else {
                        jswsetting.work_min = (byte) min;
                        jswsetting.work_sec = 0;
                    }
                }
            }
        };
        showDialog(activity, wheelDialogAttach, listener, title);
    }

    /**
     * Shows a minutes-and-seconds picker with both wheels running from 00 to 59. Unlike the other
     * pickers, it does not update a Bundle.
     */
    public static void showTimeDialog(final BaseActivity activity, String strTime, String title, final TextView oper_desp,
            final JsVaveSetting jswsetting) {
        final WheelViewDialogAttach wheelDialogAttach = new WheelViewDialogAttach(activity, null);
        wheelDialogAttach.initWheelVisibleItems(5);
        wheelDialogAttach.centerView.setText(":");
        wheelDialogAttach.centerView.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel2.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setCyclic(true);
        wheelDialogAttach.wheel2.setCyclic(true);
        wheelDialogAttach.wheel1.setAdapter(getMinAdapter1());
        wheelDialogAttach.wheel1.setValueUnit(activity.getString(R.string.js_unit_min));
        wheelDialogAttach.wheel2.setAdapter(getSecAdapter());
        wheelDialogAttach.wheel2.setValueUnit(activity.getString(R.string.js_unit_sec));
        // Both adapters start at 0, so the parsed numbers serve directly as wheel indices, and
        // each index equals its displayed value.
        int[] time = JsUtils.separateNum(strTime);
        wheelDialogAttach.wheel1.setCurrentItem(time[0]);
        wheelDialogAttach.wheel2.setCurrentItem(time[1]);
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wheelDialogAttach.wheel1.getCurrentItems() == 0 && wheelDialogAttach.wheel2.getCurrentItems() == 0) {
                    AlertToast.showAlert(activity, activity.getString(R.string.js_time_error));
                } else {
                    // Indices are at most 59, so the byte casts store the exact minute and second
                    // values.
                    jswsetting.work_min = (byte) wheelDialogAttach.wheel1.getCurrentItems();
                    jswsetting.work_sec = (byte) wheelDialogAttach.wheel2.getCurrentItems();
                    oper_desp.setText(new StringBuilder().append(nf.format(wheelDialogAttach.wheel1.getCurrentItems()))
                            .append(activity.getString(R.string.js_unit_min)).append(nf.format(wheelDialogAttach.wheel2
                                    .getCurrentItems())).append(activity.getString(R.string.js_unit_sec)).toString());
                }
            }
        };
        showDialog(activity, wheelDialogAttach, listener, title);
    }

    /**
     * Shows a single-wheel picker for whole minutes from 01 to 60. It writes only work_min, and it
     * has no zero check because the smallest choice is 1.
     */
    public static void showTimeDialog1(final BaseActivity activity, String strTime, String title, final TextView oper_desp,
            final JsVaveSetting jswsetting, final Bundle bundle) {
        final WheelViewDialogAttach wheelDialogAttach = new WheelViewDialogAttach(activity, null);
        wheelDialogAttach.initWheelVisibleItems(5);
        wheelDialogAttach.wheel1.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setCyclic(true);
        wheelDialogAttach.wheel1.setAdapter(getMinAdapter());
        int[] time = JsUtils.separateNum(strTime);
        // The adapter starts at 1, so the value is shifted down by one to get its index. For
        // example, "10" selects index 9.
        wheelDialogAttach.wheel1.setCurrentItem(time[0] - 1);
        wheelDialogAttach.wheel1.setValueUnit(activity.getString(R.string.js_unit_min));
        View.OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undoes the one-step shift: index 9 stores and displays 10 minutes.
                jswsetting.work_min = (byte) (wheelDialogAttach.wheel1.getCurrentItems() + 1);
                oper_desp.setText(new StringBuilder().append(nf.format(wheelDialogAttach.wheel1.getCurrentItems() + 1))
                        .append(activity.getString(R.string.js_unit_min)).toString());
                bundle.putString("oper_desp", new StringBuilder().append(nf.format(wheelDialogAttach.wheel1.getCurrentItems() + 1))
                        .append(activity.getString(R.string.js_unit_min)).toString());
            }
        };
        showDialog(activity, wheelDialogAttach, listener, title);
    }

    /**
     * Shows a picker for the hot-fan temperature, limited to the five values from
     * getRfDataAdapter, and stores the chosen value in hot_fan_temp.
     */
    public static void showReFengDialog(final BaseActivity activity, String strTemper, String title, final TextView oper_desp,
            final JsVaveSetting jswsetting, final Bundle bundle) {
        StringWheelAdapter stringWheelAdapter = getRfDataAdapter();
        int[] temper = JsUtils.separateNum(strTemper);
        int currId;
        // Performs a linear search for the item whose leading number equals the one parsed from
        // strTemper. If nothing matches, currId ends equal to the item count, which is 5.
        for (currId = 0; currId < stringWheelAdapter.getItemsCount(); currId++) {
            int[] tmp = JsUtils.separateNum(getRfDataAdapter().getItem(currId));
            if (temper[0] == tmp[0]) {
                break;
            }
        }
        final WheelViewDialogAttach wheelDialogAttach = new WheelViewDialogAttach(activity, null);
        wheelDialogAttach.initWheelVisibleItems(5);
        wheelDialogAttach.wheel1.setVisibility(View.VISIBLE);
        wheelDialogAttach.wheel1.setCyclic(true);
        wheelDialogAttach.wheel1.setAdapter(stringWheelAdapter);
        wheelDialogAttach.wheel1.setCurrentItem(currId);
        wheelDialogAttach.wheel1.setValueUnit("\u00B0C");
        View.OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-parses the selected item text, such as "200", to get the number that will be
                // stored.
                int[] num = JsUtils.separateNum(wheelDialogAttach.wheel1.getAdapter().getItem(wheelDialogAttach.wheel1.getCurrentItems())
                        .toString());
                // 200, 220 and 230 exceed 127, so they become negative Java bytes with the same
                // unsigned bit pattern. For example, 200 is stored as -56.
                jswsetting.hot_fan_temp = (byte) num[0];
                oper_desp.setText(new StringBuilder().append(wheelDialogAttach.wheel1.getAdapter().getItem(wheelDialogAttach.wheel1
                        .getCurrentItems())).append("\u00B0C").toString());
                bundle.putString("oper_desp", new StringBuilder().append(wheelDialogAttach.wheel1.getAdapter().getItem(
                        wheelDialogAttach.wheel1.getCurrentItems())).append("\u00B0C").toString());
            }
        };
        showDialog(activity, wheelDialogAttach, listener, title);
    }

    /**
     * All pickers open through this single call. It centres the dialog both horizontally and
     * vertically and attaches the confirm listener.
     */
    public static void showDialog(BaseActivity activity, WheelViewDialogAttach wheelDialogAttach, View.OnClickListener positiveClickListner,
            String title) {
        UIHelper.showDefualtDialogSameColor(activity, wheelDialogAttach, positiveClickListner, title,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * Warns that the device is working and offers two buttons. The js_cancel button sends a cancel
     * action for the given handle, and the common_cancle button only closes the dialog.
     */
    public static void showCancelDialog(final BaseActivity activity, final int handle) {
        // The dimension is read in pixels and converted to sp before it is applied as the title
        // size.
        float titleSize = activity.getResources().getDimensionPixelSize(com.galmevo.ome.js.R.dimen.text_size_big);
        final CustomSlidDialog cDialog = CustomSlidDialog.msgDialogBig(activity);
        // A fresh settings object is created for each dialog, so the cancel command carries no
        // values from any picker.
        final JsVaveSetting js = new JsVaveSetting();
        cDialog.setCancelable(true);
        cDialog.setTitleSize(ScreenUtil.px2sp(activity, titleSize), 2);
        cDialog.setTitleTextColor(activity.getResources().getColor(com.galmevo.ome.js.R.color.main_blue));
        cDialog.setTitle(activity.getString(R.string.js_warning));
        cDialog.setMsg(activity.getString(R.string.js_warning_working));
        cDialog.setLineColor(activity.getResources().getColor(com.galmevo.ome.js.R.color.main_blue));
        cDialog.setButtonTextColor(activity.getResources().getColor(com.galmevo.ome.js.R.color.main_blue));
        cDialog.setNegativeButton(activity.getString(R.string.js_cancel), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every setting field is cleared, so the command's only meaningful content is the
                // JS_UACT_CANCEL action.
                js.work_mode = 0x0;
                js.work_min = 0x0;
                js.work_sec = 0x0;
                js.wave_fire = 0x0;
                js.barbecue_fire = 0x0;
                js.hot_fan_temp = 0x0;
                js.food_weight = 0x0;
                js.work_sub_mode = 0x0;
                js.action = JsWaveOven.JS_UACT_CANCEL;
                // The command is sent before the dialog closes, and it uses the handle the caller
                // passed in.
                CLib.ClJsWaveSetting(handle, js);
                cDialog.dismiss();
            }
        });
        // This button sends nothing to the device; it only closes the dialog.
        cDialog.setPositiveButton(activity.getString(R.string.common_cancle), new OnClickListener() {

            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    /**
     * Builds nine items, "00" through "08", which are the hour choices used by showTSTimeDialog.
     */
    public static StringWheelAdapter getTSHourAdapter() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            hours.add(String.format("%02d", i));
        }
        return new StringWheelAdapter(hours, 0);
    }

    /**
     * Builds two items, "00" and "30". Their indices 0 and 1 are turned back into minutes by
     * multiplying by 30.
     */
    public static StringWheelAdapter getTSMinAdapter() {
        ArrayList<String> mins = new ArrayList<String>();
        mins.add(String.format("%02d", 0));
        mins.add(String.format("%02d", 30));
        return new StringWheelAdapter(mins, 0);
    }

    /**
     * Builds 24 items, "00" through "23", so each index equals its hour.
     */
    public static StringWheelAdapter getHourAdapter() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        return new StringWheelAdapter(hours, 0);
    }

    /**
     * Builds 60 items, "01" through "60", so each index is one less than its value.
     */
    public static StringWheelAdapter getMinAdapter() {
        ArrayList<String> mins = new ArrayList<String>();
        for (int i = 1; i <= 60; i++) {
            mins.add(String.format("%02d", i));
        }
        return new StringWheelAdapter(mins, 0);
    }

    /**
     * Builds 60 items, "00" through "59", so each index equals its minute.
     */
    public static StringWheelAdapter getMinAdapter1() {
        ArrayList<String> mins = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            mins.add(String.format("%02d", i));
        }
        return new StringWheelAdapter(mins, 0);
    }

    /**
     * Builds 60 items, "00" through "59", so each index equals its second.
     */
    public static StringWheelAdapter getSecAdapter() {
        ArrayList<String> secs = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            secs.add(String.format("%02d", i));
        }
        return new StringWheelAdapter(secs, 0);
    }

    /**
     * Builds five temperatures, padded to three digits, in ascending order. showReFengDialog
     * matches against these and parses them, so changing this list changes which values can be
     * stored.
     */
    public static StringWheelAdapter getRfDataAdapter() {
        ArrayList<String> temp = new ArrayList<String>();
        temp.add(String.format("%03d", 160));
        temp.add(String.format("%03d", 180));
        temp.add(String.format("%03d", 200));
        temp.add(String.format("%03d", 220));
        temp.add(String.format("%03d", 230));
        return new StringWheelAdapter(temp, 0);
    }
}
