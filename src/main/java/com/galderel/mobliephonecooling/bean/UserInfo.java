/*
 * Serializable user profile that keeps most numbers as strings and converts them in the getters.
 * Null or empty text gives 0 or 0.0, and any other non-numeric text throws NumberFormatException.
 * Membership is decided at read time by combining the stored status with the end time, checked
 * against the current clock. Visitor state is derived from guestStatus. Gson maps the JSON key
 * phoNum onto phoneNum.
 */
package com.galderel.mobliephonecooling.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String alipayDrawout;

    private String billDayCount;

    private String currentGold;

    private String currentLuckRotary;

    private String currentMoney;

    private String guestStatus;

    private String iconPath;

    /**
     * getMemberStatus compares this against System.currentTimeMillis(), so it is read as epoch
     * milliseconds. A value given in seconds would compare as long past.
     */
    private long memberEnd;

    private long memberStart;

    private String memberStatus;

    private String nikeName;

    private String payMoney;

    private String payStatus;
    /**
     * With this annotation Gson fills this field from the JSON key phoNum instead of from a key
     * named phoneNum.
     */
    @SerializedName(value = "phoNum")
    private String phoneNum;

    private String signMoney;

    private String signStatus;

    private String todayCorrectAdCount;

    private String todayGold;

    private String todayLuckRotary;

    private String todayReceiveStatus;

    private String userId;

    private String uuid;

    private boolean isVisitor = false;

    public int getAlipayDrawout() {
        return TextUtils.isEmpty(alipayDrawout) ? 0 : Integer.parseInt(alipayDrawout);
    }

    public int getBillDayCount() {
        return TextUtils.isEmpty(billDayCount) ? 0 : Integer.parseInt(billDayCount);
    }

    /**
     * Parsed as a double; for example, "12.5" gives 12.5 and empty text gives 0.0.
     */
    public double getCurrentGold() {
        return TextUtils.isEmpty(currentGold) ? 0D : Double.parseDouble(currentGold);
    }

    public int getCurrentLuckRotary() {
        return TextUtils.isEmpty(currentLuckRotary) ? 0 : Integer.parseInt(currentLuckRotary);
    }

    public double getCurrentMoney() {
        return TextUtils.isEmpty(currentMoney) ? 0D : Double.parseDouble(currentMoney);
    }

    /*0=访客登录，1=手机号登录*/
    public int getGuestStatus() {
        // An empty value counts as 0, which isVisitor treats as a visitor.
        return TextUtils.isEmpty(guestStatus) ? 0 : Integer.parseInt(guestStatus);
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public long getMemberEnd() {
        return this.memberEnd;
    }

    public long getMemberStart() {
        return this.memberStart;
    }

    /*0=不是会员，1=会员*/
    public String getMemberStatus() {
        // Both conditions must hold. For example, memberStatus "1" with memberEnd 0 gives "0". The
        // result also switches from "1" to "0" once the clock passes memberEnd, without any setter
        // being called.
        return "1".equals(memberStatus) && memberEnd > System.currentTimeMillis() ? "1" : "0";
    }

    public String getNikeName() {
        return this.nikeName;
    }

    /**
     * Returned as the raw string, unlike signMoney and currentMoney, so callers get null when it
     * is unset.
     */
    public String getPayMoney() {
        return this.payMoney;
    }

    public String getPayStatus() {
        return this.payStatus;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public double getSignMoney() {
        return TextUtils.isEmpty(signMoney) ? 0D : Double.parseDouble(signMoney);
    }

    /**
     * Integer flags default to 0 when empty. Decimal text such as "1.0" throws in
     * Integer.parseInt.
     */
    public int getSignStatus() {
        return TextUtils.isEmpty(signStatus) ? 0 : Integer.parseInt(signStatus);
    }

    public int getTodayCorrectAdCount() {
        return TextUtils.isEmpty(todayCorrectAdCount) ? 0 : Integer.parseInt(todayCorrectAdCount);
    }

    public double getTodayGold() {
        return TextUtils.isEmpty(todayGold) ? 0D : Double.parseDouble(todayGold);
    }

    public int getTodayLuckRotary() {
        return TextUtils.isEmpty(todayLuckRotary) ? 0 : Integer.parseInt(todayLuckRotary);
    }

    public int getTodayReceiveStatus() {
        return TextUtils.isEmpty(todayReceiveStatus) ? 0 : Integer.parseInt(todayReceiveStatus);
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Computed from guestStatus on every call rather than from the isVisitor field. As a result
     * null, "" and "0" all give true, and "1" gives false.
     */
    public boolean isVisitor() {
        return getGuestStatus() == 0;
    }


    public void setAlipayDrawout(String alipayDrawout) {
        this.alipayDrawout = alipayDrawout;
    }

    public void setBillDayCount(String billDayCount) {
        this.billDayCount = billDayCount;
    }

    public void setCurrentGold(String currentGold) {
        this.currentGold = currentGold;
    }

    public void setCurrentLuckRotary(String currentLuckRotary) {
        this.currentLuckRotary = currentLuckRotary;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setGuestStatus(String guestStatus) {
        this.guestStatus = guestStatus;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setMemberEnd(long memberEnd) {
        this.memberEnd = memberEnd;
    }

    public void setMemberStart(long memberStart) {
        this.memberStart = memberStart;
    }

    /**
     * Stores the raw flag only. getMemberStatus still requires memberEnd to be in the future
     * before it reports "1".
     */
    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSignMoney(String signMoney) {
        this.signMoney = signMoney;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setTodayCorrectAdCount(String todayCorrectAdCount) {
        this.todayCorrectAdCount = todayCorrectAdCount;
    }

    public void setTodayGold(String todayGold) {
        this.todayGold = todayGold;
    }

    public void setTodayLuckRotary(String todayLuckRotary) {
        this.todayLuckRotary = todayLuckRotary;
    }

    public void setTodayReceiveStatus(String todayReceiveStatus) {
        this.todayReceiveStatus = todayReceiveStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

}
