/* 替身：射频门锁控制页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf.lock;

import com.galmevo.airplug.StubPageActivity;

public class DoorLockTabActivity extends StubPageActivity {
}
