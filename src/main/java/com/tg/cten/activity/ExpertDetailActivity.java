/*
 * Lists the topics of one board, fifteen per page, and opens ExpertResearchActivity_ for a tapped
 * topic. initBoot reads type, projId, item and the title from the intent and binds mList to the
 * adapter. initData then fetches the page given by currentPage on a background thread, parses it,
 * and hands the result to showList or refreshView on the UI thread. Pull-down resets to page 1 and
 * clears mList before fetching, while pull-up advances currentPage and appends. Both paths end in
 * onLoad, which closes whichever header or footer spinner is open.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.adapter.ExpertDetailAdapter;
import com.tg.cten.bean.ExpertDetail;
import com.tg.cten.request.ExpertDetailRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.BaseActivity;
import com.tg.cten.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版块的主题列表，由专家研讨和论坛打开
 */
@EActivity(R.layout.activity_expert_detail)
public class ExpertDetailActivity extends BaseActivity {

	@ViewById(R.id.main_title)
	TextView mTitleTv;
	@ViewById(R.id.expert_detail_listview)
	XListView mListView;

	private ExpertDetailRequest mRequest;
	private ExpertDetailAdapter mAdapter;
	private List<ExpertDetail> mList;
	private String type;
	private String projId;
	/**
	 * 专家研讨为 0，论坛为 1
	 */
	private int item;
	/**
	 * This is the 1-based page number sent with each request, and onRefresh puts it back to 1.
	 */
	private int currentPage = 1;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initData();
		initEvent();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		mRequest = new ExpertDetailRequest();
		mList = new ArrayList<ExpertDetail>();
		Bundle bundle = getIntent().getExtras();
		type = bundle.getString("type");
		projId = bundle.getString("projId");
		item = bundle.getInt("item");
		mTitleTv.setText(bundle.getString("title"));
		mListView.setPullLoadEnable(true);
		mAdapter = new ExpertDetailAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	@Click(R.id.back_img)
	void onClick(View v) {
		finish();
	}

	@ItemClick(R.id.expert_detail_listview)
	void itemClick(int position) {
		// Position 1 maps to mList index 0, because of the list's header row.
		Intent intent = new Intent(this, ExpertResearchActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putString("projId", projId);
		bundle.putString("type", type);
		bundle.putSerializable("expert", mList.get(position - 1));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void initView() {
	}

	/**
	 * This appends rather than replaces, so a fresh first page depends on onRefresh having cleared
	 * mList beforehand.
	 */
	@UiThread
	public void showList(List<ExpertDetail> newList) {
		mList.addAll(newList);
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	@UiThread
	public void refreshView() {
		ToastProgressBar.showToast(this, "没有更多了");
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	/**
	 * Calling both stop methods does no harm, since XListView ignores the one whose load is not
	 * running.
	 */
	public void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Background
	@Override
	public void initData() {
		String backInfo = mRequest.getExpertDetailInfo(type, "15", Const.userInfo.getId(), Const.roleType,
				item + "", currentPage + "", projId);
		try {
			// The reply must be an object whose "c" member holds "content". That value is read as
			// text and parsed by Gson as a list of topics.
			JSONObject jsonObject = new JSONObject(backInfo).getJSONObject("c");
			List<ExpertDetail> newList = new Gson().fromJson(jsonObject.getString("content"),
					new TypeToken<List<ExpertDetail>>() {
					}.getType());
			// An empty page is taken as the end of the list, so only the "no more" toast is shown
			// and no rows are added.
			if (newList.size() == 0) {
				refreshView();
			} else {
				showList(newList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initEvent() {
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				currentPage = 1;
				// Clearing here, before the background fetch starts, keeps page 1 from being
				// appended after the old rows.
				mList.clear();
				initData();
			}

			@Override
			public void onLoadMore() {
				currentPage++;
				initData();
			}
		});
	}

}
