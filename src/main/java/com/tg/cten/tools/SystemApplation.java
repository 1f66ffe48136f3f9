/*
 * Keeps a process-wide handle to the Application and a list of activities that register
 * themselves, so exit can finish them all at once.
 */
package com.tg.cten.tools;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的 Application：记录打开的界面，退出时一并关闭
 */
public class SystemApplation extends Application {

	/**
	 * Set in onCreate; getInstance returns null before then.
	 */
	private static SystemApplation instance;

	/**
	 * Activities are only ever added here, and exit is the only place the list is emptied.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	public static SystemApplation getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭所有登记过的界面；kill 为 true 时再结束进程
	 */
	public void exit(boolean kill) {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		if (kill) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
