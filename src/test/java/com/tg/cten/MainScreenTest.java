/*
 * Signs in and opens the main screen, then checks its list of the user's projects and that a
 * project opens its home page. It then uses the bottom bar to switch to the personal centre and
 * back, checking the title, the two bar icons and which page's views are present.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.cten.activity.HomePageActivity_;
import com.tg.cten.activity.MainActivity_;
import com.tg.cten.bean.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Rule
	public Portal portal = new Portal();

	/**
	 * Gives the resource id the icon's drawable was created from.
	 */
	private static int icon(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void myProjectsOpenTheirHomePageAndTheBarSwitchesToThePersonalCentre() throws Exception {
		Portal.signIn("zhanglin", "zl123456");
		Activity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.main_title);
		assertEquals("正在学习的项目", title.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.project_listview);
		Portal.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("2026年小学语文骨干教师研修", ((Project) list.getAdapter().getItem(0)).getProject().getName());

		// This list has no header, so position 1 is the second project. Its id and name travel to
		// the home page as extras.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals("202", intent.getStringExtra("projectId"));
		assertEquals("2026年初中数学教师信息技术应用研修", intent.getStringExtra("projectName"));

		activity.findViewById(R.id.img3).performClick();
		// Idling the main looper lets the page switch finish before the title and icons are read.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("个人中心", title.getText().toString());
		assertEquals(R.drawable.chat_icon1, icon(activity, R.id.img2));
		assertEquals(R.drawable.user_current, icon(activity, R.id.img3));
		// name_tv exists only on the personal-centre page, so whether it is found shows which page
		// is loaded.
		assertNotNull(activity.findViewById(R.id.name_tv));

		activity.findViewById(R.id.img2).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("正在学习的项目", title.getText().toString());
		assertEquals(R.drawable.chat_icon, icon(activity, R.id.img2));
		assertEquals(R.drawable.user_default, icon(activity, R.id.img3));
		assertNull(activity.findViewById(R.id.name_tv));
	}
}
