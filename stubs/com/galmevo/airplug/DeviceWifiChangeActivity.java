/* 替身：修改设备 Wi-Fi 页面（其他设备族的功能，本项目没有它的代码）。 */
package com.galmevo.airplug;

public class DeviceWifiChangeActivity extends StubPageActivity {
}
