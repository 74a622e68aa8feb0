/*
 * Describes a matched remote code and renders it as a localized one-line summary of power, mode,
 * temperature and fan speed, with the parts joined by two spaces.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.galmevo.airplug.R;

/**
 * @ClassName AirPlugMatchCodeInfo
 * @Desc 匹配码返回信息
 *
 */
public class AirPlugMatchCodeInfo {
    /**
     * temp is stored as an offset from 16, and getCodeInfoString adds this back, so a temp of 8
     * shows as 24.
     */
    public final static int JUST_TEMP = 16;

    public int c_id;
    public int mode;
    public int temp;
    public int fan;
    public int fan_dir;
    public boolean is_on;
    public int key;

    public String getCodeInfoString(Context context) {
        int justTemp = temp + JUST_TEMP;
        StringBuffer sbuffer = new StringBuffer();
        String space = "  ";
        // Only auto, cooling and heating turn the temperature on; dehumidify and fan mode leave it
        // out.
        boolean tempEnable = false; //很多情况下不需要显示温度。

        if (is_on) {
            sbuffer.append(context.getString(R.string.plug_power_on)).append(space);
        }
        else{
            sbuffer.append(context.getString(R.string.v3_board_power_down)).append(space);
        }

        int res = 0;
        // 0 自动，1 制冷，2 除湿，3 送风，4 制热
        switch (mode) {
            case 0:
                tempEnable = true;
                res = R.string.eq_air_btn_auto;
                break;
            case 1:
                tempEnable = true;
                res = R.string.eq_air_btn_cold;
                break;
            case 4:
                tempEnable = true;
                res = R.string.eq_air_btn_hot;
                break;
            case 2:
                res = R.string.eq_air_btn_hum;
                break;
            case 3:
                res = R.string.eq_air_btn_wind;
                break;
            // An unknown mode shows the auto label but, unlike case 0, does not enable the
            // temperature.
            default:
                res = R.string.eq_air_btn_auto;
                break;
        }

        sbuffer.append(context.getString(res)).append(space);

        if (tempEnable) {
            // One-digit values from 0 to 9 get two extra spaces. For example, justTemp 5 ends up
            // with four spaces before the 5.
            if ((justTemp < 10) && (justTemp >= 0)) {
                sbuffer.append(space);
            }
            sbuffer.append(justTemp).append(context.getString(R.string.temp_unit_centi)).append(space);
        }

        // 0 自动，1 高，2 中，3 低
        switch (fan) {
            case 0:
                res = R.string.appli_fan_gear_center_auto;
                break;
            case 1:
                res = R.string.appli_fan_gear_center_hi;
                break;
            case 2:
                res = R.string.appli_fan_gear_center_mid;
                break;
            case 3:
                res = R.string.appli_fan_gear_center_low;
                break;
            // Unknown fan values show the auto label.
            default:
                res = R.string.appli_fan_gear_center_auto;
                break;
        }
        sbuffer.append(context.getString(res));

        return sbuffer.toString();
    }
}
