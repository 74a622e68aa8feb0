/* 替身：插座定时列表页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.airplug;

public class SmartSocketTimerListActivity extends StubPageActivity {

	protected boolean addClicked;

	// UIHelper.showPeriodTimerEditPage 告知是否选中了定时类型
	public void setAddClicked(boolean clicked) {
		addClicked = clicked;
	}
}
