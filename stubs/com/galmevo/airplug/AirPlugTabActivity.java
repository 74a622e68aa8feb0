/* 替身：空调插座的控制面板。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class AirPlugTabActivity extends StubPageActivity {
}
