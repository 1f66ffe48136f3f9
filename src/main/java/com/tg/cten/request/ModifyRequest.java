/*
 * Updates a user's nickname and password through query parameters, returning the raw reply or an
 * empty string on failure.
 */
package com.tg.cten.request;

import android.net.Uri;

import com.tg.cten.tools.HttpUtils;

public class ModifyRequest {
	public String modify(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/user/updateU.json"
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
		// Needs six values: devcode, encode, nickname, username, password, newpassword; the last
		// four are Uri-encoded.
		stringBuffer.append("?&devcode=" + strings[0] + "&encode="
				+ strings[1] + "&nickname=" + Uri.encode(strings[2]) + "&username="
				+ Uri.encode(strings[3]) + "&password=" + Uri.encode(strings[4]) + "&newpassword="
				+ Uri.encode(strings[5]));
		return stringBuffer.toString();
	}
}
