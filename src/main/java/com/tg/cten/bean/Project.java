/*
 * Holds a project id plus a nested Info record whose name ProjectListAdapter shows.
 */
package com.tg.cten.bean;

/**
 * 用户参加的项目：项目id和项目本身的记录
 */
public class Project {
	private String projectId;
	private Info project;
	public String getProjectId() {
		return projectId;
	}
	public Info getProject() {
		return project;
	}

	/**
	 * 项目本身的记录
	 */
	public static class Info {
		private String name;
		public String getName() {
			return name;
		}
	}
}
