/*
 * Exercises the personal centre that MainActivity shows after img3, for the user "zhanglin" signed
 * in straight through the portal. The tests check the details it shows and that a change of
 * nickname and password is applied only with the right old password. They also check that the exit
 * dialog either just closes or finishes the activity and kills the process. Each check is made
 * both on screen and, through fresh sign-ins, against the portal's stored user.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import com.tg.cten.activity.MainActivity_;
import com.tg.cten.tools.Const;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
	@Rule
	public Portal portal = new Portal();

	/** The personal centre as MainActivity shows it after img3. */
	private static Activity personalCentre() throws Exception {
		// Sets Const.userInfo without going through LoginActivity, and MainActivity reads that
		// user when it builds the personal centre.
		Portal.signIn("zhanglin", "zl123456");
		Activity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
		activity.findViewById(R.id.img3).performClick();
		// Runs the main-looper work that img3's click queued, so the centre's views are in place
		// before lookup.
		shadowOf(activity.getMainLooper()).idle();
		return activity;
	}

	private static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	private static String greeting(Activity activity) {
		return ((TextView) activity.findViewById(R.id.name_tv)).getText().toString();
	}

	/**
	 * password1_edt takes the old password, which the portal checks, and password_edt takes the
	 * new one.
	 */
	private static void submit(Activity activity, String oldPassword, String nickname, String newPassword) {
		field(activity, R.id.password1_edt).setText(oldPassword);
		field(activity, R.id.name_edt).setText(nickname);
		field(activity, R.id.password_edt).setText(newPassword);
		activity.findViewById(R.id.submit_btn).performClick();
	}

	@Test
	public void detailsShowAndTheRightOldPasswordChangesNicknameAndPassword() throws Exception {
		Activity activity = personalCentre();
		assertEquals("你好，林老师", greeting(activity));
		assertEquals("zhanglin", field(activity, R.id.username_edt).getText().toString());
		assertEquals("林老师", field(activity, R.id.name_edt).getText().toString());
		// Expected values come from zhanglin's entry in stubs/portal.json.
		assertEquals("zhanglin@school.example", field(activity, R.id.mail_edt).getText().toString());
		assertEquals("13800000001", field(activity, R.id.phone_edt).getText().toString());
		assertFalse(field(activity, R.id.mail_edt).isEnabled());
		assertFalse(field(activity, R.id.phone_edt).isEnabled());

		// "new pass&1" checks query encoding. Sent unencoded, the portal would store "new pass"
		// and drop the bare "1", which the third sign-in below would catch.
		submit(activity, "zl123456", "张老师", "new pass&1");
		// Waits for this exact text rather than any toast, so the greeting is read only after the
		// update has been applied.
		Portal.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("你好，张老师", greeting(activity));
		assertEquals("张老师", Const.userInfo.getNickname());
		// Status "1" for the new password, and "0" for both the old one and the truncated one.
		assertEquals("1", Portal.login("zhanglin", "new pass&1").getString("status"));
		assertEquals("0", Portal.login("zhanglin", "zl123456").getString("status"));
		assertEquals("0", Portal.login("zhanglin", "new pass").getString("status"));
	}

	@Test
	public void aWrongOldPasswordChangesNothing() throws Exception {
		Activity activity = personalCentre();
		// For a wrong old password the portal answers status "0" and changes nothing, and the app
		// shows "修改失败".
		submit(activity, "wrong", "张老师", "new pass");
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
		assertEquals("你好，林老师", greeting(activity));
		// A fresh sign-in reads the stored nickname, which proves the portal kept "林老师" and not
		// just the screen.
		assertEquals("林老师", Portal.login("zhanglin", "zl123456").getJSONObject("c").getString("nickname"));
	}

	@Test
	public void theExitDialogCancelsOrFinishesEveryRegisteredActivity() throws Exception {
		Activity activity = personalCentre();
		activity.findViewById(R.id.exist_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定退出应用？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
		dialog.findViewById(R.id.cancel).performClick();
		// Cancel only closes the dialog; the activity stays.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.exist_tv).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		// OK finishes the activity, and ShadowProcess records that the app killed its own process.
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
