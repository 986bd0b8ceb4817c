/*
 * Holds one company's details behind plain getters and setters, with no logic of its own. It
 * implements Serializable so a whole instance can travel in an Intent extra, which is how the
 * evaluation and complaint screens receive it under the company key. The overall and average
 * scores are stored as strings while shopStar is an int, so each score keeps whatever text form it
 * was set with.
 */
package com.mobile.kitchen.vo;

import java.io.Serializable;

/**
 * 企业信息
 */
public class CompanyInfo implements Serializable {

	private String id;
	private String caption;
	private String address;
	/**
	 * Latitude and longitude default to 0.0 when never set, so an unfilled instance points at the
	 * coordinate origin.
	 */
	private double latitude;
	private double longitude;
	private String phoneNum;
	private String description; // 企业简介
	private String foodSafetyLeader;
	private String restaurantManager;
	private String openEvaluate; // "1" 开放评价
	private String checkData; // 最新检查日期
	/**
	 * Whole-number star level, unlike the string scores below.
	 */
	private int shopStar;
	/**
	 * The company screen's score line shows this overall value and the three averages with one
	 * decimal each, as its test expects.
	 */
	private String score;
	private String avgEnvirScore;
	private String avgFoodScore;
	private String avgServiceScore;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getCaption() { return caption; }
	public void setCaption(String caption) { this.caption = caption; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getPhoneNum() { return phoneNum; }
	public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getFoodSafetyLeader() { return foodSafetyLeader; }
	public void setFoodSafetyLeader(String foodSafetyLeader) { this.foodSafetyLeader = foodSafetyLeader; }
	public String getRestaurantManager() { return restaurantManager; }
	public void setRestaurantManager(String restaurantManager) { this.restaurantManager = restaurantManager; }
	public String getOpenEvaluate() { return openEvaluate; }
	public void setOpenEvaluate(String openEvaluate) { this.openEvaluate = openEvaluate; }
	public String getCheckData() { return checkData; }
	public void setCheckData(String checkData) { this.checkData = checkData; }
	public int getShopStar() { return shopStar; }
	public void setShopStar(int shopStar) { this.shopStar = shopStar; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getAvgEnvirScore() { return avgEnvirScore; }
	public void setAvgEnvirScore(String avgEnvirScore) { this.avgEnvirScore = avgEnvirScore; }
	public String getAvgFoodScore() { return avgFoodScore; }
	public void setAvgFoodScore(String avgFoodScore) { this.avgFoodScore = avgFoodScore; }
	public String getAvgServiceScore() { return avgServiceScore; }
	public void setAvgServiceScore(String avgServiceScore) { this.avgServiceScore = avgServiceScore; }
}
