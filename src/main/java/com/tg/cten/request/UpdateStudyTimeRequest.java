/*
 * Reports study time for a course, returning the raw reply or an empty string if the fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class UpdateStudyTimeRequest {
	
	public String updateStudyTime(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/proj/mobile/tStudyPlatform/updateStudyTime.json"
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
		// A literal 3 segment follows roletype and consumes no argument; strings[1] to strings[4]
		// are projectId, courseId, studyTime, authId.
		stringBuffer.append("?&&roletype=" + strings[0] + "&" + 3
				+ "&projectId=" + strings[1] + "&courseId=" + strings[2]
				+ "&studyTime=" + strings[3] + "&authId=" + strings[4]);
		return stringBuffer.toString();
	}
}
