/* 替身：已绑定手机页面，另一功能的整页，本项目没有它的代码。 */
package com.galmevo.airplug;

public class BindPhoneTabActivity extends StubPageActivity {
}
