/* 替身：射频网关控制面板。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf;

import com.galmevo.airplug.StubPageActivity;

public class RFGWDControlActivity extends StubPageActivity {
}
