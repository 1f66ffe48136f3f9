/*
 * Covers the notice tab, a paged XListView on page 1 of the home page, and the notice article
 * screen. rows() counts XListView entries without header and footer, and text() reads a TextView;
 * the other test classes use both. article() opens the article screen and waits for its body. The
 * tests page through notices and reload them on return and on a pull. They also check that the
 * footer spinner stops when the portal is down, and that an article with no content shows a
 * fallback text.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tg.cten.activity.NoticeDetailActivity_;
import com.tg.cten.bean.Notice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	@Rule
	public Portal portal = new Portal();

	/** The rows of an XListView, less its header and footer. */
	static int rows(ListView list) {
		// An empty XListView thus gives 0, and adapter position n holds row n.
		return list.getAdapter().getCount() - 2;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Activity article(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(NoticeDetailActivity_.class, intent).setup().get();
		Portal.waitFor(() -> text(activity, R.id.notic_tv).length() > 0);
		return activity;
	}

	@Test
	public void noticesListByPageAndOpenAnArticle() throws Exception {
		FragmentActivity home = HomePageTest.open("zhanglin", "zl123456");
		ListView list = (ListView) Portal.page(home, 1).findViewById(R.id.notice_list);
		// The first page has 15 rows, newest first: position 1 holds the sixteenth notice.
		Portal.waitFor(() -> rows(list) == 15);
		assertEquals("第16期研修公告", ((Notice) list.getAdapter().getItem(1)).getCtitle());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2026-09-16", ((TextView) row.findViewById(R.id.time)).getText().toString());

		list.findViewById(R.id.xlistview_footer_content).performClick();
		// The second page has one notice, so it sits at position 16. The next tap finds nothing,
		// toasts, and leaves the count at 16 with the footer hint still shown.
		Portal.waitFor(() -> rows(list) == 16);
		assertEquals("第1期研修公告", ((Notice) list.getAdapter().getItem(16)).getCtitle());
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		assertEquals(16, rows(list));
		assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_footer_hint_textview).getVisibility());

		// Position 2 is the second notice, and its intent carries the type "37004".
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("37004", intent.getStringExtra("type"));
		Activity article = article(intent);
		assertEquals("第15期研修公告", text(article, R.id.main_title));
		assertEquals("　　\n\t　　第15期研修安排已发布，请按时完成学习任务。\n\t　　有问题请在论坛提出。", text(article, R.id.notic_tv));
		article.findViewById(R.id.back_img).performClick();
		assertTrue(article.isFinishing());
	}

	@Test
	public void noticesComeBackOnTheirFirstPageAndAPullFromALowerRowOnlyRefreshes() throws Exception {
		FragmentActivity home = HomePageTest.open("zhanglin", "zl123456");
		ListView list = (ListView) Portal.page(home, 1).findViewById(R.id.notice_list);
		Portal.waitFor(() -> rows(list) == 15);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Portal.waitFor(() -> rows(list) == 16);
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// Moving to page 5 destroys page 1, so coming back builds a new list that starts again
		// from the first page's 15 rows.
		pager.setCurrentItem(5, false);
		pager.setCurrentItem(1, false);
		ListView again = (ListView) Portal.page(home, 1).findViewById(R.id.notice_list);
		Portal.waitFor(() -> rows(again) == 15);
		assertEquals("第16期研修公告", ((Notice) again.getAdapter().getItem(1)).getCtitle());

		// The pull starts inside the fifth visible child rather than at the top. The rows clear at
		// once and come back as the first page, and no activity starts, so the touch was not taken
		// as a row click.
		CourseTest.pullDown(again, again.getChildAt(4).getTop() + 5);
		assertEquals(0, rows(again));
		Portal.waitFor(() -> rows(again) == 15);
		assertEquals("第16期研修公告", ((Notice) again.getAdapter().getItem(1)).getCtitle());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aPagedTabWhoseLoadFailsStopsItsSpinner() throws Exception {
		FragmentActivity home = HomePageTest.open("zhanglin", "zl123456");
		// The portal goes down only after the home page has loaded, so only the footer loads that
		// follow meet the failure.
		portal.down();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// 公告, 课程学习, 简报 and 拓展资源
		for (int page : new int[] {1, 2, 4, 6}) {
			pager.setCurrentItem(page, false);
			View tab = Portal.page(home, page);
			// The footer tap shows the spinner at once, and it must be hidden again after the load
			// fails.
			tab.findViewById(R.id.xlistview_footer_content).performClick();
			View spinner = tab.findViewById(R.id.xlistview_footer_progressbar);
			assertEquals(View.VISIBLE, spinner.getVisibility());
			Portal.waitFor(() -> spinner.getVisibility() == View.GONE);
		}
	}

	@Test
	public void anArticleWithNoContentSaysSo() throws Exception {
		// The notice carries only an id and a title, with no content field.
		Notice notice = new Gson().fromJson("{\"cid\":\"5018\",\"ctitle\":\"语文学科第二期简报\"}", Notice.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity_.class)
				.putExtra("notice", notice).putExtra("type", "37001").putExtra("projId", "201");
		assertEquals("暂时没有内容", text(article(intent), R.id.notic_tv));
	}
}
