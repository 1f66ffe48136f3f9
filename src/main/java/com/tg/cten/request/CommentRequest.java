/*
 * Fetches one page of entries for a title in a project as a raw string, giving an empty string if
 * the fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class CommentRequest {
	public String getCommentInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/communicateTitlAndReplay.json"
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
		// Argument order is titleId, projectId, curPage, pageSize, ptcode; values go in unencoded.
		stringBuffer.append("?&titleId=" + strings[0] + "&projectId="
				+ strings[1] + "&curPage=" + strings[2] + "&pageSize="
				+ strings[3] + "&ptcode=" + strings[4]);
		return stringBuffer.toString();
	}
}
