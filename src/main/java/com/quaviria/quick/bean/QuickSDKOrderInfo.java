/*
 * Holds one payment request from the game: role and server details plus goods, count, amount and
 * price, on top of the common OrderInfo base. The activity names this class in getOrderClazz, and
 * its startPay reads it getter by getter. It copies the role group, including RoleCreateTime, into
 * a GameRoleInfo and the goods group into the SDK's OrderInfo. Every field is a plain getter and
 * setter pair with no checks, so nulls, zeros and negatives pass through unchanged.
 */
package com.quaviria.quick.bean;

import com.dev.commonlibrary.bean.OrderInfo;

/**
 * Adds storage only: values are kept exactly as set, and nothing here checks ranges, nulls or how
 * fields relate to each other.
 */
public class QuickSDKOrderInfo extends OrderInfo {
    /* 角色区服信息 */

    //游戏的区ID
    private String ServerID;
    //游戏的区名
    private String ServerName;
    //游戏角色名
    private String GameRoleName;
    //游戏的角色ID
    private String GameRoleID;
    //游戏角色等级
    private String GameUserLevel;
    //游戏角色VIP等级
    private String VipLevel;
    //玩家游戏币余额
    private String GameBalance;
    //游戏公会
    private String PartyName;

    /*订单信息 */
    //商品名称
    private String GoodsName;
    //购买商品的数量
    private int Count;
    //总金额
    private int Amount;
    //cp订单号
    private String CpOrderID;
    // QuickSDK平台商品ID
    private String GoodsID;

    //角色创建时间
    private String RoleCreateTime;

    //商品详细描述
    private String GoodsDesc;
    //价格
    private double Price;
    //扩展字段
    private String ExtrasParams;

    /**
     * Role accessors like this one are read by startPay to fill GameRoleInfo, so a null left here
     * reaches the SDK as null.
     */
    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String serverID) {
        ServerID = serverID;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getGameRoleName() {
        return GameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        GameRoleName = gameRoleName;
    }

    public String getGameRoleID() {
        return GameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        GameRoleID = gameRoleID;
    }

    public String getGameUserLevel() {
        return GameUserLevel;
    }

    public void setGameUserLevel(String gameUserLevel) {
        GameUserLevel = gameUserLevel;
    }

    public String getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(String vipLevel) {
        VipLevel = vipLevel;
    }

    public String getGameBalance() {
        return GameBalance;
    }

    public void setGameBalance(String gameBalance) {
        GameBalance = gameBalance;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getCpOrderID() {
        return CpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        CpOrderID = cpOrderID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    /**
     * Passed straight to OrderInfo.setCount, so a zero or negative count is not rejected here.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Amount is an int and Price a double; startPay forwards both unchanged, and nothing keeps
     * Amount equal to Count times Price.
     */
    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsDesc() {
        return GoodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        GoodsDesc = goodsDesc;
    }

    /**
     * An unset price reads 0.0, the default value of a double field.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * Free-form text that startPay hands to OrderInfo.setExtrasParams without parsing it.
     */
    public String getExtrasParams() {
        return ExtrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        ExtrasParams = extrasParams;
    }

    /**
     * Although declared among the order fields, this value goes into GameRoleInfo in startPay, not
     * into OrderInfo.
     */
    public String getRoleCreateTime() {
        return RoleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        RoleCreateTime = roleCreateTime;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field in a fixed order that differs from the declaration
        // order. Text values are wrapped in single quotes and unset ones print as null, while
        // numbers print bare, for example Count=0.
        return "QuickSDKOrderInfo{" +
                "ServerID='" + ServerID + '\'' +
                ", ServerName='" + ServerName + '\'' +
                ", GameRoleName='" + GameRoleName + '\'' +
                ", GameRoleID='" + GameRoleID + '\'' +
                ", GameUserLevel='" + GameUserLevel + '\'' +
                ", VipLevel='" + VipLevel + '\'' +
                ", GameBalance='" + GameBalance + '\'' +
                ", PartyName='" + PartyName + '\'' +
                ", CpOrderID='" + CpOrderID + '\'' +
                ", GoodsName='" + GoodsName + '\'' +
                ", Count=" + Count +
                ", Amount=" + Amount +
                ", GoodsID='" + GoodsID + '\'' +
                ", GoodsDesc='" + GoodsDesc + '\'' +
                ", Price=" + Price +
                ", ExtrasParams='" + ExtrasParams + '\'' +
                ", RoleCreateTime='" + RoleCreateTime + '\'' +
                '}';
    }
}
