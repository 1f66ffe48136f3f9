package com.tg.cten.view;

import android.app.Activity;

/**
 *
 * 描述:Activity 基类
 *
 */
public abstract class BaseActivity extends Activity {
	/**
	 * 初始化启动项
	 */
	public abstract void initBoot();

	/**
	 * 初始化界面
	 */
	public abstract void initView();

	/**
	 * 初始化监听器
	 */
	public abstract void initEvent();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * viewDidLoad 类似 iOS中的viewDidLoad
	 */
	public abstract void viewDidLoad();
}
