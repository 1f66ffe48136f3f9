/*
 * Holds one article's id, title and date as strings. It is Serializable so it can pass through an
 * intent.
 */
package com.tg.cten.bean;

import java.io.Serializable;

/**
 * 公告、简报或拓展资源列表中的一篇文章
 */
public class Notice implements Serializable {
	private String cid;
	private String ctitle;
	private String date;
	public String getCid() {
		return cid;
	}
	public String getCtitle() {
		return ctitle;
	}
	public String getDate() {
		return date;
	}
}
