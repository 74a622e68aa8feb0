/* 替身：配置后编辑设备信息页面（gotoEditInfo 无人调用），本项目没有它的代码。 */
package com.galmevo.airplug;

public class SmartSocketEditInfoActivity extends StubPageActivity {
}
