/*
 * Fetches one page of the article list for a project as a raw string, or an empty string when the
 * fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class NoticeListRequest {
	public String getNoticeInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/proj/mobile/project/artileList.json"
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
		// pageSize precedes curPage here, so callers must not reuse another request's argument
		// order.
		stringBuffer.append("?&pageSize=" + strings[0] + "&curPage="
				+ strings[1] + "&pid=" + strings[2] + "&ptcode=" + strings[3]);
		return stringBuffer.toString();
	}
}
