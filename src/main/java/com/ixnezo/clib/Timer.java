/*
 * Holds one timer's settings, along with static time helpers built on Calendar and
 * SimpleDateFormat. getZone gives the local hour offset from GMT. setDefault fills a new-timer
 * form's text views with a numbered name, the current time, a no-repeat label and a 00:30
 * duration. The getTime overloads convert between epoch seconds and formatted strings. One
 * overload labels times from today or yesterday in the current month.
 */
package com.ixnezo.clib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.galmevo.airplug.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Timer {
	public int id;
	public int sort;
	public int last;
	public int location_time;
	public boolean enable;
	public boolean is_once;
	public int hour;
	public int minute;
	public int week;
	public String name;

	public static int getZone() {
		Calendar cal = Calendar.getInstance();
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET); // 获得时区和GMT-0时间差
		int dstOffset = cal.get(Calendar.DST_OFFSET); // 获得夏令时时差
		// The zone and DST offsets are in milliseconds, and integer division truncates. A +5:30
		// zone (19,800,000 ms) gives 5, and -3:30 gives -3.
		return (zoneOffset + dstOffset) / (1000 * 3600); // 从时间差中获取小时数
	}

	public static void setDefault(Context cont, TextView timer_name,
			TextView start_time, TextView last, TextView repeat, int num) {
		final java.util.Calendar c = java.util.Calendar.getInstance();
		int curHours = c.get(java.util.Calendar.HOUR_OF_DAY);
		int curMinutes = c.get(java.util.Calendar.MINUTE);
		timer_name.setText(new StringBuilder(cont
				.getString(R.string.timer_name)).append(num).toString());
		// Hours and minutes are not zero-padded, so 9:05 shows as "9:5".
		start_time.setText(new StringBuilder().append(curHours).append(":")
				.append(curMinutes).toString());
		repeat.setText(cont.getString(R.string.timer_week_no_day));
		last.setText("00:30");
	}

	/**
	 * 获取时间：本月内的今天显示‘今天 xx:xx’，昨天显示‘昨天 xx:xx’，其余按formate格式化
	 * 
	 * @param time 时间，单位秒
	 * @param formate 时间日期格式
	 * 
	 * @return String
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTime(int time, String formate, Context cont) {
		// Formats the moment once with formate, then swaps in a relative label only when the year
		// and month match the current ones.
		SimpleDateFormat sdf = new SimpleDateFormat(formate); // 时间日期类型模板
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM"); // 判断当月可以设置为当前月份
		SimpleDateFormat sdf3 = new SimpleDateFormat("dd"); // 判断当天可以设置为当前日
		SimpleDateFormat sdf4 = new SimpleDateFormat("HH:mm"); 
		Calendar calendar = Calendar.getInstance(); // 当前系统时间
		// time is widened to long before multiplying, so large second counts can't overflow int
		// arithmetic.
		Long m_time = (long) time * 1000; // 传递过来的时间，单位秒
		int n_day = calendar.get(Calendar.DAY_OF_MONTH); // 当前系统时间的日
		String date_ym = sdf2.format(new Date(m_time)); // 传递过来的时间（y-m）
		String n_date_ym = sdf2.format(calendar.getTime()); // 当前系统的年月
		String n_time = sdf4.format(m_time);
		int date_d = Integer.parseInt(sdf3.format(new Date(m_time))); // 传递过来时间中的日，转int便于比较
		String date = sdf.format(new Date(m_time)); // 默认返回传递过来的时间，并格式化
		// 以下是判断最近时间，直接替换date，无需再次执行格式化
		if (date_ym.equals(n_date_ym)) { // 判断年月是否一致
			if (n_day == date_d) { // 是同一天
				date = cont.getString(R.string.v3_electric_today)+" "+n_time; // 今天+时分
			} else if (n_day == (date_d + 1)) { // 是前一天
				date = cont.getString(R.string.v3_electric_yesday)+" "+n_time; // 昨天+时分
			}
		} 

		return date;
	}
	/**
	 * 按formate解析时间字符串，返回时间戳（秒），解析失败返回0
	 *
	 * @param time_str 时间字符串
	 * @param formate 时间日期格式
	 * @return int
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getTime(String time_str, String formate) {
		// 0 doubles as the failure result. So a string that parses to the epoch itself can't be
		// told apart from a parse failure.
		int time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(formate); // 时间日期类型模板
		try {
			
			Date d = sdf.parse(time_str);
			// Milliseconds become whole seconds, narrowed to int.
			time = (int)(d.getTime()/1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * 获取单纯格式化的时间
	 *
	 * @param time 时间，单位秒
	 * @param formate 时间日期格式
	 * @return 格式化后的时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTime(int time, String formate) {
		SimpleDateFormat sdf = new SimpleDateFormat(formate); // 时间日期类型模板
		Long m_time = (long) time * 1000; // 传递过来的时间，单位秒
		return sdf.format(new Date(m_time));
	}
}
