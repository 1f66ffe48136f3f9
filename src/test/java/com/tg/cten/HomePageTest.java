/*
 * Signs in, opens project 201's home page, then checks its tab strip, its learning-status page and
 * how pages behave as the pager moves. open() is the way the other test classes reach a signed-in
 * home page, and tabs() is how they click a tab. Portal.page() gives a page's view by position, or
 * null once the pager has dropped it. The tests compare what the two test accounts see. They also
 * make sure that answers landing on pages the pager has already destroyed do no harm.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.cten.activity.HomePageActivity_;
import com.tg.cten.tools.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	@Rule
	public Portal portal = new Portal();

	/** Opens project 201's home page as the given user, once its tabs are there. */
	static FragmentActivity open(String username, String password) throws Exception {
		// Signing in comes first, so the activity starts with a user. The wait ends once at least
		// one tab view exists.
		Portal.signIn(username, password);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity_.class)
				.putExtra("projectId", "201").putExtra("projectName", "2026年小学语文骨干教师研修");
		FragmentActivity activity = Robolectric.buildActivity(HomePageActivity_.class, intent).setup().get();
		Portal.waitFor(() -> tabs(activity).getChildCount() > 0);
		return activity;
	}

	static ViewGroup tabs(FragmentActivity activity) {
		// The tabs view wraps a single layout whose children are the tab views, in pager order.
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
	}

	private static List<String> tabTitles(FragmentActivity activity) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs(activity).getChildCount(); i++) {
			titles.add(((TextView) tabs(activity).getChildAt(i)).getText().toString());
		}
		return titles;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theHomePageShowsTheProjectsTabsAndMyLearningStatus() throws Exception {
		FragmentActivity activity = open("zhanglin", "zl123456");
		assertEquals("2026年小学语文骨干教师研修", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		// This account's role type is "1" and it gets seven tabs; the other account gets four.
		assertEquals("1", Const.roleType);
		assertEquals(Arrays.asList("学习状况", "公告", "课程学习", "专家在线研讨", "简报", "论坛", "拓展资源"), tabTitles(activity));

		ListView list = (ListView) Portal.page(activity, 0).findViewById(R.id.learning_status_list);
		TextView total = (TextView) activity.findViewById(R.id.total_score);
		// The total score is read from the activity only after the three status rows are in, each
		// with its own fields.
		Portal.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("85分 系统数据更新已停止", total.getText().toString());
		View briefing = list.getAdapter().getView(0, null, list);
		assertEquals("学科\n简报", text(briefing, R.id.tv_title));
		assertEquals("评论3", text(briefing, R.id.tv1));
		assertEquals("满分20", text(briefing, R.id.total1));
		// The middle row fills a second count into tv2, which is made visible for it.
		View city = list.getAdapter().getView(1, null, list);
		assertEquals("被评论2", text(city, R.id.tv1));
		assertEquals("评论5", text(city, R.id.tv2));
		assertEquals(View.VISIBLE, city.findViewById(R.id.tv2).getVisibility());
		View expert = list.getAdapter().getView(2, null, list);
		assertEquals("主题2", text(expert, R.id.tv1));
		assertEquals("回复1", text(expert, R.id.tv2));
		assertEquals("满分30", text(expert, R.id.total1));

		// Tapping tab 4 moves the pager there and gives only that tab the highlight colour.
		tabs(activity).getChildAt(4).performClick();
		assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(Color.parseColor("#45c01a"), ((TextView) tabs(activity).getChildAt(4)).getCurrentTextColor());
		assertTrue(((TextView) tabs(activity).getChildAt(0)).getCurrentTextColor() != Color.parseColor("#45c01a"));
		activity.findViewById(R.id.back_img).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTotalNotYetGradedShowsThatItIsBeingCounted() throws Exception {
		FragmentActivity activity = open("wangfang", "wf123456");
		// This account's total has no grade yet, so a waiting message replaces the score. Here the
		// total is looked up within page 0.
		assertEquals(Arrays.asList("学习状况", "公告", "专家在线研讨", "论坛"), tabTitles(activity));
		TextView total = (TextView) Portal.page(activity, 0).findViewById(R.id.total_score);
		Portal.waitFor(() -> total.getText().length() > 0);
		assertEquals("学习成绩正在统计", total.getText().toString());
	}

	@Test
	public void answersThatArriveAfterTheirTabsAreGoneAreDroppedAndATabReloadsOnReturn() throws Exception {
		FragmentActivity activity = open("zhanglin", "zl123456");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Each move makes the pages beside the new one and destroys the others before any answer is in.
		for (int page : new int[] {3, 6, 0, 5}) {
			pager.setCurrentItem(page, false);
		}
		// After the last move, to page 5, only pages 4 to 6 remain, so page 0 has no view while
		// its load is still running.
		assertNull(Portal.page(activity, 0));
		ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
		// Draining the background executor and then the main looper delivers every answer to pages
		// that are gone. The test goes on only if none of those deliveries fails.
		Portal.waitFor(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
		shadowOf(activity.getMainLooper()).idle();

		// Going back to page 0 creates it anew, and it must fetch its rows again rather than rely
		// on the dropped answer.
		pager.setCurrentItem(0, false);
		ListView list = (ListView) Portal.page(activity, 0).findViewById(R.id.learning_status_list);
		Portal.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("85分 系统数据更新已停止", ((TextView) activity.findViewById(R.id.total_score)).getText().toString());
	}
}
