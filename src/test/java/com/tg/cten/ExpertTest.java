/*
 * Exercises the expert question boards reached from the home page. boards() opens a tab and waits
 * for its board list, and codes() reads each board's code. topic() walks from the first board of
 * tab 3 into its single topic, checks the intent that carries it, and returns the opened comment
 * screen. replies() reads the user's reply count straight from the portal's learning data, so
 * tests can check that a reply reached the server and not only the screen. The tests cover posting
 * a reply, refusing a blank one, loading the next page of comments only once, and the boards each
 * role sees.
 */
package com.tg.cten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.cten.activity.ExpertDetailActivity_;
import com.tg.cten.activity.ExpertResearchActivity_;
import com.tg.cten.bean.Expert;
import com.tg.cten.bean.ExpertDetail;
import com.google.gson.Gson;
import com.tg.cten.request.LearningStatusRequest;
import com.tg.cten.request.ReplyRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpertTest {
	@Rule
	public Portal portal = new Portal();

	/** The board list of the home page's tab at that position, once loaded. */
	private static ListView boards(FragmentActivity home, int position) throws Exception {
		HomePageTest.tabs(home).getChildAt(position).performClick();
		// Idling the main looper lets the tab switch and page creation run before the page is
		// looked up.
		shadowOf(home.getMainLooper()).idle();
		ListView list = (ListView) Portal.page(home, position).findViewById(R.id.expert_listView);
		Portal.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/**
	 * Every adapter entry is cast to Expert, so this list has no header or footer. Any other entry
	 * would throw ClassCastException.
	 */
	private static List<String> codes(ListView list) {
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			codes.add(((Expert) list.getAdapter().getItem(i)).getCode());
		}
		return codes;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Activity topic() throws Exception {
		FragmentActivity home = HomePageTest.open("zhanglin", "zl123456");
		ListView boards = boards(home, 3);
		assertEquals(Arrays.asList("40002101006", "40002101009", "40002101014"), codes(boards));
		boards.performItemClick(null, 0, 0);
		Activity board = Robolectric.buildActivity(ExpertDetailActivity_.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("专家答疑", NoticeTest.text(board, R.id.main_title));
		ListView topics = (ListView) board.findViewById(R.id.expert_detail_listview);
		// The topic list is an XListView, so its one topic sits at adapter position 1, after the
		// header.
		Portal.waitFor(() -> NoticeTest.rows(topics) == 1);
		View row = topics.getAdapter().getView(1, null, topics);
		assertEquals("如何提高学生的阅读兴趣？", text(row, R.id.ep_title));
		assertEquals("王芳", text(row, R.id.authname_tv));
		assertEquals("回复2", text(row, R.id.reply_tv));

		// Opening the topic starts an activity typed "wd" with the topic's id. The board is closed
		// with its back button before that intent is used to build the comment screen.
		topics.performItemClick(null, 1, 1);
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals("wd", intent.getStringExtra("type"));
		assertEquals("t1", ((ExpertDetail) intent.getSerializableExtra("expert")).getId());
		board.findViewById(R.id.back_img).performClick();
		assertTrue(board.isFinishing());
		return Robolectric.buildActivity(ExpertResearchActivity_.class, intent).setup().get();
	}

	private static String replies() throws Exception {
		// Queries project 201, user 1001, role 1. Entry 2 of personDataList carries the count in
		// its "hf" field, as a string that starts at "1" in these tests.
		JSONObject reply = new JSONObject(new LearningStatusRequest().getLearningInfo("201", "1001", "1"));
		return reply.getJSONObject("c").getJSONArray("personDataList").getJSONObject(2).getString("hf");
	}

	@Test
	public void aTopicIsReadAndRepliedTo() throws Exception {
		Activity activity = topic();
		ListView comments = (ListView) activity.findViewById(R.id.comment_listview);
		// Four entries: the head at position 0, the two comments the head counts, and one trailing
		// entry.
		Portal.waitFor(() -> comments.getAdapter().getCount() == 4);
		View head = comments.getAdapter().getView(0, null, comments);
		assertEquals("如何提高学生的阅读兴趣？", text(head, R.id.research_title_tv));
		assertEquals("请各位专家谈谈激发阅读兴趣的方法。", text(head, R.id.research_content_tv));
		assertEquals("评论数：2", text(head, R.id.total_tv));
		View first = comments.getAdapter().getView(1, null, comments);
		assertEquals("张林", text(first, R.id.comment_name_tv));
		assertEquals("可以从学生喜欢的绘本入手。", text(first, R.id.comment_tv));
		assertEquals("1", replies());

		EditText reply = (EditText) activity.findViewById(R.id.reply_et);
		// The text mixes spaces and an ampersand, so it has to reach the server and come back
		// unchanged.
		reply.setText("我们班 用了 读书卡片&书签");
		activity.findViewById(R.id.commit_btn).performClick();
		// The list is looked up afresh on each check. The new reply lands at position 3, after the
		// two earlier comments, and the count on the server goes from 1 to 2.
		Portal.waitFor(() -> ((ListView) activity.findViewById(R.id.comment_listview)).getAdapter().getCount() == 5);
		ListView updated = (ListView) activity.findViewById(R.id.comment_listview);
		View mine = updated.getAdapter().getView(3, null, updated);
		assertEquals("我们班 用了 读书卡片&书签", text(mine, R.id.comment_tv));
		assertEquals("张林", text(mine, R.id.comment_name_tv));
		assertEquals("", reply.getText().toString());
		assertEquals("2", replies());
		activity.findViewById(R.id.back_img).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "h4000dp")
	public void comingToRestAtTheBottomTwiceLoadsTheNextPageOnce() throws Exception {
		// Adds 29 comments to topic t1 on top of its 2, giving the 31 that the intent's replyCount
		// states.
		for (int i = 1; i <= 29; i++) {
			new ReplyRequest().reply("201", "t1", "", "", "", "1001", "1", "wd", "评论" + i);
		}
		ExpertDetail expert = new Gson().fromJson("{\"id\":\"t1\",\"replyCount\":\"31\"}", ExpertDetail.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertResearchActivity_.class)
				.putExtra("expert", expert).putExtra("type", "wd").putExtra("projId", "201");
		Activity activity = Robolectric.buildActivity(ExpertResearchActivity_.class, intent).setup().get();
		ListView comments = (ListView) activity.findViewById(R.id.comment_listview);
		// On the 4000dp-tall screen every loaded entry fits. That is 17 entries (the head, 15
		// comments and one trailing entry) with the last one visible at 16, so the list already
		// rests at its bottom.
		Portal.waitFor(() -> comments.getAdapter().getCount() == 17 && comments.getLastVisiblePosition() == 16);
		AbsListView.OnScrollListener scroll = shadowOf(comments).getOnScrollListener();
		// Two idle scroll states in a row at the bottom must start only one page load.
		scroll.onScrollStateChanged(comments, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		scroll.onScrollStateChanged(comments, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
		// Waits for the page and for the background executor to drain, then idles the main looper
		// so that any second load would also have landed. 32 entries are the head, 30 comments and
		// the trailing entry. A second load would bring the 31st comment and make 33. Position 30
		// holds the thirtieth comment, which is the 28th of those added after the first two.
		Portal.waitFor(() -> comments.getAdapter().getCount() >= 32 && background.getActiveCount() == 0
				&& background.getQueue().isEmpty());
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(32, comments.getAdapter().getCount());
		assertEquals("评论28", text(comments.getAdapter().getView(30, null, comments), R.id.comment_tv));
	}

	@Test
	public void anEmptyReplyIsNotSent() throws Exception {
		Activity activity = topic();
		ListView comments = (ListView) activity.findViewById(R.id.comment_listview);
		Portal.waitFor(() -> comments.getAdapter().getCount() == 4);
		((EditText) activity.findViewById(R.id.reply_et)).setText("   ");
		activity.findViewById(R.id.commit_btn).performClick();
		assertEquals("回复不能为空！", ShadowToast.getTextOfLatestToast());
		// The pause leaves room for any send to reach the server before the unchanged count of 1
		// is read.
		Thread.sleep(200);
		assertEquals("1", replies());
	}

	@Test
	public void eachTabKeepsTheBoardsOfTheUsersRole() throws Exception {
		FragmentActivity home = HomePageTest.open("wangfang", "wf123456");
		// For the second account, tabs 2 and 3 each list their own three board codes, so the board
		// list is fetched per tab and not shared between tabs.
		assertEquals(Arrays.asList("40002301017", "40002301009", "40002301014"), codes(boards(home, 2)));
		assertEquals(Arrays.asList("40001301017", "40001301009", "40001301014"), codes(boards(home, 3)));
	}
}
