/*
 * Drives the course tab of a signed-in home page under Robolectric. courses() opens the tab and
 * waits for its first five rows, course() reads a row's data, and pullDown() fakes the drag that
 * refreshes an XListView, which NoticeTest also uses. One test plays a course video for a faked
 * span of time, then checks that the time the portal records, and later the list, has grown by
 * that span. The other test pages past the last course.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.VideoView;

import com.tg.cten.activity.CourseLearningActivity_;
import com.tg.cten.bean.LearningData;
import com.tg.cten.request.LearnDataRequest;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
	@Rule
	public Portal portal = new Portal();

	/**
	 * Tab 2 is this user's course tab. Idling the main looper lets the tab switch and page
	 * creation finish before the page is looked up. Five rows means seven adapter entries, since
	 * rows() leaves out the header and footer.
	 */
	private static ListView courses() throws Exception {
		FragmentActivity home = HomePageTest.open("zhanglin", "zl123456");
		HomePageTest.tabs(home).getChildAt(2).performClick();
		shadowOf(home.getMainLooper()).idle();
		ListView list = (ListView) Portal.page(home, 2).findViewById(R.id.cl_list);
		Portal.waitFor(() -> NoticeTest.rows(list) == 5);
		return list;
	}

	/**
	 * Adapter positions count the list header, so row 1 is the first course.
	 */
	private static LearningData course(ListView list, int row) {
		return (LearningData) list.getAdapter().getItem(row);
	}

	/** A finger pulls the list down from the given height and lets go. */
	static void pullDown(ListView list, float fromY) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		// All three events share one timestamp, and the 390-pixel drop is the pull the list
		// answers with a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, fromY + 390, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, fromY + 390, 0));
	}

	@Test
	public void aCourseIsStudiedAndItsTimeRecorded() throws Exception {
		ListView list = courses();
		assertEquals("研修导学", course(list, 1).getName());
		assertEquals("60", course(list, 1).getStudyTime());
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		ActivityController<CourseLearningActivity_> controller = Robolectric
				.buildActivity(CourseLearningActivity_.class, intent).setup();
		Activity activity = controller.get();
		assertEquals("研修导学", NoticeTest.text(activity, R.id.main_title));
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_view));
		assertEquals("http://learn.portal.example/video/c1.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Advancing the clock 90 seconds while the video plays takes the course's time from 60 to
		// 150, so the value stored is the old time plus the seconds watched. Tearing the activity
		// down is what sends it.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
		controller.pause().stop().destroy();
		Portal.waitFor(() -> new LearnDataRequest().getLearningData("1", "201", "1001").contains("\"studyTime\":\"150\""));
		// The list keeps its old data until a pull from its top reloads it.
		pullDown(list, 10);
		Portal.waitFor(() -> NoticeTest.rows(list) == 5 && "150".equals(course(list, 1).getStudyTime()));
	}

	@Test
	public void anEmptyPageSaysThereIsNoMore() throws Exception {
		ListView list = courses();
		// The first footer tap loads a second page with two more courses (5 to 7 rows). The next
		// tap finds an empty page, which only toasts and adds nothing.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Portal.waitFor(() -> NoticeTest.rows(list) == 7);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		assertEquals(7, NoticeTest.rows(list));
	}
}
