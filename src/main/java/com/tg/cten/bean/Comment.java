/*
 * Carries one reply's text, its time string, and the replier's name and picture URL in a nested
 * ExtInfo.
 */
package com.tg.cten.bean;

/**
 * 主题下的一条评论，replayTime 为毫秒时间戳
 */
public class Comment {
	private String context;
	/**
	 * This is held as text, and no conversion happens here.
	 */
	private String replayTime;
	private ExtInfo extInfo;
	public String getContext() {
		return context;
	}
	public String getReplayTime() {
		return replayTime;
	}
	public ExtInfo getExtInfo() {
		return extInfo;
	}

	/**
	 * 评论人的信息
	 */
	public static class ExtInfo {
		private String realName;
		private String userIdpicUrl;
		public String getRealName() {
			return realName;
		}
		public String getUserIdpicUrl() {
			return userIdpicUrl;
		}
	}
}
