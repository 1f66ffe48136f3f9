/*
 * Fetches one page of the course list for a project and user, returning the raw response or an
 * empty string if the fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class LearnDataRequest {
	public String getLearningData(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/proj/mobile/project/courseList.json"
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
		// Order is curPage, pid, uid.
		stringBuffer.append("?&curPage=" + strings[0] + "&pid=" + strings[1]
				+ "&uid=" + strings[2]);
		return stringBuffer.toString();
	}
}
