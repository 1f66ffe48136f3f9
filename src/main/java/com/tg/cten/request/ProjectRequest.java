/*
 * Fetches the projects belonging to one user as a raw string; exceptions from HttpUtils are
 * printed and yield an empty string.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class ProjectRequest {
	public String getProjectInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/project/findUserProject.json"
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
		// Only strings[0] is read; later arguments are ignored.
		stringBuffer.append("?&userId=" + strings[0]);
		return stringBuffer.toString();
	}
}
