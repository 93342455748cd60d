/*
 * Serializable server configuration that stores every value as a string and parses most of them on
 * each getter call. Numeric getters return a default when the stored text is null or empty: 1 for
 * autoPay and showGame, 4 for forceAdICount, 2 for splashStatus, and 0 for the rest. Text that is
 * not a number throws NumberFormatException. Each canShow method combines the parsed value field
 * with one per-slot flag, so a config with nothing set enables all four.
 */
package com.galderel.mobliephonecooling.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MyAppServerConfigInfo implements Serializable {
    private String autoPay;

    private String codeVersion;

    private String delayTime;

    private String forceAdICount;

    private String forceLogin;

    private String goPay;

    private String id;

    private String infoStreamAd;

    private String insertScreenAd;

    private String ispStatus;

    private String openScreenAd;

    private String phoneNumber;

    private String provinceStatus;

    private String sendCoupon;

    private String showAliBounced;

    private String showBounced;

    private String showGame;

    private String showSign;

    private String splashStatus;

    private String type;

    private String value;

    private String videoAd;

    private String wholeInterstitialTime;

    /**
     * Parsing happens on every call rather than when the value is set, so a malformed value shows
     * up only when it is read.
     */
    public int getAutoPay() {
        return TextUtils.isEmpty(autoPay) ? 1 : Integer.parseInt(autoPay);
    }

    public String getCodeVersion() {
        return this.codeVersion;
    }

    /**
     * Parsed with Long.parseLong, so values beyond the int range are accepted; empty text gives 0.
     */
    public long getDelayTime() {
        return TextUtils.isEmpty(delayTime) ? 0 : Long.parseLong(delayTime);
    }

    /**
     * The default of 4 differs from the 0 used by most getters. For example, null gives 4 and "2"
     * gives 2.
     */
    public int getForceAdICount() {
        return TextUtils.isEmpty(forceAdICount) ? 4 : Integer.parseInt(forceAdICount);
    }

    public int getForceLogin() {
        return TextUtils.isEmpty(forceLogin) ? 0 : Integer.parseInt(forceLogin);
    }

    public int getGoPay() {
        return TextUtils.isEmpty(goPay) ? 0 : Integer.parseInt(goPay);
    }

    public String getId() {
        return this.id;
    }

    public int getInfoStreamAd() {
        return TextUtils.isEmpty(infoStreamAd) ? 0 : Integer.parseInt(infoStreamAd);
    }

    public int getInsertScreenAd() {
        return TextUtils.isEmpty(insertScreenAd) ? 0 : Integer.parseInt(insertScreenAd);
    }

    /**
     * Returned raw, unlike most of the flags, so callers get null when it is unset.
     */
    public String getIspStatus() {
        return this.ispStatus;
    }

    public int getOpenScreenAd() {
        return TextUtils.isEmpty(openScreenAd) ? 0 : Integer.parseInt(openScreenAd);
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public int getProvinceStatus() {
        return TextUtils.isEmpty(provinceStatus) ? 0 : Integer.parseInt(provinceStatus);
    }

    public int getSendCoupon() {
        return TextUtils.isEmpty(sendCoupon) ? 0 : Integer.parseInt(sendCoupon);
    }

    public int getShowAliBounced() {
        return TextUtils.isEmpty(showAliBounced) ? 0 : Integer.parseInt(showAliBounced);
    }

    public int getShowBounced() {
        return TextUtils.isEmpty(showBounced) ? 0 : Integer.parseInt(showBounced);
    }

    public int getShowGame() {
        return TextUtils.isEmpty(showGame) ? 1 : Integer.parseInt(showGame);
    }

    public int getShowSign() {
        return TextUtils.isEmpty(showSign) ? 0 : Integer.parseInt(showSign);
    }

    /**
     * The default is 2, so an absent splashStatus is not the same as an explicit "0".
     */
    public int getSplashStatus() {
        return TextUtils.isEmpty(splashStatus) ? 2 : Integer.parseInt(splashStatus);
    }

    public String getType() {
        return this.type;
    }

    /**
     * This is the shared gate for all four canShow methods: any nonzero value makes every one of
     * them return false.
     */
    public int getValue() {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public int getVideoAd() {
        return TextUtils.isEmpty(videoAd) ? 0 : Integer.parseInt(videoAd);
    }

    /**
     * Parsed as a long, like getDelayTime; empty text gives 0.
     */
    public long getWholeInterstitialTime() {
        return TextUtils.isEmpty(wholeInterstitialTime) ? 0 : Long.parseLong(wholeInterstitialTime);
    }

    public void setAutoPay(String autoPay) {
        this.autoPay = autoPay;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    /**
     * Setters keep the raw text, so a value with whitespace, such as " 3", is stored as given and
     * later fails in Integer.parseInt.
     */
    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setForceAdICount(String forceAdICount) {
        this.forceAdICount = forceAdICount;
    }

    public void setForceLogin(String forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setGoPay(String goPay) {
        this.goPay = goPay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoStreamAd(String infoStreamAd) {
        this.infoStreamAd = infoStreamAd;
    }

    public void setInsertScreenAd(String insertScreenAd) {
        this.insertScreenAd = insertScreenAd;
    }

    public void setIspStatus(String ispStatus) {
        this.ispStatus = ispStatus;
    }

    public void setOpenScreenAd(String openScreenAd) {
        this.openScreenAd = openScreenAd;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceStatus(String provinceStatus) {
        this.provinceStatus = provinceStatus;
    }

    public void setSendCoupon(String sendCoupon) {
        this.sendCoupon = sendCoupon;
    }

    public void setShowAliBounced(String showAliBounced) {
        this.showAliBounced = showAliBounced;
    }

    public void setShowBounced(String showBounced) {
        this.showBounced = showBounced;
    }

    public void setShowGame(String showGame) {
        this.showGame = showGame;
    }

    public void setShowSign(String showSign) {
        this.showSign = showSign;
    }

    public void setSplashStatus(String splashStatus) {
        this.splashStatus = splashStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public void setWholeInterstitialTime(String wholeInterstitialTime) {
        this.wholeInterstitialTime = wholeInterstitialTime;
    }


    /*是否开启信息流广告*/
    public boolean canShowFeedAd() {
        // Zero means enabled for both operands. For example, value "0" with infoStreamAd "1" gives
        // false, while both empty gives true.
        return getValue() == 0 && getInfoStreamAd() == 0;
    }

    /*是否开启插屏广告*/
    public boolean canShowInnerAD() {
        // Same rule, applied to insertScreenAd. Either parse can throw on malformed text.
        return getValue() == 0 && getInsertScreenAd() == 0;
    }

    /* 是否开启开屏广告*/
    public boolean canShowScreenAD() {
        // Gated by openScreenAd, with the same rule that zero means enabled.
        return getValue() == 0 && getOpenScreenAd() == 0;
    }

    /*是否开启视频播放广告*/
    public boolean canShowVideoAD() {
        // Gated by videoAd. Setting value to "1" on its own disables this method and the other
        // three.
        return getValue() == 0 && getVideoAd() == 0;
    }

}
