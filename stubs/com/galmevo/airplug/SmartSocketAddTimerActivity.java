/* 替身：插座定时添加页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class SmartSocketAddTimerActivity extends StubPageActivity {
}
