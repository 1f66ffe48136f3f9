/*
 * Saves a reply by packing project, title, reply ids, user, role and content into the query,
 * returning the raw reply or empty on failure.
 */
package com.tg.cten.request;

import android.net.Uri;

import com.tg.cten.tools.HttpUtils;

public class ReplyRequest {
	public String reply(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/saveReplayContent.json"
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
		// Needs nine values; only content, the last, is Uri-encoded so free text stays one
		// parameter.
		stringBuffer.append("?&projectId=" + strings[0] + "&titleId="
				+ strings[1] + "&replayId=" + strings[2] + "&parentId="
				+ strings[3] + "&replayUserId=" + strings[4] + "&authId="
				+ strings[5] + "&roletype=" + strings[6] + "&ptcode="
				+ strings[7] + "&content=" + Uri.encode(strings[8]));
		return stringBuffer.toString();
	}
}
