/*
 * Checks that UserManager logs saved devices in and keeps the phone-only fields when it takes the
 * device's snapshot. setUp starts the service, takes the shared manager and puts a main-looper
 * handler into CLib.ServiceHandler that records every message as "event/obj_handle"; tearDown
 * takes that handler out again. Each test adds users, idles the looper so the delayed answers
 * arrive, then looks the users up afresh and checks their fields and the recorded events.
 */
package com.ixnezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.galmevo.ome.js.AppTestUtil;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.clib.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Login of saved devices through UserManager and the service's snapshot replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
	/**
	 * Serial the tests expect to log in with 123456 and to be refused with 654321.
	 */
	private static final String KNOWN = "100000000101";
	private UserManager um;
	/** "event/obj_handle" of each event the service hands on to the page in front */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		AppTestUtil.startService();
		um = UserManager.sharedUserManager();
		// Returning true marks each message as handled, so it is only recorded here.
		CLib.ServiceHandler = new Handler(Looper.getMainLooper(), msg -> {
			events.add(msg.getData().getInt("event") + "/" + msg.getData().getInt("obj_handle"));
			return true;
		});
	}

	@After
	public void tearDown() {
		// The field is static; clearing it keeps later tests from posting into this test's list.
		CLib.ServiceHandler = null;
	}

	@Test
	public void knownDeviceLogsInAndItsSnapshotKeepsTheLocalFields() {
		// The third argument, 89, is the device type kept on the phone; it must come back as
		// local_devtype and as the master's sub_type.
		um.addUser(KNOWN, "123456", 89);
		UserInfo saved = um.findUserByName(KNOWN);
		saved.local_nickname = "Kitchen";	// as SQLiteHelper restores it
		AppTestUtil.idle(1000);

		UserInfo now = um.findUserByName(KNOWN);
		// The manager replaces the saved object with the one built after login, so the user is
		// looked up again rather than read from saved.
		assertNotSame(saved, now);
		assertEquals(saved.UserHandle, now.UserHandle);
		assertEquals("Kitchen", now.local_nickname);
		assertEquals(89, now.local_devtype);
		assertTrue(events.contains("3/" + now.UserHandle));
		DevInfo master = now.getMasterDeviceInfo();
		assertTrue(master.is_online);
		assertEquals(89, master.sub_type);
		assertEquals(0, master.last_err);
		assertTrue(((JsWaveOven) master.com_udp_info.device_info).is_waiting);
		assertEquals(1, um.getAllUserInfo().size());
	}

	@Test
	public void unknownSerialOrWrongPasswordGetsLoginError() {
		um.addUser("100000000999", "123456");
		um.addUser(KNOWN, "654321");
		AppTestUtil.idle(1000);

		UserInfo unknown = um.findUserByName("100000000999");
		UserInfo wrongPwd = um.findUserByName(KNOWN);
		assertTrue(events.contains("11/" + unknown.UserHandle));
		assertTrue(events.contains("11/" + wrongPwd.UserHandle));
		// 3 = wrong password: the pages show "wrong password" and the config page retries the default one
		assertEquals(3, wrongPwd.getMasterDeviceInfo().last_err);
		// Any login error other than wrong password is accepted for the serial that matches no
		// device.
		assertTrue(unknown.getMasterDeviceInfo().last_err != 0 && unknown.getMasterDeviceInfo().last_err != 3);
		assertFalse(wrongPwd.getMasterDeviceInfo().is_online);
		assertFalse(unknown.is_login);
	}
}
