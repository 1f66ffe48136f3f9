/*
 * Shows the logged-in user's profile from Const.userInfo and lets them submit a new nickname,
 * username and password, or leave the app. A tap on submit starts a progress indicator and runs
 * initData on a background thread. initData sends the form fields, replaces Const.userInfo with
 * the returned user on success and redraws the form through initView. Every outcome ends in
 * showToast, which stops the indicator and shows the result. Const.userInfo must be set before the
 * view loads because initView reads it directly.
 */
package com.tg.cten.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tg.cten.R;
import com.tg.cten.bean.User;
import com.tg.cten.request.ModifyRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.tools.SystemApplation;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.AlertDialog;
import com.tg.cten.view.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 *
 */
@EFragment(R.layout.fragment_userinfo)
public class UserInfoFragment extends BaseFragment{
	
	@ViewById(R.id.submit_btn)
	Button mSubmitBtn;
	@ViewById(R.id.exist_tv)
	TextView mExistTv;
	@ViewById(R.id.username_edt)
	EditText mNameEt;
	@ViewById(R.id.password1_edt)
	EditText mOldPassEt;
	@ViewById(R.id.password_edt)
	EditText mNewPassEt;
	@ViewById(R.id.name_edt)
	EditText mNickNameEt;
	@ViewById(R.id.mail_edt)
	EditText mMailEt; 
	@ViewById(R.id.phone_edt)
	EditText mPhoneEt;
	@ViewById(R.id.name_tv)
	TextView mNameTv;
	
	private ModifyRequest mRequest;
	
	private User mUser;
	
	private ToastProgressBar mProgress;

	@AfterViews
	@Override
	public void viewDidLoad() {
		initBoot();
		initView();
	}

	@Override
	public void initBoot() {
		mRequest=new ModifyRequest();
		mProgress=new ToastProgressBar(getActivity());
	}

	@IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
	@UiThread
	@Override
	public void initView() {
		// The email and phone fields are filled in but disabled, so only the username, nickname
		// and password fields can be edited. initView does not touch the password fields.
		mNameTv.setText("你好，"+Const.userInfo.getNickname());
		mNameEt.setText(Const.userInfo.getUsername());
		mMailEt.setText(Const.userInfo.getEmail());
		mMailEt.setEnabled(false);
		mPhoneEt.setText(Const.userInfo.getPhone());
		mPhoneEt.setEnabled(false);
		mNickNameEt.setText(Const.userInfo.getNickname());	
	}
	
	@Click({R.id.submit_btn,R.id.exist_tv})
	void click(final View v){
		switch (v.getId()) {
		case R.id.submit_btn:
			// The running check keeps repeated taps from sending the change again while it is
			// pending. The limit passed is 10*1000 = 10 000 ms.
			if(!mProgress.isRunning()){
				mProgress.showToastAlong(10*1000L);
				initData();
			}
			break;
		case R.id.exist_tv:
			final AlertDialog ad=new AlertDialog(getActivity());
			ad.setMessage("确定退出应用？");
			ad.setPositiveButton("确定", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Confirming dismisses the dialog and calls the application's exit with true;
					// cancelling only dismisses it.
					ad.dismiss();
					SystemApplation.getInstance().exit(true);
				}
			});
			ad.setNegativeButton("取消", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ad.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	@Background
	@Override
	public void initData() {
		// The field contents are read and trimmed on the background thread and sent in one modify
		// call. Blank fields go out as empty strings.
		String usernameString=mNameEt.getText().toString().trim();
		String nicknameString=mNickNameEt.getText().toString().trim();
		String newPasString=mNewPassEt.getText().toString().trim();
		String oldPasString=mOldPassEt.getText().toString().trim();
		String backInfo=mRequest.modify("s", "1", nicknameString, usernameString, oldPasString, newPasString);
		try {
			JSONObject jsonObject=new JSONObject(backInfo);
			String status=jsonObject.getString("status");
			if("1".equals(status)){
				// On success the c field is parsed into a User that replaces Const.userInfo, so
				// any later reader of Const.userInfo sees the new values. initView then redraws
				// the form from it.
				String userInfoString=jsonObject.getString("c");
				Gson gson=new Gson();
				mUser = gson.fromJson(userInfoString,User.class);
				Const.userInfo=mUser;
				initView();
				showToast("修改成功");
			}else{
				showToast("修改失败");
			}
		} catch (JSONException e) {
			// A parse error shows the same failure message as a status other than "1".
			e.printStackTrace();
			showToast("修改失败");
		}
		
		
	}
	@UiThread
	public void showToast(String msg){
		// The indicator is stopped only if it is still running, and then msg is shown. Because
		// this runs on the UI thread, the background initData can call it.
		if(mProgress!=null&&mProgress.isRunning()){
			mProgress.notifyFinish();
		}
		ToastProgressBar.showToast(getActivity(),msg);
	}

	@Override
	public void initEvent() {
		
	}

}
