package com.tg.cten.request;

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
		stringBuffer.append("?&devcode=" + strings[0] + "&encode="
				+ strings[1] + "&nickname=" + strings[2] + "&username="
				+ strings[3] + "&password=" + strings[4] + "&newpassword="
				+ strings[5]);
		return stringBuffer.toString();
	}
}
