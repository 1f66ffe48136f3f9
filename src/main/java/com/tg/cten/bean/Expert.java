/*
 * Holds a board's code and display name, with getters only.
 */
package com.tg.cten.bean;

/**
 * 研讨或论坛的版块
 */
public class Expert {
	private String code;
	private String name;
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
}
