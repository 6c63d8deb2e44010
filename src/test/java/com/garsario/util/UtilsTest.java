/*
 * Exercises Utils' device and environment queries by setting Robolectric shadows of the
 * connectivity, telephony, account and permission services, then reading the results back through
 * Utils. Several tests change shadow state between two Utils calls and expect different answers,
 * so Utils must read the services on every call. The uid test temporarily flips the global
 * JoyConstants.is_exists_sdCard flag and writes a file at DEVICE_KEY_PATH. It undoes both in a
 * finally block so that other tests see the original state.
 */
package com.garsario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.garsario.JoyConstants;
import com.garsario.platform.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared by the SIM and operator tests, which set its shadow. Robolectric builds a fresh
	 * application for each test, so these settings do not carry over between tests.
	 */
	private final TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

	@Test
	public void networkIsAvailableOnlyWhenConnected() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default active network counts as connected, so this holds before the test
		// changes anything.
		assertTrue(Utils.IsNetworkAvailable(app));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utils.IsNetworkAvailable(app));
		// A null active network info, meaning no network at all, must also give false rather than
		// throw.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Utils.IsNetworkAvailable(app));
	}

	@Test
	public void operatorsOfTheMainland() {
		String[] operators = { "46000", "46001", "46003", "31026" };
		// Each entry is the type getSPType should return for the operator at the same index, with
		// -1 for an operator it does not recognise. inMainland is expected to be true exactly when
		// the type is 0 or more, so "31026" gives -1 and false.
		int[] types = { 0, 1, 2, -1 };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(phone).setSimOperator(operators[i]);
			assertEquals(types[i], Utils.getSPType(app));
			assertEquals(types[i] >= 0, Utils.inMainland(app));
		}
	}

	@Test
	public void simCardStates() {
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(phone).setSimSerialNumber("8986");
		shadowOf(phone).setSimOperator("46000");
		shadowOf(phone).setSimOperatorName("CMCC");
		shadowOf(phone).setSimCountryIso("cn");
		shadowOf(phone).setNetworkOperator("46000");
		shadowOf(phone).setNetworkOperatorName("China Mobile");
		shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertTrue(Utils.hasSIMCard(app));
		// The fields are joined by '@' in this order: state text, serial, operator code, operator
		// name, country, network operator, network operator name and network type. The last field
		// is the numeric value of NETWORK_TYPE_LTE.
		assertEquals("良好@8986@46000@CMCC@cn@46000@China Mobile@13", Utils.readSIMCard(app));

		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		shadowOf(phone).setSimSerialNumber(null);
		shadowOf(phone).setSimOperator("");
		assertFalse(Utils.hasSIMCard(app));
		// With the card absent, a null serial and an empty operator code, the first three fields
		// become fixed placeholder texts instead of the raw values.
		assertTrue(Utils.readSIMCard(app).startsWith("无卡@无法取得SIM卡号@无法取得供货商代码@"));

		// With no device id set, the result is an empty string, not null.
		assertEquals("", Utils.getIMEI(app));
		shadowOf(phone).setDeviceId("860000000000001");
		assertEquals("860000000000001", Utils.getIMEI(app));
	}

	@Test
	public void emailNeedsTheAccountsPermission() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@mail.example", "com.google"));
		shadowOf(app).grantPermissions("android.permission.GET_ACCOUNTS");
		// Each account name is followed by ';', including the last one. Once the permission is
		// denied, the list is empty.
		assertEquals("player@mail.example;", Utils.getEmail(app));
		shadowOf(app).denyPermissions("android.permission.GET_ACCOUNTS");
		assertEquals("", Utils.getEmail(app));
	}

	@Test
	public void saveDirUidAndAppId() throws Exception {
		File fixed = new File(app.getCacheDir(), "save");
		// When the flag is true, the given path comes back with a trailing '/' and the directory
		// is created. When it is false, the path is ignored and the app's files directory is
		// returned.
		assertEquals(fixed.getPath() + "/", Utils.getSaveDir(app, fixed.getPath(), true));
		assertTrue(fixed.isDirectory());
		assertEquals("/data/data/com.garsario/files/", Utils.getSaveDir(app, fixed.getPath(), false));

		// 不再支持全局可写配置的平台上也能读取
		app.getApplicationInfo().targetSdkVersion = 24;
		assertEquals("", Utils.getUid(app));
		app.getSharedPreferences(Utils.JOY_SHARE_PERFERENCE, Context.MODE_PRIVATE).edit().putString("userId", "pref-user").commit();
		// Saved so that the finally block can restore the global flag even if an assertion fails.
		boolean sdCard = JoyConstants.is_exists_sdCard;
		try {
			JoyConstants.is_exists_sdCard = true;
			assertEquals("pref-user", Utils.getUid(app));
			// Once the sd card is flagged as present, a userId in the key file wins over the one
			// in shared preferences.
			FileUtils.writeFile(new ByteArrayInputStream("userId=key-user".getBytes()), JoyConstants.DEVICE_KEY_PATH);
			assertEquals("key-user", Utils.getUid(app));
		} finally {
			JoyConstants.is_exists_sdCard = sdCard;
			new File(JoyConstants.DEVICE_KEY_PATH).delete();
		}

		assertEquals("2001", Utils.getAppId(app));
	}

	@Test
	public void basicInfoFallsBackWhenPhoneOrChannelFileFail() {
		// Returns no telephony service and no asset manager, so combineBasicInfo has to fill every
		// field from its fallbacks.
		Context broken = new ContextWrapper(app) {
			@Override
			public Object getSystemService(String name) {
				return Context.TELEPHONY_SERVICE.equals(name) ? null : super.getSystemService(name);
			}

			@Override
			public AssetManager getAssets() {
				return null;
			}
		};
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		Utils.combineBasicInfo(broken, "u1", params);
		Map<String, String> info = new HashMap<String, String>();
		for (BasicNameValuePair pair : params)
			info.put(pair.getName(), pair.getValue());
		// The fallbacks are "0000" for the operator, "00000000" for the IMEI and "-1" for the
		// channel and promoter ids when the channel file cannot be read.
		assertEquals("0000", info.get("operator"));
		assertEquals("u1", info.get("uid"));
		assertEquals("00000000", info.get("IMEI"));
		assertEquals("35", info.get("androidVersion"));
		assertEquals("-1", info.get("channelId"));
		assertEquals("-1", info.get("promoterId"));
	}
}
