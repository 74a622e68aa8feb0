/* 替身：射频设备选择页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf;

import com.galmevo.airplug.StubPageActivity;

public class RFSelectActivity extends StubPageActivity {
}
