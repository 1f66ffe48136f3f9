/*
 * Registers an account by sending device codes and profile fields as query parameters, returning
 * the raw reply or empty on failure.
 */
package com.tg.cten.request;

import android.net.Uri;

import com.tg.cten.tools.HttpUtils;

public class RegistRequest {
	public String getRegistInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/user/register.json"
				+ buildParam(strings);
		try {
			state = HttpUtils.getString(BASE_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	public String buildParam(String... strings) {
		StringBuffer stringBuffer = new StringBuffer();
		// Seven values in order devcode, encode, email, username, phone, nickname, password; all
		// but the first two are Uri-encoded.
		stringBuffer.append("?&devcode=" + strings[0] + "&encode="
				+ strings[1] + "&email=" + Uri.encode(strings[2]) + "&username="
				+ Uri.encode(strings[3]) + "&phone=" + Uri.encode(strings[4]) + "&nickname="
				+ Uri.encode(strings[5]) + "&password=" + Uri.encode(strings[6]));
		return stringBuffer.toString();
	}
}
