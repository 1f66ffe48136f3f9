/*
 * Fetches the role list of one user in a project as a raw string, returning an empty string when
 * the fetch throws.
 */
package com.tg.cten.request;

import com.tg.cten.tools.HttpUtils;

public class RoleTypeRequest {

	public String getRoleTypeInfo(String... strings) {
		String state = "";
		String BASE_URL = "http://learn.portal.example/mobile/tStudyPlatform/getUserRoleList.json"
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
		// Order is pid then authId.
		stringBuffer.append("?&pid=" + strings[0] + "&authId=" + strings[1]);
		return stringBuffer.toString();
	}
}
