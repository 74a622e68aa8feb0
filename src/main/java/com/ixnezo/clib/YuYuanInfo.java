/*
 * Bundles four mutable device records (state, water history, a password record and a reminder)
 * into one object whose public fields callers read and write directly. getDefaultVlue is the only
 * place that allocates the nested records, filling each with fixed values. toString then walks the
 * state and password records to build a log dump. The class also defines a private set of integer
 * status codes and exposes them publicly only as an ordered list, once as a shared constant array
 * and once as a freshly built copy.
 */
package com.ixnezo.clib;

public class YuYuanInfo {
	/**
	 * Each of these four is null after the bare constructor; only the factory below allocates
	 * them.
	 */
	public YuYuanStat state;
	public YuYuanWaterHistory histroy;
	public YuYuanPwd pwd;
	public YuYuanRemind remind;

	
	/**
	 * The codes fall into small values 1 to 7 and 10, and five-digit values in the 10xxx, 20xxx
	 * and 21xxx ranges. Outside this class they are reachable only through their position in
	 * ERROR_DATA or getTestError.
	 */
	private static final int SYS_ON_WATCHDOG_W = 1;
	private static final int SYS_ON_WATCHDOG_I = 2;
	private static final int SYS_RESET = 3;
	private static final int SYS_LOW_VOLTAGE = 4;
	private static final int SYS_RST_PIN_TRIGGER = 5;
	private static final int SYS_UNKNOWN_REASON = 6;
	private static final int SYS_ON = 7;
	private static final int RTC_AUTO = 10;
	private static final int LOAD_PARAMETER_ERROR = 20400;
	private static final int RECORD_OVERFLOW = 21300;
	private static final int FAULT_PUMP_1 = 20500;
	private static final int FAULT_PUMP_2 = 20501;
	private static final int FAULT_PUMP_3 = 20502;
	private static final int FAULT_PUMP = 10600;
	private static final int WATER_IN_TIMEOUT = 10601;
	private static final int WATER_POSITION = 20602;
	private static final int CLEAN_VALVE = 20606;

	private static final int EEPROM_ERROR = 21401;
	private static final int RTC_ERROR = 21402;
	private static final int FUN_VALVE = 20601;
	private static final int FUN_VALVE_ACTUATOR = 20700;
	private static final int NANO_FUN_VALVE_0 = 21411;
	private static final int NANO_FUN_VALVE_1 = 21412;
	private static final int NANO_FUN_VALVE_2 = 21413;
	private static final int NANO_FUN_VALVE_3 = 20201;
	private static final int MICRO_FUN_VALVE_0 = 21421;
	private static final int MICRO_FUN_VALVE_1 = 21422;
	private static final int MICRO_FUN_VALVE_2 = 21423;
	private static final int MICRO_FUN_VALVE_3 = 20203;
	private static final int WIFI_TEST_NO_REPLY = 21400;
	private static final int LOW_POSITION = 10900;
	
	
	public static final String sharedPreferencesName = "yuyuan";
	public static final String promptKey = "prompt";
	/**
	 * Holds 31 entries, so every private code appears exactly once. SYS_ON (7) comes first, then 1
	 * through 6, then the rest. The array reference is final but its elements are not, so a caller
	 * that writes into it changes the list for every other reader.
	 */
	public static final int[] ERROR_DATA = new int[] { SYS_ON, SYS_ON_WATCHDOG_W, SYS_ON_WATCHDOG_I,
			SYS_RESET, SYS_LOW_VOLTAGE, SYS_RST_PIN_TRIGGER,
			SYS_UNKNOWN_REASON, RTC_AUTO, LOAD_PARAMETER_ERROR,
			RECORD_OVERFLOW, FAULT_PUMP_1, FAULT_PUMP_2,
			FAULT_PUMP_3, FAULT_PUMP, WATER_IN_TIMEOUT, WATER_POSITION ,CLEAN_VALVE, EEPROM_ERROR,
			RTC_ERROR, FUN_VALVE, FUN_VALVE_ACTUATOR,
			NANO_FUN_VALVE_0, NANO_FUN_VALVE_1,
			NANO_FUN_VALVE_2, NANO_FUN_VALVE_3,
			MICRO_FUN_VALVE_0, MICRO_FUN_VALVE_1,
			MICRO_FUN_VALVE_2, MICRO_FUN_VALVE_3,
			WIFI_TEST_NO_REPLY,LOW_POSITION };

	
	/**
	 * Builds a new 31-element array with the same codes in the same order as ERROR_DATA. Each call
	 * allocates anew, so callers may modify the result without touching the shared constant.
	 */
	public static int[] getTestError() {
		return new int[] { SYS_ON, SYS_ON_WATCHDOG_W, SYS_ON_WATCHDOG_I,
				SYS_RESET, SYS_LOW_VOLTAGE, SYS_RST_PIN_TRIGGER,
				SYS_UNKNOWN_REASON, RTC_AUTO, LOAD_PARAMETER_ERROR,
				RECORD_OVERFLOW, FAULT_PUMP_1, FAULT_PUMP_2,
				FAULT_PUMP_3, FAULT_PUMP, WATER_IN_TIMEOUT, WATER_POSITION ,CLEAN_VALVE, EEPROM_ERROR,
				RTC_ERROR, FUN_VALVE, FUN_VALVE_ACTUATOR,
				NANO_FUN_VALVE_0, NANO_FUN_VALVE_1,
				NANO_FUN_VALVE_2, NANO_FUN_VALVE_3,
				MICRO_FUN_VALVE_0, MICRO_FUN_VALVE_1,
				MICRO_FUN_VALVE_2, MICRO_FUN_VALVE_3,
				WIFI_TEST_NO_REPLY,LOW_POSITION };
	}

	
	/**
	 * toString dereferences state and pwd, so an instance made with the bare constructor throws
	 * NullPointerException there. Instances from this factory have every nested record allocated.
	 */
	public static YuYuanInfo getDefaultVlue() {
		YuYuanInfo yyInfo = new YuYuanInfo();
		yyInfo.state = new YuYuanStat();
		yyInfo.histroy = new YuYuanWaterHistory();
		yyInfo.pwd = new YuYuanPwd();
		yyInfo.remind = new YuYuanRemind();
		
		yyInfo.state.WORK_STAT = 0;
		// WATER_LEVEL is the only state int given a non-zero value (1). All others are set to 0,
		// which matches Java's default. CONFIG is never assigned and stays null.
		yyInfo.state.WATER_LEVEL = 1;
		yyInfo.state.WATER_BOX = 0;
		yyInfo.state.WATER_USED_IMPULSE = 0;
		yyInfo.state.INLET_TIMEOUT = 0;
		yyInfo.state.IMPULSE_COUNT = 0;
		yyInfo.state.IMPULSE_PERIOD = 0;
		yyInfo.state.MCDELAY=0;
		yyInfo.state.NM_VALVE_DELAY=0;
		yyInfo.state.FUNC_VALVE_TIMEOUT=0;
		yyInfo.state.SPEED1=0;
		yyInfo.state.SPEED2=0;
		yyInfo.state.SPEED3=0;
		yyInfo.state.LOOP_ONOFF=0;
		yyInfo.state.LOOPD=0;
		yyInfo.state.LOOPH=0;
		yyInfo.state.LOOPM=0;
		yyInfo.state.LOOPT=0;
		yyInfo.state.MCCLEAN_D=0;
		yyInfo.state.MCCLEAN_H=0;
		yyInfo.state.MCCLEAN_M=0;
		yyInfo.state.MCCLEAN_RT=0;
		yyInfo.state.MCCLEAN_DT=0;
		yyInfo.state.NMCLEAN_D=0;
		yyInfo.state.NMCLEAN_H=0;
		yyInfo.state.NMCLEAN_M=0;
		yyInfo.state.NMCLEAN_RT=0;
		yyInfo.state.NMCLEAN_DT=0;
		
		// Fixed length 2, zero-filled by Java; holding more entries needs a new array.
		yyInfo.state.ERROR_INFO = new int[2];
		
		
		yyInfo.histroy.valid = 0;
		// The clock reading in milliseconds is divided down to whole seconds and narrowed to int.
		// For example, 1700000000123 ms becomes 1700000000.
		yyInfo.histroy.last_write_time = (int) (System.currentTimeMillis() / 1000);
		// count is set to 20 to match the 20 entries placed in data, which hold 1 through 20.
		// Nothing enforces that count and data.length stay equal.
		yyInfo.histroy.count = 20;
		yyInfo.histroy.data = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };

		// The password, history and reminder records all start with valid set to 0.
		yyInfo.pwd.valid = 0;
		yyInfo.pwd.pwd_len = 2;
		yyInfo.pwd.pwd = "";
		
		yyInfo.remind.valid = 0;
		yyInfo.remind.onoff = 0;
		// Uses the same seconds conversion as last_write_time but a separate clock read, so the
		// two values can differ by one second.
		yyInfo.remind.remind_time = (int) (System.currentTimeMillis() / 1000);
		return yyInfo;
	}

	/**
	 * Output is a banner line, then one "name = value" line per state int in declaration order,
	 * then the three password fields, then a closing banner. History, reminder, ERROR_INFO and
	 * CONFIG are not printed.
	 */
	@Override
	public String toString() {
		StringBuffer dataString = new StringBuffer();
		dataString.append("#####################################");
		dataString.append("\nstate.WORK_STAT = " + state.WORK_STAT);
		dataString.append("\nstate.WATER_LEVEL = " + state.WATER_LEVEL);
		dataString.append("\nstate.WATER_BOX = " + state.WATER_BOX);
		dataString.append("\nstate.WATER_USED_IMPULSE = " + state.WATER_USED_IMPULSE);
		dataString.append("\nstate.INLET_TIMEOUT = " + state.INLET_TIMEOUT);
		dataString.append("\nstate.IMPULSE_COUNT = " + state.IMPULSE_COUNT);
		dataString.append("\nstate.IMPULSE_PERIOD = " + state.IMPULSE_PERIOD);
		dataString.append("\nstate.MCDELAY = " + state.MCDELAY);
		dataString.append("\nstate.NM_VALVE_DELAY = " + state.NM_VALVE_DELAY);
		dataString.append("\nstate.FUNC_VALVE_TIMEOUT = " + state.FUNC_VALVE_TIMEOUT);
		dataString.append("\nstate.SPEED1 = " + state.SPEED1);
		dataString.append("\nstate.SPEED2 = " + state.SPEED2);
		dataString.append("\nstate.SPEED3 = " + state.SPEED3);
		dataString.append("\nstate.LOOP_ONOFF = " + state.LOOP_ONOFF);
		dataString.append("\nstate.LOOPD = " + state.LOOPD);
		dataString.append("\nstate.LOOPH = " + state.LOOPH);
		dataString.append("\nstate.LOOPM = " + state.LOOPM);
		dataString.append("\nstate.LOOPT = " + state.LOOPT);
		dataString.append("\nstate.MCCLEAN_D = " + state.MCCLEAN_D);
		dataString.append("\nstate.MCCLEAN_H = " + state.MCCLEAN_H);
		dataString.append("\nstate.MCCLEAN_M = " + state.MCCLEAN_M);
		dataString.append("\nstate.MCCLEAN_RT = " + state.MCCLEAN_RT);
		dataString.append("\nstate.MCCLEAN_DT = " + state.MCCLEAN_DT);
		dataString.append("\nstate.NMCLEAN_D = " + state.NMCLEAN_D);
		dataString.append("\nstate.NMCLEAN_H = " + state.NMCLEAN_H);
		dataString.append("\nstate.NMCLEAN_M = " + state.NMCLEAN_M);
		dataString.append("\nstate.NMCLEAN_RT = " + state.NMCLEAN_RT);
		dataString.append("\nstate.NMCLEAN_DT = " + state.NMCLEAN_DT);
		
		dataString.append("\npwd.valid = " + pwd.valid);
		dataString.append("\npwd.pwd_len = " + pwd.pwd_len);
		dataString.append("\npwd.pwd = " + pwd.pwd);

		dataString.append("\n#####################################");
		return dataString.toString();
	}

}
