/*
 * Signs the user in and can remember the credentials in SharedPreferences. initBoot reads the
 * stored issetup flag, and initData fills the fields and checkbox image from it. Tapping login
 * saves or clears the stored name and password to match isChecked, then getLoginInfo sends them
 * from a background thread. Success puts the parsed User in Const.userInfo and opens
 * MainActivity_, failure shows a toast, and either outcome finishes the progress shown on tap.
 */
package com.tg.cten.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tg.cten.R;
import com.tg.cten.bean.User;
import com.tg.cten.request.LoginRequest;
import com.tg.cten.tools.Const;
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

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

	@ViewById(R.id.username_edt)
	EditText mNameEdt;
	@ViewById(R.id.password_edt)
	EditText mPasswordEdt;
	@ViewById(R.id.login_btn)
	Button mLoginButton;
	@ViewById(R.id.remeberpwdimg)
	ImageView mImg;

	private LoginRequest mRequest;
	private User mUser;
	private String mUsername;
	private String mPassword;
	private ToastProgressBar mProgress;
	/**
	 * Mirrors the checkbox image, which is a plain ImageView: toggled on tap and set from the
	 * preferences at start.
	 */
	private boolean isChecked;

	private SharedPreferences sp;

	/**
	 * Read once at startup; it only decides what initData puts in the fields.
	 */
	private boolean issetup;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initData();
	}

	@Override
	public void initBoot() {
		mRequest = new LoginRequest();
		mProgress = new ToastProgressBar(this);
		sp = getSharedPreferences("config.txt", MODE_PRIVATE);
		issetup = sp.getBoolean("issetup", false);
	}

	@Click({ R.id.login_btn, R.id.remeberpwdimg, R.id.regist_tv })
	void login(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			if (!mProgress.isRunning()) {
				mProgress.showToastAlong(10000);
			}
			mUsername = mNameEdt.getText().toString().trim();
			mPassword = mPasswordEdt.getText().toString().trim();

			// Preferences are written before the request, so the typed name and password are
			// stored even if login then fails; unchecked stores empty strings.
			SharedPreferences.Editor editor = sp.edit();
			if (isChecked) {
				editor.putString("name", mUsername);
				editor.putString("pwd", mPassword);
				editor.putBoolean("issetup", true);
			} else {
				editor.putString("name", "");
				editor.putString("pwd", "");
				editor.putBoolean("issetup", false);
			}
			editor.commit();

			getLoginInfo();
			break;
		case R.id.remeberpwdimg:
			isChecked = !isChecked;
			if (isChecked) {
				mImg.setImageResource(R.drawable.checkbox_selected);
			} else {
				mImg.setImageResource(R.drawable.checkbox_unselect);
			}
			break;
		case R.id.regist_tv:
			Intent intent = new Intent(this, RegistActivity_.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Background
	public void getLoginInfo() {
		// The first two arguments are fixed; a status of "1" means success, and then "c" holds the
		// user JSON.
		String backInfo = mRequest.getLoginInfo("s", "1", mUsername, mPassword);
		try {
			JSONObject jsonObject = new JSONObject(backInfo);
			String status = jsonObject.getString("status");
			if ("1".equals(status)) {
				String userInfoString = jsonObject.getString("c");
				Gson gson = new Gson();
				mUser = gson.fromJson(userInfoString, User.class);
				// Read later by HomePageActivity and ExpertResearchActivity for the user id.
				Const.userInfo = mUser;
				initView();
			} else {
				showToast();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Missing "status" or "c" fields also land here and show the failure toast.
			showToast();
		}
	}

	@UiThread
	public void showToast() {
		if (mProgress != null && mProgress.isRunning()) {
			mProgress.notifyFinish();
		}
		ToastProgressBar.showToast(this, "登陆失败！");
	}

	@UiThread
	@Override
	public void initView() {
		if (mProgress != null && mProgress.isRunning()) {
			mProgress.notifyFinish();
		}
		// This activity is not finished here, so it stays in the back stack under MainActivity_.
		Intent intent = new Intent(this, MainActivity_.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		// Runs on the UI thread from viewDidLoad, after the views are injected and initBoot has
		// read issetup.
		if (issetup) {
			String pname = sp.getString("name", "");
			String pwd = sp.getString("pwd", "");
			mNameEdt.setText(pname);
			mPasswordEdt.setText(pwd);
			isChecked = true;
			mImg.setImageResource(R.drawable.checkbox_selected);
		} else {
			mNameEdt.setText("");
			mPasswordEdt.setText("");
			isChecked = false;
			mImg.setImageResource(R.drawable.checkbox_unselect);
		}
	}

	@Override
	public void initEvent() {

	}

}
