/*
 * Checks, without the Portal rule or any sign-in, that the app's launcher entry resolves to the
 * generated login activity. It then checks that this screen shows name and password fields and a
 * visible sign-in button.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherActivityShowsTheSignInScreen() throws Exception {
		// Limiting the intent to the app's package means only its own launcher activity can
		// resolve.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.tg.cten");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		assertEquals("com.tg.cten.activity.LoginActivity_", info.activityInfo.name);

		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		assertTrue(activity.findViewById(R.id.username_edt) instanceof EditText);
		assertTrue(activity.findViewById(R.id.password_edt) instanceof EditText);
		View login = activity.findViewById(R.id.login_btn);
		assertTrue(login instanceof Button);
		assertEquals(View.VISIBLE, login.getVisibility());
	}
}
