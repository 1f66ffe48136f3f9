/*
 * Carries one user's account record as flat fields, with a getter for every field and setters for
 * all but nickname, email and phone. Nothing here validates, converts or defaults a value, so each
 * getter returns null until its field is set.
 */
package com.tg.cten.bean;

/**
 * Holder for one user's fields. Every scalar, including the date and status, is kept as a String,
 * so callers compare text, not numbers.
 */
public class User {
	private String authId;
	private String classinfoId;

	/**
	 * Kept as raw text. No parsing or format check happens in this class.
	 */
	private String createDate;
	private String dbname;
	private String id;
	private String idcardno;
	private String info3;
	private String projectId;
	private String realName;
	private String registcardId;
	private String roleid;
	/**
	 * roleid and roletype are separate fields with separate accessors, and neither is derived from
	 * the other.
	 */
	private String roletype;
	/**
	 * splitKey is only held and returned; no code in this class splits anything by it.
	 */
	private String splitKey;
	private String status;
	/**
	 * The field is named sysDictss but its accessors are setSysDicts/getSysDicts. Gson goes by the
	 * field name, while bean-style tools see the accessor name.
	 */
	private Dicts[] sysDictss;
	private String username;
	/**
	 * nickname, email and phone have no setters. Only code that writes fields directly, such as
	 * Gson, ever fills them, so a User built through setters leaves them null.
	 */
	private String nickname;
	private String email;
	private String phone;
	/**
	 * The code and id fields come in numbered pairs, 1 and 2, each with its own getter and setter,
	 * and nothing here links a code to its id.
	 */
	private String usrDictCode1;
	private String usrDictCode2;
	private String usrDictId1;
	private String usrDictId2;
	/**
	 * Same split as sysDictss: the field is usrDictss, the accessors say usrDicts.
	 */
	private Dicts[] usrDictss;
	/**
	 * Every setter only assigns its field. None returns this, so calls cannot be chained.
	 */
	public void setAuthId(String authId) {
		this.authId = authId;
	}
	public String getAuthId() {
		return authId;
	}
	public void setClassinfoId(String classinfoId) {
		this.classinfoId = classinfoId;
	}
	public String getClassinfoId() {
		return classinfoId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setDbname(String dbname) {
		this.dbname = dbname;
	}
	public String getDbname() {
		return dbname;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}
	public String getIdcardno() {
		return idcardno;
	}
	public void setInfo3(String info3) {
		this.info3 = info3;
	}
	public String getInfo3() {
		return info3;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getRealName() {
		return realName;
	}
	public void setRegistcardId(String registcardId) {
		this.registcardId = registcardId;
	}
	public String getRegistcardId() {
		return registcardId;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public String getRoleid() {
		return roleid;
	}
	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}
	public String getRoletype() {
		return roletype;
	}
	public void setSplitKey(String splitKey) {
		this.splitKey = splitKey;
	}
	public String getSplitKey() {
		return splitKey;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * The array is stored by reference, not copied. Later changes to the caller's array show
	 * through getSysDicts.
	 */
	public void setSysDicts(Dicts[] sysDicts) {
		this.sysDictss = sysDicts;
	}
	/**
	 * This returns the stored array itself, so writing into the returned array also changes this
	 * User.
	 */
	public Dicts[] getSysDicts() {
		return sysDictss;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsername() {
		return username;
	}
	public void setUsrDictCode1(String usrDictCode1) {
		this.usrDictCode1 = usrDictCode1;
	}
	public String getUsrDictCode1() {
		return usrDictCode1;
	}
	public void setUsrDictCode2(String usrDictCode2) {
		this.usrDictCode2 = usrDictCode2;
	}
	public String getUsrDictCode2() {
		return usrDictCode2;
	}
	public void setUsrDictId1(String usrDictId1) {
		this.usrDictId1 = usrDictId1;
	}
	public String getUsrDictId1() {
		return usrDictId1;
	}
	public void setUsrDictId2(String usrDictId2) {
		this.usrDictId2 = usrDictId2;
	}
	public String getUsrDictId2() {
		return usrDictId2;
	}
	/**
	 * Stored by reference, like setSysDicts.
	 */
	public void setUsrDicts(Dicts[] usrDicts) {
		this.usrDictss = usrDicts;
	}
	/**
	 * As with getSysDicts, the caller gets the stored array, not a copy.
	 */
	public Dicts[] getUsrDicts() {
		return usrDictss;
	}
	public String getNickname() {
		return nickname;
	}
	public String getEmail() {
		return email;
	}
	public String getPhone() {
		return phone;
	}
}
