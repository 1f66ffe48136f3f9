/*
 * Wraps one ProgressDialog with a countdown so several pending tasks can share it, and adds static
 * helpers that show toasts unrelated to the dialog. Callers set the count and call show, then each
 * finishing task calls notifyFinish. The dialog is dismissed only once the count is one or zero.
 */
package com.tg.cten.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ToastProgressBar {
	private int mCount = 0;
	private ProgressDialog mProgress;

	/**
	 * The user cannot cancel this default dialog, unlike the one built with custom text.
	 */
	public ToastProgressBar(Context context) {
		mProgress = new ProgressDialog(context);
		mProgress.setCancelable(false);
		mProgress.setIndeterminate(false);
		mProgress.setMessage("请稍后...");
	}

	public ToastProgressBar(Context context, String text) {
		mProgress = new ProgressDialog(context);
		mProgress.setCancelable(true);
		mProgress.setIndeterminate(false);
		mProgress.setMessage(text);
	}

	public void setCount(int n) {
		mCount = n;
	}

	public void setSingleCount() {
		mCount = 1;
	}

	public void clearCount() {
		mCount = 0;
	}

	public boolean isRunning() {
		if (mProgress == null) {
			return false;
		}
		return mProgress.isShowing();
	}

	private void cancel() {
		if (mProgress != null) {
			try {
				if (mProgress.isShowing())
					mProgress.dismiss();
			} catch (Exception e) {
				System.out.println("Ignoring exception while dismissing dialog: " + e.toString());
			}

		}
	}

	public void notifyFinish() {
		// With setCount(3), three notifyFinish calls go from 3 to 2, from 2 to 1, and then
		// dismiss. The count stays at 1 afterwards, so reuse needs setCount or clearCount again.
		if (mCount == 0 || mCount == 1) {
			cancel();
		} else if (mCount > 0) {
			--mCount;
		}
	}

	public void show() {
		if (mProgress != null) {
			mProgress.show();
		}
	}

	public void showToastAlong(long timeCount) {
		show();
		final Timer timer = new Timer();
		// The task runs on the Timer's own thread, and cancelling the timer afterwards lets that
		// thread end.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				ToastProgressBar.this.cancel();
				timer.cancel();
			}
		};
		timer.schedule(task, timeCount);
	}

	public static void showToast(Context mContext, String msg) {
		Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
	public static void showLongToast(Context mContext, String msg){
		Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
	public static void showcenterToast(Context mContext, String msg) {
		Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
