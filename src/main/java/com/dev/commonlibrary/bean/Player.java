/*
 * Holds a game character's profile as plain string fields, each with a getter and setter, and
 * serves as the payload of the Unity message beans. Two extra fields, roleName and roleId, are set
 * by the constructor. Their getters return them ahead of GameRoleName and GameRoleID, and fall
 * back to those fields only when the primary value is null. toString prints every raw field, not
 * the fallback values.
 */
package com.dev.commonlibrary.bean;

public class Player {

    /**
     * All fields are strings and start as null; nothing here validates or converts them, so
     * numeric values such as balance or level stay as text.
     */
    private String ServerID;
    private String ServerName;
    //  角色名
    private String GameRoleName;
    /**
     * getRoleId returns this as the ID whenever roleId is null.
     */
    private String GameRoleID;
    //  角色拥有代币余额
    private String GameBalance;
    //  角色VIP等级
    private String VipLevel;
    //  角色等级
    private String GameUserLevel;
    //  角色帮派
    private String PartyName;
    //  角色创建时间
    private String RoleCreateTime;
    //  角色所在帮派的ID
    private String PartyId;
    //  性别
    private String GameRoleGender;
    //  角色战力
    private String GameRolePower;
    private String PartyRoleId;
    //  家族角色等级名称
    private String PartyRoleName;
    //  角色对应的职业ID
    private String ProfessionId;
    //  角色职业名称
    private String Profession;
    //  角色的好友关系链
    private String Friendlist;
    //  用户id
    private String AccId;
    //  角色所处关卡
    private String RoleStage;
    //  角色充值金额
    private String RoleRechargeAmount;

    /**
     * Primary name, set by the constructor; getRoleName prefers it over GameRoleName.
     */
    private String roleName;
    /**
     * Primary ID; getRoleId prefers it over GameRoleID.
     */
    private String roleId;

    /**
     * The only constructor; passing null for name or id lets the getters fall back to the GameRole
     * fields once those are set.
     */
    public Player(String name, String id) {
        this.roleName = name;
        this.roleId = id;
    }

    public String getRoleName() {
        // Example: constructed with a null name and GameRoleName set to "Ann", this returns "Ann";
        // an empty string is not null, so it is returned instead of the fallback.
        return roleName == null ? GameRoleName : roleName;
    }

    /**
     * Setting null here turns the GameRoleName fallback back on.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        // Same fallback as getRoleName, using GameRoleID when roleId is null.
        return roleId == null ? GameRoleID : roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerID() {
        return ServerID;
    }

    /**
     * Setter parameters are lower camel case while fields keep the capitalized names, so the
     * assignment needs no this prefix.
     */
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
        // Changes the result of getRoleName only while roleName is null.
        GameRoleName = gameRoleName;
    }

    public String getGameRoleID() {
        return GameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        // Changes the result of getRoleId only while roleId is null.
        GameRoleID = gameRoleID;
    }

    public String getGameBalance() {
        return GameBalance;
    }

    public void setGameBalance(String gameBalance) {
        GameBalance = gameBalance;
    }

    public String getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(String vipLevel) {
        VipLevel = vipLevel;
    }

    public String getGameUserLevel() {
        return GameUserLevel;
    }

    public void setGameUserLevel(String gameUserLevel) {
        GameUserLevel = gameUserLevel;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getRoleCreateTime() {
        return RoleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        RoleCreateTime = roleCreateTime;
    }

    public String getPartyId() {
        return PartyId;
    }

    public void setPartyId(String partyId) {
        PartyId = partyId;
    }

    public String getGameRoleGender() {
        return GameRoleGender;
    }

    public void setGameRoleGender(String gameRoleGender) {
        GameRoleGender = gameRoleGender;
    }

    public String getGameRolePower() {
        return GameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        GameRolePower = gameRolePower;
    }

    public String getPartyRoleId() {
        return PartyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        PartyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return PartyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        PartyRoleName = partyRoleName;
    }

    public String getProfessionId() {
        return ProfessionId;
    }

    public void setProfessionId(String professionId) {
        ProfessionId = professionId;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getFriendlist() {
        return Friendlist;
    }

    public void setFriendlist(String friendlist) {
        Friendlist = friendlist;
    }

    public String getAccId() {
        return AccId;
    }

    public void setAccId(String accId) {
        AccId = accId;
    }

    public String getRoleStage() {
        return RoleStage;
    }

    public void setRoleStage(String roleStage) {
        RoleStage = roleStage;
    }

    public String getRoleRechargeAmount() {
        return RoleRechargeAmount;
    }

    public void setRoleRechargeAmount(String roleRechargeAmount) {
        RoleRechargeAmount = roleRechargeAmount;
    }

    @Override
    public String toString() {
        // Lists roleName and roleId first, then every other field in declaration order, printing
        // null ones as the text null without applying the getter fallbacks.
        return "Player{" +
                "roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", ServerID='" + ServerID + '\'' +
                ", ServerName='" + ServerName + '\'' +
                ", GameRoleName='" + GameRoleName + '\'' +
                ", GameRoleID='" + GameRoleID + '\'' +
                ", GameBalance='" + GameBalance + '\'' +
                ", VipLevel='" + VipLevel + '\'' +
                ", GameUserLevel='" + GameUserLevel + '\'' +
                ", PartyName='" + PartyName + '\'' +
                ", RoleCreateTime='" + RoleCreateTime + '\'' +
                ", PartyId='" + PartyId + '\'' +
                ", GameRoleGender='" + GameRoleGender + '\'' +
                ", GameRolePower='" + GameRolePower + '\'' +
                ", PartyRoleId='" + PartyRoleId + '\'' +
                ", PartyRoleName='" + PartyRoleName + '\'' +
                ", ProfessionId='" + ProfessionId + '\'' +
                ", Profession='" + Profession + '\'' +
                ", Friendlist='" + Friendlist + '\'' +
                ", AccId='" + AccId + '\'' +
                ", RoleStage='" + RoleStage + '\'' +
                ", RoleRechargeAmount='" + RoleRechargeAmount + '\'' +
                '}';
    }
}
