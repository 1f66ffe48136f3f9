/*
 * Holds one assessment item's code and its full score as strings.
 */
package com.tg.cten.bean;

/**
 * 项目的考核项及其满分
 */
public class Score {
	private String ptcode;
	private String totalScrore;
	public String getPtcode() {
		return ptcode;
	}
	public String getTotalScrore() {
		return totalScrore;
	}
}
