/* 替身：分组设备列表，仅 Config.is_support_group 时使用（本应用为 false），本项目没有它的代码。 */
package com.galmevo.airplug;

public class WujiaListTabActivity extends StubPageActivity {
}
