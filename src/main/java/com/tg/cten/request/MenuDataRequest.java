/*
 * Fetches the menu data for a project and role as a raw string, returning an empty string when the
 * fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class MenuDataRequest {
	public String getMenuData(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/proj/mobile/tStudyPlatform/menuDataByProIdAndRole.json"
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
		// Order is projectId, roletype, authId; missing ones throw before any request.
		stringBuffer.append("?&projectId=" + strings[0] + "&roletype="
				+ strings[1] + "&authId=" + strings[2]);
		return stringBuffer.toString();
	}
}
