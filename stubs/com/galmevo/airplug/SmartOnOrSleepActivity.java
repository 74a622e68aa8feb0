/* 替身：空调插座的智能入眠/唤醒页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class SmartOnOrSleepActivity extends StubPageActivity {
}
