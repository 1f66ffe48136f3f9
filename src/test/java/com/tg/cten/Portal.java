/*
 * A JUnit rule that, around each test, loads the portal data file into a new PortalStandIn and
 * starts it on a loopback port. It then routes the JVM's HTTP traffic through it via the proxy
 * properties and clears the static sign-in state in Const. Its static helpers are used inside a
 * test: login and signIn call LoginRequest directly, waitFor pumps the Robolectric main looper
 * until asynchronous work has landed, and page fetches a pager fragment's view.
 */
package com.tg.cten;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.tg.cten.bean.User;
import com.tg.cten.request.LoginRequest;
import com.tg.cten.tools.Const;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import portal.PortalStandIn;

/**
 * Test helper: runs the portal stand-in on a free port for one test, with the JVM's proxy
 * settings pointing the app at it, and waits for the app's background work.
 */
public class Portal extends ExternalResource {
	/**
	 * Set by before() and used by after() and down(), so those two must only run once before() has
	 * succeeded.
	 */
	private PortalStandIn standIn;

	@Override
	protected void before() throws Throwable {
		// The data file is reread for every test, so registrations and password changes made in
		// one test never reach the next.
		standIn = new PortalStandIn(
				new InputStreamReader(new FileInputStream("stubs/portal.json"), StandardCharsets.UTF_8));
		System.setProperty("http.proxyHost", "127.0.0.1");
		// start(0) binds a free port and returns it. The proxy property can only name that port
		// after the server has started.
		System.setProperty("http.proxyPort", String.valueOf(standIn.start(0)));
		// Const is static and outlives a test in the same JVM, so a user signed in by an earlier
		// test is dropped here.
		Const.userInfo = null;
		Const.roleType = null;
	}

	@Override
	protected void after() {
		// Cleared so that tests run later without this rule do not send requests to a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		standIn.stop();
	}

	/** The portal goes away: each later request fails as on a lost connection. */
	public void down() {
		standIn.stop();
	}

	/** The portal's answer to a sign-in, as LoginActivity reads it. */
	public static JSONObject login(String username, String password) throws Exception {
		return new JSONObject(new LoginRequest().getLoginInfo("s", "1", username, password));
	}

	/** Signs in as LoginActivity does: the portal's user becomes Const.userInfo. */
	public static void signIn(String username, String password) throws Exception {
		// The user object sits under "c". A refused sign-in has no "c", so getString throws a
		// JSONException and the test fails here.
		Const.userInfo = new Gson().fromJson(login(username, password).getString("c"), User.class);
	}

	/** Runs the main looper until the condition holds, while background calls finish. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 seconds. Each round lets background threads run,
		// then runs the callbacks they posted to the main thread, such as toasts or activity
		// starts.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop so that running out of rounds fails with "timed out".
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The view of a HomePageActivity page, found by FragmentPagerAdapter's tag. */
	public static View page(FragmentActivity activity, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id, a
		// colon and the position. A page not yet created gives a null fragment and so a
		// NullPointerException.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}
}
