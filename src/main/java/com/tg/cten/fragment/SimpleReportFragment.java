/*
 * Shows a paged, pull-to-refresh list of daily-report entries for one project and opens the notice
 * detail screen for a tapped row. The request and the detail launch both use the 37001 type code.
 * viewDidLoad sets up an empty list and adapter, loads page 1 in the background and then registers
 * the refresh and load-more listeners. initData decides whether showList, refreshView or initView
 * runs on the UI thread, and each of them finishes through onLoad. projId must be set before the
 * view loads.
 */
package com.tg.cten.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.activity.NoticeDetailActivity_;
import com.tg.cten.adapter.NoticetListAdapter;
import com.tg.cten.bean.Notice;
import com.tg.cten.request.NoticeListRequest;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.BaseFragment;
import com.tg.cten.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 日常报页面
 *
 */
@EFragment(R.layout.fragment_notic)
public class SimpleReportFragment extends BaseFragment{

	@ViewById(R.id.notice_list)
	XListView mListview;
	
	private NoticeListRequest mRequest;
	
	private NoticetListAdapter mAdapter;
	
	private List<Notice> mList;
	
	private String projId;

	/**
	 * This is the 1-based page currently requested; it is shared by the listeners, the background
	 * fetch and the UI-thread callbacks.
	 */
	private int currentPage=1;
	
	public String getProjId() {
		return projId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}
	
	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initData();
		initEvent();
		
	}

	@Override
	public void initBoot() {
		mRequest=new NoticeListRequest();
		currentPage=1;
		// mList is the adapter's backing list, so every later change to it is followed by
		// notifyDataSetChanged.
		mList=new ArrayList<Notice>();
		mListview.setPullLoadEnable(true);
		mAdapter=new NoticetListAdapter(getActivity(), mList);
		mListview.setAdapter(mAdapter);
	}

	@ItemClick(R.id.notice_list)
	void itemClick(int position) {
		// Rows are offset by one from mList, so tapping row 1 opens the entry at index 0.
		Notice notice= mList.get(position-1);
		Intent intent = new Intent(getActivity(), NoticeDetailActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", "37001");
		bundle.putSerializable("notice", notice);
		bundle.putString("projId", projId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
	@UiThread
	@Override
	public void initView() {
		// A failed load adds no page, so the next load-more asks for the same page again.
		if(currentPage>1){
			currentPage--;
		}
		mAdapter.notifyDataSetChanged();
		onLoad();
	}
	@IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
	@UiThread
	public void showList(List<Notice> newList) {
		try{
			mList.addAll(newList);
			mAdapter.notifyDataSetChanged();
			onLoad();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void onLoad(){
		mListview.stopRefresh();
		mListview.stopLoadMore();
		mListview.setRefreshTime("刚刚");
	}
	@IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
	@UiThread
	public void refreshView() {
		if(currentPage>1){
			currentPage--;
		}
		ToastProgressBar.showToast(getActivity(), "没有更多了");
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Background
	@Override
	public void initData()  {
		// The request runs on a background thread and carries the current page as a string, for
		// example "2" on the first load-more.
		String backInfo=mRequest.getNoticeInfo("15", currentPage+"", projId,"37001");
		try {
			JSONObject jsonObject=new JSONObject(backInfo);
			String status=jsonObject.getString("status");
			// Only status "1" is treated as success. Any other status, and any exception from
			// parsing, goes through initView.
			if("1".equals(status)){
				String ssString=jsonObject.getString("artileList");
				Gson gson=new Gson();
				List<Notice> newList= gson.fromJson(ssString, new TypeToken<List<Notice>>() {}.getType());
				if(newList.size()==0){
					refreshView();
				}else{
					showList(newList);
				}
			}else{
				initView();
			}
		} catch (Exception e) {
			e.printStackTrace();
			initView();
		}
	}

	@Override
	public void initEvent() {
		mListview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// A refresh clears the rows and restarts from page 1, so the next reply replaces
				// the old contents.
				currentPage=1;
				mList.clear();
				mAdapter.notifyDataSetChanged();
				initData();
			}
			
			@Override
			public void onLoadMore() {
				// The page advances before the fetch; it is rolled back if the reply is empty or
				// fails.
				currentPage=currentPage+1;
				initData();
			}
		});
	}
	
	
}
