/*
 * Shows the comment thread for one expert discussion passed in the launching Intent, loads it from
 * the server fifteen comments per page, and lets the user post a reply. viewDidLoad sets up views
 * and requests in initBoot, then fetches the first page on a background thread through initData;
 * results come back to the UI thread through showList or refreshFooter. When the list comes to
 * rest on its last row, loadData advances currentPage and reruns initData, and mLoading holds off
 * a second request until refreshFooter clears it. Posting runs toReply in the background, which
 * replaces mList with the list the server returns and rebuilds the adapter.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tg.cten.R;
import com.tg.cten.adapter.CommentListAdapter;
import com.tg.cten.bean.Comment;
import com.tg.cten.bean.ExpertDetail;
import com.tg.cten.request.CommentRequest;
import com.tg.cten.request.ReplyRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.BaseActivity;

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

@EActivity(R.layout.activity_expert_research_detail)
public class ExpertResearchActivity extends BaseActivity{

	@ViewById(R.id.main_title)
	TextView mTitleTextView;
	@ViewById(R.id.comment_listview)
	ListView mListView;
	
	@ViewById(R.id.reply_et)
	EditText mEditText;
	/**
	 * Footer row added under the comments in initBoot; mLoadTv inside it shows the load state and
	 * is hidden once a page settles.
	 */
	private View footView;
	private Intent intent;
	private CommentListAdapter mAdapter;
	private ExpertDetail mExpert;
	/**
	 * Backing list handed to mAdapter: showList appends each page to it, and toReply points it at
	 * a new list.
	 */
	private List<Comment> mList;
	private CommentRequest mRequest;
	private String projId;
	/**
	 * One-based page number sent to getCommentInfo; only loadData advances it and nothing resets
	 * it.
	 */
	private int currentPage = 1;
	private int lastItem;
	private ReplyRequest mReplyRequest;
	private String mReply;
	private String type = "";
	private DisplayImageOptions options;
	private TextView mLoadTv;
	/**
	 * Set by the scroll listener before loadData and cleared only in refreshFooter, so at most one
	 * page request is in flight.
	 */
	private boolean mLoading;

	@Override
	@AfterViews
	public void viewDidLoad() {
		// initBoot must run first because it reads the extras into mExpert and projId and creates
		// mList and mAdapter, which every later step uses; initData returns at once because it
		// runs on a background thread.
		initBoot();
		initData();
		initEvent();
		initView();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img)
		.cacheInMemory(true).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.decodingOptions(new BitmapFactory.Options())
		.displayer(new FadeInBitmapDisplayer(300)).handler(new Handler())
		.build();
		mRequest = new CommentRequest();
		mReplyRequest = new ReplyRequest();
		mList = new ArrayList<Comment>();
		intent = getIntent();
		// The launching Intent must carry a projId string, a type string and a serializable
		// "expert" extra.
		projId = intent.getExtras().getString("projId");
		type = intent.getExtras().getString("type");
		mExpert = (ExpertDetail) intent.getSerializableExtra("expert");
		footView = View.inflate(this, R.layout.layout_footview, null);
		mLoadTv = footView.findViewById(R.id.load_tv);
		// The footer is added before setAdapter, and it counts in the list's getCount, which the
		// scroll check relies on.
		mListView.addFooterView(footView);
		mAdapter = new CommentListAdapter(this, mList,mExpert, options);
		mListView.setAdapter(mAdapter);
	}

	@UiThread
	@Override
	public void initView() {
		// Runs on the UI thread, both at startup (possibly before any comments arrive) and after
		// each page from showList.
		refreshFooter();
		mTitleTextView.setText(mExpert.getTitle());
		mAdapter.notifyDataSetChanged();
	}

	@UiThread
	public void showList(List<Comment> newList) {
		// Appends rather than replaces, so pages pile up in the order they arrive.
		mList.addAll(newList);
		initView();
	}

	@Click({R.id.back_img, R.id.commit_btn})
	void onClick(View view){
		switch (view.getId()) {
		case R.id.commit_btn:
			// Input is trimmed, so whitespace-only text counts as empty and shows a toast without
			// sending anything.
			mReply = mEditText.getText().toString().trim();
			if(TextUtils.isEmpty(mReply)){
				ToastProgressBar.showToast(this,"回复不能为空！");
				return;
			}
			toReply();
			break;
		case R.id.back_img:
			finish();
			break;
		default:
			break;
		}
	}

	@UiThread
	public void refreshView(){
		mEditText.setText("");
		// Builds a new adapter around whatever list mList now refers to, because toReply assigns a
		// new list object rather than filling the old one.
		mAdapter = new CommentListAdapter(this, mList,mExpert, options);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	@Background
	public void toReply() {
		// Uses Const.userInfo, set by LoginActivity on login, and Const.roleType, set by
		// HomePageActivity; three of the arguments are always empty strings.
		String backInfo = mReplyRequest.reply(projId,mExpert.getId(),"","","",Const.userInfo.getId(),Const.roleType,type,mReply);
		try {
			JSONObject object = new JSONObject(backInfo);
			// The reply response must hold the full comment list under "cList"; on a JSON error
			// the trace is printed and the list and input box stay as they were.
			String jsonData = object.getString("cList");
			Gson gson = new Gson();
			mList = gson.fromJson(jsonData, new TypeToken<List<Comment>>(){}.getType());
			refreshView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@UiThread
	public void refreshFooter(){
		mLoading = false;
		// Under 15 items the footer text is hidden at once; otherwise the text is set and refresh
		// hides it 200 ms later, e.g. a first page of 15 comments shows it briefly.
		if(mList.size()<15){
			mLoadTv.setVisibility(View.GONE);
		}else{
			mLoadTv.setText("没有更多了");
			refresh();
		}
	}
	
	@UiThread(delay=200)
	public void refresh(){
		mLoadTv.setVisibility(View.GONE);
	}

	@Background
	@Override
	public void initData() {
		// Always requests 15 per page; the response is read as an object whose "c" object holds
		// the comment array under "content".
		String backInfo = mRequest.getCommentInfo(mExpert.getId(),projId,currentPage+"","15",type);
		try {
			JSONObject object = new JSONObject(backInfo);
			object = object.getJSONObject("c");
			String jsonData = object.getString("content");
			Gson gson = new Gson();
			List<Comment> temList = gson.fromJson(jsonData, new TypeToken<List<Comment>>(){}.getType());
			// An empty page and a parse error both end in refreshFooter, which clears mLoading; a
			// non-empty page reaches it through showList and initView.
			if(temList.size() == 0){
				refreshFooter();
			}else{
				showList(temList);
			}
		} catch (JSONException e) {
			refreshFooter();
			e.printStackTrace();
		}
	}
	
	@Background
	public void loadData(){
		// Advances before fetching, so the first scroll to the end requests page 2.
		currentPage ++;
		initData();
	}
	
	@Override
	public void initEvent() {
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once the list comes to rest at its last row
				// while a page is loading, coming to rest again loads nothing more
				if(!mLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1){
					// replyCount must parse as an int or this throws NumberFormatException;
					// loading stops only when getCount()-2 equals it, e.g. a replyCount of "30"
					// needs getCount() to be 32.
					if(Integer.parseInt(mExpert.getReplyCount()) != view.getCount()-2){
						mLoading = true;
						loadData();
					}else{
						mLoadTv.setText("没有更多了");
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount -1;
			}
		});
	}
	
	
	

}
