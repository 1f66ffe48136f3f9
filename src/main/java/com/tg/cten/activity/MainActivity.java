/*
 * Hosts the two main screens in the R.id.body container, switched by the img2 and img3 icons: the
 * project list and the user-info page. initBoot creates the one ProjectFragment_ that every switch
 * reuses, initData shows it first, and initView hides the back icon. Each switch sets the title,
 * replaces the container and pushes a back-stack entry.
 */
package com.tg.cten.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.fragment.ProjectFragment;
import com.tg.cten.fragment.ProjectFragment_;
import com.tg.cten.fragment.UserInfoFragment;
import com.tg.cten.fragment.UserInfoFragment_;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.view.BaseFragmentActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity {

	@ViewById(R.id.img2)
	ImageView mImg2;
	@ViewById(R.id.img3)
	ImageView mImg3;
	@ViewById(R.id.back_img)
	ImageView backImg;
	@ViewById(R.id.main_title)
	TextView title_tView;

	FragmentManager manager;
	ProjectFragment projFragment;
	/**
	 * Reassigned on every switch; each transaction is committed at once and not used again.
	 */
	FragmentTransaction transaction;
	UserInfoFragment userInfoFragment;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initData();
		initView();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		manager = getSupportFragmentManager();
		// Created once and reused each time img2 is tapped, unlike the user-info fragment.
		projFragment = new ProjectFragment_();
	}

	@Click({ R.id.img2, R.id.img3 })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img2:// 正在学习的项目
			initFragment();
			mImg2.setImageResource(R.drawable.chat_icon);
			mImg3.setImageResource(R.drawable.user_default);
			break;
		case R.id.img3://个人信息
			mImg2.setImageResource(R.drawable.chat_icon1);
			mImg3.setImageResource(R.drawable.user_current);
			initFragment1();
			break;
		default:
			break;
		}
	}

	@UiThread
	@Override
	public void initView() {
		backImg.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		initFragment();
	}

	public void initFragment() {
		title_tView.setText("正在学习的项目");
		transaction = manager.beginTransaction();
		transaction.replace(R.id.body, projFragment, "ProjectFragment");
		// Every tap pushes another back-stack entry, even when the same fragment is already
		// showing.
		transaction.addToBackStack("ProjectFragment");
		transaction.commit();
	}
	public void initFragment1() {
		title_tView.setText("个人中心");
		// A fresh instance on every tap, so nothing from the last visit is kept.
		userInfoFragment = new UserInfoFragment_();
		transaction = manager.beginTransaction();
		transaction.replace(R.id.body, userInfoFragment, "UserInfoFragment");
		transaction.addToBackStack("UserInfoFragment");
		transaction.commit();
	}

	@Override
	public void initEvent() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

}
