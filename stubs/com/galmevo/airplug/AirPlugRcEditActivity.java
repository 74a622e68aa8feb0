/* 替身：空调插座的遥控器编辑页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class AirPlugRcEditActivity extends StubPageActivity {
}
