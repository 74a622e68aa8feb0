/*
 * Formats dates and durations for display: weekday names in the app's current locale, and second
 * counts as localized hour, minute and second text.
 */
package com.ixnezo.utils;

import android.content.Context;

import com.galmevo.airplug.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

	/** 今天之后第 day 天的星期名，按当前语言 */
	public static String getWeekDay(Context context, int day) {
		Calendar c = Calendar.getInstance();
		// day may be negative, and adding to DAY_OF_YEAR rolls over into the next or previous
		// year.
		c.add(Calendar.DAY_OF_YEAR, day);
		Locale locale = context.getResources().getConfiguration().locale;
		return new SimpleDateFormat("EEEE", locale).format(c.getTime());
	}

	/** 时长文字，如 1小时5分20秒；为 0 的高位单位省略 */
	public static String durationFormatSecond(Context context, int seconds) {
		int h = seconds / 3600;
		int m = seconds % 3600 / 60;
		int s = seconds % 60;
		StringBuilder sb = new StringBuilder();
		if (h > 0)
			sb.append(h).append(context.getString(R.string.timeformat_hour));
		// Minutes are kept whenever hours are shown, so 3605 seconds reads as 1 hour 0 minutes 5
		// seconds, 65 as 1 minute 5 seconds, and 5 as just 5 seconds.
		if (h > 0 || m > 0)
			sb.append(m).append(context.getString(R.string.timeformat_minute));
		sb.append(s).append(context.getString(R.string.timeformat_second));
		return sb.toString();
	}
}
