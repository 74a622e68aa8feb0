/* 替身：按序列号添加设备（空调）页面，本项目没有它的代码。 */
package com.galmevo.airplug;

public class PhoneAddDeviceActivity extends StubPageActivity {
}
