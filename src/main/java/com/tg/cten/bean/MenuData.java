/*
 * Holds one menu item's name, which MyPageAdapter uses as a page title.
 */
package com.tg.cten.bean;

/**
 * 项目菜单中的一项
 */
public class MenuData {
	private String name;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
