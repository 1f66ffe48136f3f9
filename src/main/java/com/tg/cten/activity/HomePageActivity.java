/*
 * Builds the tabbed home screen for one project: a tab strip over a ViewPager whose pages are
 * fragments chosen by the server's menu for the user's role. viewDidLoad reads projectId and
 * projectName from the Intent, then initData starts a background chain: getRoleType stores the
 * role in Const.roleType, and getTitleInfo fetches the menu with that role and passes it to
 * initFragment. initFragment fills mList with tab titles and fragments with pages, kept in step,
 * then posts initView to the UI thread to attach the adapter and style the tabs. The first tab
 * always holds the learning-status fragment, which is added ahead of the server's entries.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.adapter.MyPageAdapter;
import com.tg.cten.bean.MenuData;
import com.tg.cten.fragment.BBSFragment;
import com.tg.cten.fragment.BBSFragment_;
import com.tg.cten.fragment.CourseLearningFragment;
import com.tg.cten.fragment.CourseLearningFragment_;
import com.tg.cten.fragment.ExpandResourceFragment;
import com.tg.cten.fragment.ExpandResourceFragment_;
import com.tg.cten.fragment.ExpertResearchFragment;
import com.tg.cten.fragment.ExpertResearchFragment_;
import com.tg.cten.fragment.LearningStatusFragment;
import com.tg.cten.fragment.LearningStatusFragment_;
import com.tg.cten.fragment.NoticeFragment;
import com.tg.cten.fragment.NoticeFragment_;
import com.tg.cten.fragment.SimpleReportFragment;
import com.tg.cten.fragment.SimpleReportFragment_;
import com.tg.cten.request.MenuDataRequest;
import com.tg.cten.request.RoleTypeRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.view.BaseFragmentActivity;
import com.tg.cten.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_home_page)
public class HomePageActivity extends BaseFragmentActivity {


	@ViewById(R.id.main_title)
	TextView mTitle;
	@ViewById(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@ViewById(R.id.pager)
	ViewPager pager;
	
	private Intent intent;
	LearningStatusFragment learningStatusFragment;
	CourseLearningFragment courseLearningFragment;
	SimpleReportFragment simpleReportFragment;
	BBSFragment bbsFragment;
	ExpandResourceFragment expandResourceFragment;
	ExpertResearchFragment expertResearchFragment;
	NoticeFragment noticeFragment;
	/**
	 * Filled in step with mList in initFragment; both go to MyPageAdapter together, so entry i of
	 * mList titles fragment i.
	 */
	private List<Fragment> fragments;
	private List<MenuData> mList;
	
	/**
	 * Screen metrics used by setTabsValue to turn dp and sp sizes into pixels.
	 */
	private DisplayMetrics dm;
	private MenuDataRequest mRequest;
	private RoleTypeRequest mRoleTypeRequest;
	private String projectId;
	private String projectName;
	
	@Override
	@AfterViews
	public void viewDidLoad() {
		initBoot();
		initData();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		dm = getResources().getDisplayMetrics();
		mRequest = new MenuDataRequest();
		mRoleTypeRequest = new RoleTypeRequest();
		mList = new ArrayList<MenuData>();
		fragments = new ArrayList<Fragment>();
		intent = getIntent();
		// Extras must hold projectId and projectName; the title is shown at once, before any
		// network call.
		Bundle bun = intent.getExtras();
		projectId = bun.getString("projectId");
		projectName = bun.getString("projectName");
		mTitle.setText(projectName);
	}

	@UiThread
	@Override
	public void initView() {
		pager.setAdapter(new MyPageAdapter(getSupportFragmentManager(),
				mList, fragments));
		// ViewPager raises limits below 1 to 1, so one page on each side of the current one stays
		// loaded.
		pager.setOffscreenPageLimit(0);
		// Runs once, after initFragment has filled both lists, so the tab strip sees the final set
		// of pages.
		tabs.setViewPager(pager);
		setTabsValue();
	}

	@Override
	public void initData() {
		// Only starts the background chain; no tabs appear until getTitleInfo has finished.
		getRoleType();
	}
	
	@Background
	public void  getRoleType(){
		// Relies on Const.userInfo, which LoginActivity sets after a successful login.
		String backInfo = mRoleTypeRequest.getRoleTypeInfo(projectId, Const.userInfo.getId());
		try {
			JSONObject object = new JSONObject(backInfo);
			String jsonData = object.getString("roletype");
			// Const.roleType is shared across the app: getTitleInfo sends it here and
			// ExpertResearchActivity sends it with replies. The menu is fetched only after it is
			// stored; on a JSON error the chain stops and no tabs are built.
			Const.roleType = jsonData;
			getTitleInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	

	@Override
	public void initEvent() {

	}
	
	@Click(R.id.back_img)
	void onClick(View v){
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;

		default:
			break;
		}
	}

	@Background
	public void getTitleInfo(){
		String backInfo = mRequest.getMenuData(projectId, Const.roleType,Const.userInfo.getId());
		List<MenuData> psDatas;
		try {
			// A locally made entry is added first so that tab 0 lines up with
			// learningStatusFragment, which initFragment also adds first.
			MenuData menuData = new MenuData();
			Gson gson = new Gson();
			// The whole response is parsed as a JSON array of MenuData; any exception here or
			// inside initFragment, such as a malformed or null list, is printed and leaves the
			// pager without an adapter.
			psDatas = gson.fromJson(backInfo, new TypeToken<List<MenuData>>(){
			}.getType());
			menuData.setName("学习状况");
			mList.add(menuData);
			initFragment(psDatas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void initFragment(List<MenuData> psDatas){
			// All seven fragments are created and given the project id up front; only those named
			// in the menu are added to fragments.
			learningStatusFragment = new LearningStatusFragment_();
			learningStatusFragment.setProjectId(projectId);
			courseLearningFragment = new CourseLearningFragment_();
			courseLearningFragment.setProjId(projectId);
			simpleReportFragment = new SimpleReportFragment_();
			simpleReportFragment.setProjId(projectId);
			bbsFragment = new BBSFragment_();
			bbsFragment.setProjId(projectId);
			expandResourceFragment = new ExpandResourceFragment_();
			expandResourceFragment.setProjId(projectId);
			expertResearchFragment = new ExpertResearchFragment_();
			expertResearchFragment.setProjId(projectId);
			noticeFragment = new NoticeFragment_();
			noticeFragment.setProjId(projectId);
			fragments.add(learningStatusFragment);
			
			// Names are matched exactly against six fixed titles, in the server's order; unknown
			// names add to neither list, keeping both aligned, and a repeated name adds the same
			// fragment instance again.
			for (MenuData menuData : psDatas) {
				if("公告".equals(menuData.getName())){
					mList.add(menuData);
					if(noticeFragment == null){
						noticeFragment = new NoticeFragment_();
						noticeFragment.setProjId(projectId);
					}
					fragments.add(noticeFragment);
				}
				else if("课程学习".equals(menuData.getName())){
					mList.add(menuData);
					if(courseLearningFragment == null){
						courseLearningFragment = new CourseLearningFragment_();
						courseLearningFragment.setProjId(projectId);
					}
					fragments.add(courseLearningFragment);
				}
				else if("专家在线研讨".equals(menuData.getName())){
					mList.add(menuData);
					if(expertResearchFragment == null){
						expertResearchFragment = new ExpertResearchFragment_();
						expertResearchFragment.setProjId(projectId);
					}
					fragments.add(expertResearchFragment);
				}
				else if("简报".equals(menuData.getName())){
					mList.add(menuData);
					if(simpleReportFragment == null){
						simpleReportFragment = new SimpleReportFragment_();
						simpleReportFragment.setProjId(projectId);
					}
					fragments.add(simpleReportFragment);
				}else if("论坛".equals(menuData.getName())){
					mList.add(menuData);
					if(bbsFragment == null){
						bbsFragment = new BBSFragment_();
						bbsFragment.setProjId(projectId);
					}
					fragments.add(bbsFragment);
				}else if("拓展资源".equals(menuData.getName())){
					mList.add(menuData);
					if(expandResourceFragment == null){
						expandResourceFragment = new ExpandResourceFragment_();
						expandResourceFragment.setProjId(projectId);
					}
					fragments.add(expandResourceFragment);
				}
			}
			// Called on a background thread; initView is @UiThread, so the adapter is attached on
			// the main thread.
			initView();
	}

	/**
	 * With a density of 2.0 the underline becomes 2 px and the indicator 8 px; the 16 sp text size
	 * scales by the font scale the same way.
	 */
	private void setTabsValue() {
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		tabs.setIndicatorColor(Color.parseColor("#45c01a"));
		tabs.setSelectedTextColor(Color.parseColor("#45c01a"));
		tabs.setTabBackground(0);
	}


}
