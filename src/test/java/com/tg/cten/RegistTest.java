/*
 * Drives RegistActivity against the portal rule. A fresh name registers, and the same name and
 * password then sign in through LoginActivity to MainActivity. A taken name is refused by the
 * portal, while an empty field or mismatched passwords are refused by the form without any stored
 * user.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tg.cten.activity.LoginActivity_;
import com.tg.cten.activity.MainActivity_;
import com.tg.cten.activity.RegistActivity_;
import com.tg.cten.tools.Const;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {
	/**
	 * Each test gets a fresh portal store, so the users registered here do not exist in other
	 * tests.
	 */
	@Rule
	public Portal portal = new Portal();

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the form (email and phone left empty) and taps regist_btn. */
	private static Activity register(String name, String nickname, String password, String again) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// they are typed into.
		Activity activity = Robolectric.buildActivity(RegistActivity_.class).setup().get();
		type(activity, R.id.username_edt, name);
		type(activity, R.id.name_edt, nickname);
		type(activity, R.id.password_edt, password);
		type(activity, R.id.password1_edt, again);
		activity.findViewById(R.id.regist_btn).performClick();
		return activity;
	}

	@Test
	public void aNewUserRegistersAndSignsIn() throws Exception {
		// The space in the name and the "&" and "+" in the password only reach the portal intact
		// if the app URL-encodes the query. Unencoded, "+" would decode to a space and "&" would
		// cut the password short.
		Activity activity = register("zhao liu", "赵老师", "zl&2026 +1", "zl&2026 +1");
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		// Robolectric only records the started intent, so the test checks its target and then
		// builds LoginActivity itself.
		activity.findViewById(R.id.toLogin_tv).performClick();
		assertEquals(LoginActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		type(login, R.id.username_edt, "zhao liu");
		type(login, R.id.password_edt, "zl&2026 +1");
		login.findViewById(R.id.login_btn).performClick();
		// Signing in runs in the background, so the test waits until LoginActivity has started its
		// next activity.
		Portal.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity_.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("赵老师", Const.userInfo.getNickname());
		// A wrong password for the new user gives status "0", so registration stored the exact
		// password.
		assertEquals("0", Portal.login("zhao liu", "zl").getString("status"));
	}

	@Test
	public void takenNamesAndIncompleteFormsAreRefused() throws Exception {
		// This relies on "wangfang" already being a user in stubs/portal.json, for which the
		// portal answers "用户名已存在".
		register("wangfang", "芳", "x", "x");
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

		// An empty nickname is refused by the form itself, so its toast is already there and no
		// waitFor is needed.
		register("newcomer", "", "pw", "pw");
		assertEquals("请填写完整注册信息！", ShadowToast.getTextOfLatestToast());
		register("newcomer", "新人", "pw", "pw2");
		assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
		// Gives any request that was wrongly sent time to land. The two status "0" sign-ins then
		// show that neither refused form created "newcomer".
		Thread.sleep(200);
		assertEquals("0", Portal.login("newcomer", "pw").getString("status"));
		assertEquals("0", Portal.login("newcomer", "pw2").getString("status"));
	}
}
