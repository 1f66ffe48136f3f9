/*
 * Plays one course's video and reports how many whole seconds the screen stayed open. viewDidLoad
 * runs once the views are bound and calls initBoot before initView, because initView reads
 * mCourse, which initBoot takes from the intent extras along with projId. The time is measured
 * from initBoot to onDestroy, not from when playback starts, and updateStudyTime sends it on a
 * background thread.
 */
package com.tg.cten.activity;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.tg.cten.R;
import com.tg.cten.bean.LearningData;
import com.tg.cten.request.UpdateStudyTimeRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.view.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 课程学习界面：播放课程视频，离开时上报本次学习的秒数
 */
@EActivity(R.layout.activity_course_learning)
public class CourseLearningActivity extends BaseActivity {

	@ViewById(R.id.main_title)
	TextView mTitleTv;
	@ViewById(R.id.video_view)
	VideoView mVideoView;

	private UpdateStudyTimeRequest mRequest;
	private LearningData mCourse;
	private String projId;
	/**
	 * Taken from SystemClock.elapsedRealtime, which keeps counting through deep sleep and does not
	 * jump when the wall clock is changed.
	 */
	private long mStartTime;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initView();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		mRequest = new UpdateStudyTimeRequest();
		mCourse = (LearningData) getIntent().getSerializableExtra("course");
		projId = getIntent().getExtras().getString("projId");
		mStartTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void initView() {
		mTitleTv.setText(mCourse.getName());
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setVideoURI(Uri.parse(mCourse.getVideoUrl()));
		mVideoView.start();
	}

	@Click(R.id.back_img)
	void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Integer division drops the remainder: a screen open for 59,999 ms reports 59 seconds,
		// and one open under a second reports 0.
		updateStudyTime((SystemClock.elapsedRealtime() - mStartTime) / 1000);
	}

	/**
	 * 上报从打开到离开的整秒数
	 */
	@Background
	public void updateStudyTime(long seconds) {
		mRequest.updateStudyTime(Const.roleType, projId, mCourse.getId(), seconds + "", Const.userInfo.getId());
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {

	}

}
