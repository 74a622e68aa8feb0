/* 替身：电控板控制页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.eplug;

import com.galmevo.airplug.StubPageActivity;

public class EPlugContralActivity extends StubPageActivity {
}
