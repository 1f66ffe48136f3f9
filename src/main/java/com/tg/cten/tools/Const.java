/*
 * Holds process-wide static state and the server endpoint table. userInfo and roleType are plain
 * mutable statics that any caller can read or overwrite, with no synchronisation. Every endpoint
 * constant is built once, at class load, by appending a path to BASICURL, so changing BASICURL
 * moves all endpoints together.
 */
package com.tg.cten.tools;

import com.tg.cten.bean.User;

public class Const {
	/**
	 * Null until some caller assigns it, so readers must handle the unset case.
	 */
	public static User userInfo;
	public static String roleType;//当前所选的角色
	public final static String BASICURL="http://learning.example";
	public final static String LOGINURL=BASICURL + "/mobile/user/login.json";//登录地址
	public final static String REGISTURL = BASICURL + "/mobile/user/register.json";//注册新用户地址
	public final static String MODIFYURL = BASICURL + "/mobile/user/updateU.json";//修改用户信息
	public final static String NOTICE = BASICURL + "/proj/mobile/project/artileList.json";//获取公告列表
	public final static String NOTICEDETAILURL = BASICURL + "/proj/mobile/project/artileDetial.json";
	public final static String PROJECTURL = BASICURL + "/mobile/project/findUserProject.json";//获取项目列表
	public final static String ROLETYPEURL = BASICURL + "/mobile/tStudyPlatform/getUserRoleList.json";//获取当前项目的角色
	public final static String TITLEURL = BASICURL + "/proj/mobile/tStudyPlatform/menuDataByProIdAndRole.json";//菜单显示选项
	public final static String STATICSURL = BASICURL + "/mobile/tStudyPlatform/dataStatictis.json";
	public final static String COURSELEARNINGURL = BASICURL + "/proj/mobile/project/courseList.json";
	/**
	 * Resolves to the same path as STATICSURL, but the two are separate constants, so editing one
	 * leaves the other unchanged.
	 */
	public final static String LEARNINGSTATUSURL = BASICURL + "/mobile/tStudyPlatform/dataStatictis.json";
	public final static String EXPERTRESEARCHURL = BASICURL + "/mobile/tStudyPlatform/platformPerssion.json";
	public final static String EXPERTDETAILURL = BASICURL + "/mobile/tStudyPlatform/searchSwapData.json";
	public final static String COMMENTURL = BASICURL + "/mobile/tStudyPlatform/communicateTitlAndReplay.json";
	public final static String REPLYURL = BASICURL + "/mobile/tStudyPlatform/saveReplayContent.json";
	public final static String UPDATETIMEURL = BASICURL + "/proj/mobile/tStudyPlatform/updateStudyTime.json";
	public final static String EXAMINEURL = BASICURL + "/mobile/tStudyPlatform/examineItem.json";
		
}
