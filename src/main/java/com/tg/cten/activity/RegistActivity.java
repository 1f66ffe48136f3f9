/*
 * Collects registration fields, checks them on the UI thread and submits them in the background. A
 * register click copies six trimmed inputs into fields. initData, run off the UI thread, reads
 * those fields to build the request. The JSON reply's "status" decides whether a success message
 * or the server's "err" text is shown through showToast on the UI thread. The other clickable view
 * opens the login screen.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.request.RegistRequest;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
@EActivity(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {

	@ViewById(R.id.username_edt)
	EditText mUserNameEt;
	@ViewById(R.id.mail_edt)
	EditText mEmailEt;
	@ViewById(R.id.phone_edt)
	EditText mPhoneEt;
	@ViewById(R.id.name_edt)
	EditText mNameEt;
	@ViewById(R.id.password_edt)
	EditText mPasswordEt;
	@ViewById(R.id.password1_edt)
	EditText mPasswordEt1;

	@ViewById(R.id.toLogin_tv)
	TextView mToLoginTv;

	@ViewById(R.id.regist_btn)
	Button mRegistBtn;

	/**
	 * Snapshot of the form taken on each register click; initData reads these instead of the views
	 * because it runs on a background thread.
	 */
	private String mUserName;
	private String mEmail;
	private String mPhone;
	private String mNickName;
	private String mPassWord;
	private String mPassword1;

	private RegistRequest mRequest;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		SystemApplation.getInstance().addActivity(this);
	}

	@Override
	public void initBoot() {
		mRequest = new RegistRequest();
	}

	@Override
	public void initView() {
		
	}

	@Background
	@Override
	public void initData() {
		// The first two arguments are fixed literals; email and phone may be empty here because
		// the click handler never requires them.
		String info = mRequest.getRegistInfo("s","1",mEmail,mUserName,mPhone,mNickName,mPassWord);
		try {
			JSONObject json = new JSONObject(info);
			// Only the exact string "1" counts as success. A reply that is not JSON or lacks
			// "status" or "err" ends in the catch, and no message is shown.
			String status = json.getString("status");
			if ("1".equals(status)) {
				showToast("注册成功！");
			} else {
				String tip = json.getString("err");
				showToast(tip);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@UiThread
	public void showToast(String tip) {
		ToastProgressBar.showToast(this, tip);
	}

	@Click({ R.id.regist_btn, R.id.toLogin_tv })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_btn:
			mUserName = mUserNameEt.getText().toString().trim();
			mEmail = mEmailEt.getText().toString().trim();
			mPhone = mPhoneEt.getText().toString().trim();
			mNickName = mNameEt.getText().toString().trim();
			mPassWord = mPasswordEt.getText().toString().trim();
			mPassword1 = mPasswordEt1.getText().toString().trim();
			// Username, nickname and both passwords are required; email and phone are not checked.
			if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mNickName)
					&& !TextUtils.isEmpty(mPassWord)
					&& !TextUtils.isEmpty(mPassword1)) {
				// Compared after trimming, so passwords differing only in leading or trailing
				// spaces match.
				if (mPassWord.equals(mPassword1)) {
					initData();
				} else {
					ToastProgressBar.showToast(RegistActivity.this, "两次密码不一样");
				}

			} else {
				ToastProgressBar.showToast(RegistActivity.this, "请填写完整注册信息！");
			}
			break;
		case R.id.toLogin_tv:
			Intent intent = new Intent(RegistActivity.this, LoginActivity_.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void initEvent() {

	}

}
