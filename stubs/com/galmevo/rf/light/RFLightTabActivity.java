/* 替身：射频灯控制页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf.light;

import com.galmevo.airplug.StubPageActivity;

public class RFLightTabActivity extends StubPageActivity {
}
