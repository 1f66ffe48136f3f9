/*
 * Fetches the permission data for one user in one project as a raw string, empty when the request
 * throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class ExpertResearchRequest {
	public String getExpertInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/platformPerssion.json"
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
		// Arguments are authId then projectId, inserted unencoded.
		stringBuffer.append("?&authId=" + strings[0] + "&projectId="
				+ strings[1]);
		return stringBuffer.toString();
	}
}
