/*
 * Fetches a page of search data filtered by user, role and tag, returning the response text or an
 * empty string on failure.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class ExpertDetailRequest {
	public String getExpertDetailInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/searchSwapData.json"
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
		// Needs seven positional values; fewer throw ArrayIndexOutOfBoundsException outside the
		// caller's try.
		stringBuffer.append("?&ptcode=" + strings[0] + "&pageSize="
				+ strings[1] + "&authId=" + strings[2] + "&roletype="
				+ strings[3] + "&tag=" + strings[4] + "&curPage=" + strings[5]
						+ "&projectId="+strings[6]);
		return stringBuffer.toString();
	}
}
