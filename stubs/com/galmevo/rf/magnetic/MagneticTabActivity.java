/* 替身：射频门磁控制页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf.magnetic;

import com.galmevo.airplug.StubPageActivity;

public class MagneticTabActivity extends StubPageActivity {
}
