/*
 * Holds one evaluation as shown in a list: who wrote it, when, its score and its text. Unlike
 * CompanyInfo it is not Serializable, so a whole instance cannot be put into an Intent extra.
 */
package com.mobile.kitchen.vo;

/**
 * 评价
 */
public class Evaluation {

	private String id;
	private String userName;
	private String evaluateTime;
	private float ratingCount; // 平均分
	private String description;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getEvaluateTime() { return evaluateTime; }
	public void setEvaluateTime(String evaluateTime) { this.evaluateTime = evaluateTime; }
	public float getRatingCount() { return ratingCount; }
	public void setRatingCount(float ratingCount) { this.ratingCount = ratingCount; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
