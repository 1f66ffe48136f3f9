/*
 * Fetches one article's detail by project and article id as a raw string, or an empty string when
 * the fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class NoticeDetailRequest {
	public String getNoticeDetailInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/proj/mobile/project/artileDetial.json"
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
		// Order is pid, id, ptcode.
		stringBuffer.append("?&pid=" + strings[0] + "&id=" + strings[1]
				+ "&ptcode=" + strings[2]);
		return stringBuffer.toString();
	}
}
