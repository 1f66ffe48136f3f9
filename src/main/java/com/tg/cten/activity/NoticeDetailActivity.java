/*
 * Shows the body of one notice. After the views are bound, the intent supplies a serialized Notice
 * plus "type" and "projId" extras, and the title is set at once. A background call then fetches
 * the detail JSON with those values, and Gson turns it into an Article. initView runs on the UI
 * thread to lay the Article's text out as indented paragraphs.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tg.cten.R;
import com.tg.cten.bean.Article;
import com.tg.cten.bean.Notice;
import com.tg.cten.request.NoticeDetailRequest;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.view.BaseActivity;
import com.tg.cten.view.JustifyTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 通知详情界面
 */
@EActivity(R.layout.activity_notice)
public class NoticeDetailActivity extends BaseActivity {

	@ViewById(R.id.main_title)
	TextView mTitleTv;
	
	@ViewById(R.id.notic_tv)
	JustifyTextView mNoticeTv;
	
	private NoticeDetailRequest mRequest;
	private Intent intent;
	private Notice mNotice;
	private Article mArticle;
	private String type = ""; //通知的类别，不同会传不同的参数
	private String projId;
	
	@AfterViews
	@Override
	public void viewDidLoad() {
		// initBoot must run first: it creates the request and reads the notice, and initData
		// dereferences both.
		initBoot();
		initData();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		mRequest = new NoticeDetailRequest();
		intent = getIntent();
		mNotice = (Notice) intent.getSerializableExtra("notice");
		// getExtras() is called directly, so the launching intent must carry extras; a missing key
		// gives null, which is passed to the request as-is.
		type = intent.getExtras().getString("type");
		projId = intent.getExtras().getString("projId");
		mTitleTv.setText(mNotice.getCtitle());
	}

	@Click(R.id.back_img)
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		}
	}
	
	@UiThread
	@Override
	public void initView() {
		if (mArticle.getContent() != null) {
			// 按全角缩进拆分段落，每段另起一行并缩进
			String[] strings = mArticle.getContent().split("　　");
			String content = "";
			for (int i = 0; i < strings.length; i++) {
				if (i == 0) {
					content = strings[0];
				} else {
					content += "\n" + "\t　　" + strings[i];
				}
				
			}
			// Adds the indent to the first paragraph, since the loop adds it only to later ones.
			mNoticeTv.setText("　　"+content);
		} else {
			mNoticeTv.setText("暂时没有内容");
		}
	}

	@Background
	@Override
	public void initData() {
		// Runs off the UI thread. mArticle is assigned before initView is called, so initView
		// never sees it unset from this path.
		String info = mRequest.getNoticeDetailInfo(projId, mNotice.getCid(),type);
		Gson gson = new Gson();
		mArticle = gson.fromJson(info, Article.class);
		initView();
	}

	@Override
	public void initEvent() {

	}

}
