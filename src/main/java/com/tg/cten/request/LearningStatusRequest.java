/*
 * Fetches statistics for a user and role within a project as a raw string, or an empty string on
 * any exception.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class LearningStatusRequest {
	public String getLearningInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/dataStatictis.json"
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
		// Keys are projectId, authid (lower case here) and roletype, in argument order.
		stringBuffer.append("?&projectId=" + strings[0] + "&authid="
				+ strings[1] + "&roletype=" + strings[2]);
		return stringBuffer.toString();
	}
}
