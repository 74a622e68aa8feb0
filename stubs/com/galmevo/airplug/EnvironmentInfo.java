/* 替身：天气/环境信息页面（设备列表的天气栏用），本项目没有它的代码。 */
package com.galmevo.airplug;

public class EnvironmentInfo extends StubPageActivity {
}
