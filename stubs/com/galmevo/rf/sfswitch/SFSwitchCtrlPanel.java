/* 替身：单路开关控制面板。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf.sfswitch;

import com.galmevo.airplug.StubPageActivity;

public class SFSwitchCtrlPanel extends StubPageActivity {
}
