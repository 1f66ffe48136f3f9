/*
 * Holds the total as a string and an array of Titles statistics.
 */
package com.tg.cten.bean;

/**
 * 学员的学习统计：总成绩（未评定时为负数）和各项统计
 */
public class PersonData {
	private String total;
	private Titles[] personDataList;
	public String getTotal() {
		return total;
	}
	public Titles[] getPersonDataList() {
		return personDataList;
	}
}
