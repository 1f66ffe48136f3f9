/*
 * Lists the projects of the logged-in user and opens the home page for the one tapped. initBoot
 * reads the user id from Const.userInfo and binds an empty list to the adapter. initData then
 * starts getProjectInfo on a background thread, which parses the reply and passes the projects to
 * showList on the UI thread. Const.userInfo must already be set when the view loads.
 */
package com.tg.cten.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.activity.HomePageActivity_;
import com.tg.cten.adapter.ProjectListAdapter;
import com.tg.cten.bean.Project;
import com.tg.cten.request.ProjectRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择项目页面
 *
 */
@EFragment(R.layout.fragment_project)
public class ProjectFragment extends BaseFragment{
	
	@ViewById(R.id.project_listview)
	ListView mListView;
	
	private ProjectRequest mRequest;
	
	private List<Project> mProjectList;
	
	private ProjectListAdapter mAdapter;
	
	private String userId;
	
	private String projectId,projectName;

	
	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initData();
		initEvent();
	}

	@Override
	public void initBoot() {
		mRequest=new ProjectRequest();
		mProjectList=new ArrayList<Project>();
		// userId is captured only here, so later changes to Const.userInfo do not change which
		// user's projects a fetch asks for.
		userId=Const.userInfo.getId();
		mAdapter=new ProjectListAdapter(getActivity(), mProjectList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {
	}
	@ItemClick(R.id.project_listview)
	void itemClick(int position){
		// The tapped position indexes mProjectList directly, with no one-row shift. The project's
		// id and its project name go to the home page as extras.
		projectId=mProjectList.get(position).getProjectId();
		projectName=mProjectList.get(position).getProject().getName();
		Intent intent = new Intent(getActivity(),
				HomePageActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putString("projectId",projectId);
		bundle.putString("projectName",projectName);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@UiThread
	public void showList(List<Project> ps) {
		// The whole list is replaced rather than appended to, so fetching again would not
		// duplicate rows.
		mProjectList.clear();
		mProjectList.addAll(ps);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Only the background call runs here. The list is updated later on the UI thread through
	 * showList.
	 */
	@Override
	public void initData()  {
		getProjectInfo();
			
			
	}
	@Background
	public void getProjectInfo() {
		String backInfo=mRequest.getProjectInfo(userId);
		try {
			JSONObject jsonObject=new JSONObject(backInfo);
			String projectString=jsonObject.getString("cList");
			// The first and last characters of the cList string are cut off, and Gson parses what
			// remains as a list of projects.
			String ss=projectString.substring(1, projectString.length()-1);
			Gson gson=new Gson();
			List<Project> ps=gson.fromJson(ss, new TypeToken<List<Project>>() {}.getType());
			showList(ps);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initEvent() {
		
	}
	
	

}
