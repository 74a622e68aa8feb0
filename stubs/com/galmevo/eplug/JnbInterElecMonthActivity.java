/* 替身：电量月统计页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.eplug;

import com.galmevo.airplug.StubPageActivity;

public class JnbInterElecMonthActivity extends StubPageActivity {
}
