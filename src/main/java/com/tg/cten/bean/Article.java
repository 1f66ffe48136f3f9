/*
 * Carries the body text of one article, read through getContent.
 */
package com.tg.cten.bean;

/**
 * 文章详情
 */
public class Article {
	private String content;
	public String getContent() {
		return content;
	}
}
