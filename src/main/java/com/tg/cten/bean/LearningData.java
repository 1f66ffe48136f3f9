/*
 * Holds one course's id, name, video URL and studied time. It is Serializable so it can travel in
 * an intent extra.
 */
package com.tg.cten.bean;

import java.io.Serializable;

/**
 * 一门课程：视频地址和用户已学习的秒数
 */
public class LearningData implements Serializable {
	private String id;
	private String name;
	private String videoUrl;
	private String studyTime;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public String getStudyTime() {
		return studyTime;
	}
}
