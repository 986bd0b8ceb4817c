/*
 * Describes one menu entry. The id is a string key, while icon and name are ints that the menu
 * test resolves as a drawable and a string resource, in menu order.
 */
package com.mobile.kitchen.vo;

/**
 * 功能菜单项：id、图标、标题
 */
public class FucBlock {

	private String fucBlockId;
	private int fucBlockIcon;
	private int fucBlockName;

	public String getFucBlockId() { return fucBlockId; }
	public void setFucBlockId(String fucBlockId) { this.fucBlockId = fucBlockId; }
	public int getFucBlockIcon() { return fucBlockIcon; }
	public void setFucBlockIcon(int fucBlockIcon) { this.fucBlockIcon = fucBlockIcon; }
	public int getFucBlockName() { return fucBlockName; }
	public void setFucBlockName(int fucBlockName) { this.fucBlockName = fucBlockName; }
}
