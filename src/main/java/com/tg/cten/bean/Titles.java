/*
 * Holds one statistics row: a code, a name and four counts, all as strings. Only total has a
 * setter, so it alone can be filled in after the object is built.
 */
package com.tg.cten.bean;

/**
 * 一项学习统计：评论、被评论、主题、回复数，以及考核项的满分
 */
public class Titles {
	private String code;
	private String statistics_name;
	private String pl;
	private String bpl;
	private String zt;
	private String hf;
	private String total;
	public String getCode() {
		return code;
	}
	public String getStatistics_name() {
		return statistics_name;
	}
	public String getPl() {
		return pl;
	}
	public String getBpl() {
		return bpl;
	}
	public String getZt() {
		return zt;
	}
	public String getHf() {
		return hf;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotal() {
		return total;
	}
}
