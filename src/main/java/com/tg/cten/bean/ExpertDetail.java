/*
 * Holds one topic's id, title, content, reply count and author name. It is Serializable so
 * ExpertDetailActivity can put it in an intent Bundle.
 */
package com.tg.cten.bean;

import java.io.Serializable;

/**
 * 版块中的一个主题
 */
public class ExpertDetail implements Serializable {
	private String id;
	private String title;
	private String content;
	private String replyCount;
	private String realName;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public String getRealName() {
		return realName;
	}
}
