/*
 * Drives the login screen directly. open() builds a fresh login activity, signIn() types a name
 * and password and taps the button, and checkbox() reports which drawable the remember-me image
 * shows. The tests check a good sign-in, a wrong password, and the remember-me choice carried from
 * one login screen to the next, reading the signed-in user from Const.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.tg.cten.activity.LoginActivity_;
import com.tg.cten.activity.MainActivity_;
import com.tg.cten.activity.RegistActivity_;
import com.tg.cten.tools.Const;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public Portal portal = new Portal();

	private Activity open() {
		return Robolectric.buildActivity(LoginActivity_.class).setup().get();
	}

	private void signIn(Activity activity, String name, String password) {
		((EditText) activity.findViewById(R.id.username_edt)).setText(name);
		((EditText) activity.findViewById(R.id.password_edt)).setText(password);
		activity.findViewById(R.id.login_btn).performClick();
	}

	private int checkbox(Activity activity) {
		ImageView img = (ImageView) activity.findViewById(R.id.remeberpwdimg);
		// Returns the resource id the image's drawable was built from, so a test can tell the
		// ticked and unticked images apart.
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void signInOpensTheMainScreenAndRegistrationIsOneTapAway() throws Exception {
		Activity activity = open();
		System.gc();
		signIn(activity, "zhanglin", "zl123456");
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog must be showing right after the tap, before the sign-in answer
		// arrives.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		Portal.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Sign-in also stores the returned user in Const.userInfo.
		assertEquals("1001", Const.userInfo.getId());
		assertEquals("林老师", Const.userInfo.getNickname());

		activity.findViewById(R.id.regist_tv).performClick();
		Intent regist = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegistActivity_.class.getName(), regist.getComponent().getClassName());
	}

	@Test
	public void wrongPasswordToastsAndStartsNothing() throws Exception {
		Activity activity = open();
		signIn(activity, "zhanglin", "wrong");
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登陆失败！", ShadowToast.getTextOfLatestToast());
		// A failed sign-in starts no activity and leaves Const.userInfo null.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(Const.userInfo);
	}

	@Test
	public void rememberMeKeepsNameAndPasswordForTheNextSignInScreen() throws Exception {
		Activity first = open();
		assertEquals(R.drawable.checkbox_unselect, checkbox(first));
		first.findViewById(R.id.remeberpwdimg).performClick();
		assertEquals(R.drawable.checkbox_selected, checkbox(first));
		signIn(first, "zhanglin", "zl123456");
		// Once the next screen has started, the sign-in, and with it the saving of the remembered
		// values, has finished.
		Portal.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

		// A new login screen must come up with the remembered name, the password and the ticked
		// box.
		Activity second = open();
		assertEquals("zhanglin", ((EditText) second.findViewById(R.id.username_edt)).getText().toString());
		assertEquals("zl123456", ((EditText) second.findViewById(R.id.password_edt)).getText().toString());
		assertEquals(R.drawable.checkbox_selected, checkbox(second));

		// Unticking and then signing in with the prefilled fields clears what was kept, so the
		// third screen starts empty and unticked.
		second.findViewById(R.id.remeberpwdimg).performClick();
		second.findViewById(R.id.login_btn).performClick();
		Portal.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);

		Activity third = open();
		assertEquals("", ((EditText) third.findViewById(R.id.username_edt)).getText().toString());
		assertEquals("", ((EditText) third.findViewById(R.id.password_edt)).getText().toString());
		assertEquals(R.drawable.checkbox_unselect, checkbox(third));
	}
}
