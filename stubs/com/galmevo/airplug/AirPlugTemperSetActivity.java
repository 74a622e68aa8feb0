/* 替身：空调插座的温度曲线设置页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class AirPlugTemperSetActivity extends StubPageActivity {
}
