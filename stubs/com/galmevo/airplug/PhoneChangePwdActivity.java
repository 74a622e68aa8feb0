/* 替身：修改设备密码页面（本应用的设置里不显示该行，本项目没有它的代码）。 */
package com.galmevo.airplug;

public class PhoneChangePwdActivity extends StubPageActivity {
}
