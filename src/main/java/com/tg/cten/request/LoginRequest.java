/*
 * Logs in by sending device codes and credentials as query parameters, returning the raw reply or
 * empty on failure.
 */
package com.tg.cten.request;

import android.net.Uri;

import com.tg.cten.tools.HttpUtils;

public class LoginRequest {
	// 请求登录信息
	public String getLoginInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/user/login.json"
				+ buildParam(strings);
		try {
			state = HttpUtils.getString(BASE_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	// 拼接登录参数
	public String buildParam(String... strings) {
		StringBuffer stringBuffer = new StringBuffer();
		// Only username and password go through Uri.encode, so an & in them stays inside the
		// value.
		stringBuffer.append("?&devcode=" + strings[0] + "&encode="
				+ strings[1] + "&username=" + Uri.encode(strings[2]) + "&password="
				+ Uri.encode(strings[3]));
		return stringBuffer.toString();
	}
}
