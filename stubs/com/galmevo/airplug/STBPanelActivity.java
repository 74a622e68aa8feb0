/* 替身：机顶盒遥控面板。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class STBPanelActivity extends StubPageActivity {
}
