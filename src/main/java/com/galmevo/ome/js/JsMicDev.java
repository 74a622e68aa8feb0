/*
 * Describes the microwave device to the device list: its title, icon and colors, the page opened
 * for control or after setup, and a status line built from the JsWaveOven data held in the
 * DevInfo. When the base class gives no span, getDevDescTextAndColor joins getDevDescText and
 * getDevDescColor into one colored span. Power switching is reported as unsupported.
 */
package com.galmevo.ome.js;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.SystemInfo;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.eplug.EplugModInfoActivity;
import com.galmevo.ome.js.mic.JsPageTabActivity;

import java.util.ArrayList;

public class JsMicDev extends WuDev {

	public JsMicDev(int[] mSubDevTypelist, ArrayList<String> mSubDevTypeHelplist) {
		super(mSubDevTypelist, mSubDevTypeHelplist);
	}

	public JsMicDev(int[] subDevTypelist, int[][] extTypelist,ArrayList<String> mSubDevTypeHelplist) {
		super(subDevTypelist, extTypelist, mSubDevTypeHelplist);
	}

	
	@Override
	public int getGroupTitleRid() {
		return R.string.slave_micwave_js;
	}

	@Override
	public int getDevIconRid() {
		return R.drawable.js_dev_icon;
	}

	@Override
	public int getUpgradeTipRid() {
		return R.string.v3_dev_upgrate_desc;
	}

	@Override
	public void gotoControlPage(BaseActivity curActivity, Bundle b) {
		Intent intent = new Intent();
		// The caller's bundle is forwarded as is to the tab page.
		intent.putExtras(b);
		intent.setClass(curActivity, JsPageTabActivity.class);
		curActivity.startActivity(intent);
	}

	@Override
	public void gotoSmartconfigNextPage(BaseActivity curActivity, Bundle b) {
		// Both keys are written into the caller's own bundle, so the caller sees them too; the
		// info page receives the tab page's class name and the device's display name.
		b.putString("class_name", JsPageTabActivity.class.getName());
		b.putString("slave_dev_name", curActivity.getString(R.string.slave_micwave_js));
		Intent intent = new Intent(curActivity, EplugModInfoActivity.class);
		intent.putExtras(b);
		curActivity.startActivity(intent);
	}

	@Override
	public boolean checkData(DevInfo dev) {
		// A device belongs to this type only when the base class finds sub-device info for it.
		if (getSubDevInfo(dev) != null)
			return true;
		else
			return false;
	}

	@Override
	public SpannableStringBuilder getDevDescTextAndColor(Context ctx,
			DevInfo dev) {
		SpannableStringBuilder buffer = super.getDevDescTextAndColor(ctx, dev);
		// The base result is used when present; otherwise one color span covers the whole text,
		// from index 0 to its length.
		if (buffer == null) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(getDevDescText(ctx, dev));
			int end = sBuffer.length();
			buffer = new SpannableStringBuilder(sBuffer);
			buffer.setSpan(
					new ForegroundColorSpan(getDevDescColor(ctx, dev)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return buffer;
	}
	
	@Override
	public int getDevDescColor(Context ctx, DevInfo dev) {
		int grayColor = ctx.getResources().getColor(R.color.read_gray);
		int redColor = ctx.getResources().getColor(R.color.air_plug_list_statu_warn);
		int yellowColor = ctx.getResources().getColor(R.color.yellow);
		int greenColor = ctx.getResources().getColor(R.color.green);

		// Red stays unless the network state is not -1 and last_err is 0 or above 14, so last_err
		// 5 keeps red. An online device with no JsWaveOven info also stays red, while an offline
		// one turns gray.
		int textColor = redColor;
		if (SystemInfo.getInstance().netState != -1 && dev != null
				&& (dev.last_err == 0 || dev.last_err > 14)) {
			JsWaveOven info = null;
			if (dev != null && dev.com_udp_info != null
					&& dev.com_udp_info.device_info != null)
				info = (JsWaveOven) dev.com_udp_info.device_info;
			if (dev.is_online) {
				if (info != null) {
					// The checks run in order: invalid data gives gray, pausing yellow, working
					// green, anything else gray. A pausing flag therefore wins over working.
					if (!info.is_data_valid) {
						textColor = grayColor;
					} else if (info.is_pausing) {
						textColor = yellowColor;
					} else if (info.is_working) {
						textColor = greenColor;
					} else {
						textColor = grayColor;
					}
				}
			} else {
				textColor = grayColor;
			}
		} 
		return textColor;
	}

	@Override
	public String getDevDescText(Context ctx, DevInfo dev) {
		JsWaveOven info = null;
		if (dev != null && dev.com_udp_info != null && dev.com_udp_info.device_info != null)
			info = (JsWaveOven)dev.com_udp_info.device_info;
		// This follows the same order as the color. An online device without info shows
		// sys_dev_state_offline and invalid data shows sys_dev_state_logining, then come pause,
		// working and waiting. Offline devices take the base class text.
		return dev.is_online ? (info == null ? ctx.getString(R.string.sys_dev_state_offline) : (!info.is_data_valid ? ctx
				.getString(R.string.sys_dev_state_logining) : (info.is_pausing ? ctx.getString(R.string.js_pause) : (info.is_working ? ctx.getString(R.string.js_working) : ctx.getString(R.string.js_waiting))))) : super.getDevDescText(ctx, dev);
	}

	@Override
	public boolean setPower(DevInfo dev, boolean onoff) {
		// power is not supported
		return false;
	}

	@Override
	public int getPowerStat(DevInfo dev) {
		return POWER_SWITCH_STAT_NA;
	}

	@Override
	public int getDevListTabColorRid() {
		return R.color.tab_color_tmc_yl;
	}

}
