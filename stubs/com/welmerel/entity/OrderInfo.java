// Stand-in for the channel SDK's order: the fields that the game sets, and the getters that
// GameInfoSanitizer and the pay stand-in read.
package com.welmerel.entity;

public class OrderInfo {

	private String cpOrderID;
	private String goodsName;
	private int count;
	private double amount;
	private String goodsID;
	private String goodsDesc;
	private double price;
	private String extrasParams;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	@Override
	public String toString() {
		return "OrderInfo{cpOrderID='" + cpOrderID + '\''
				+ ", goodsName='" + goodsName + '\''
				+ ", count=" + count
				+ ", amount=" + amount
				+ ", goodsID='" + goodsID + '\''
				+ ", goodsDesc='" + goodsDesc + '\''
				+ ", price=" + price
				+ ", extrasParams='" + extrasParams + '\''
				+ '}';
	}
}
