/* 替身：空调插座的遥控器配对页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class AirPlugRcMatchActivity extends StubPageActivity {
}
