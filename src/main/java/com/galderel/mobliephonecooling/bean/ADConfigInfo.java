/*
 * Serializable ad configuration that holds plain string fields. getAppId, getEncourageId,
 * getInfoStreamId, getInsertId and getScreenId each return a fixed fallback string when the stored
 * value is null or empty. Because of this, callers such as BaseActivity, which passes getInsertId
 * to showInnerFullAd, never get an empty id from these getters. Every other getter returns the
 * stored value unchanged, which may be null.
 */
package com.galderel.mobliephonecooling.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ADConfigInfo implements Serializable {

    private String androidVersionCode;

    private String appId;

    private String appSwitch;

    private String applicationId;

    private String bookSwitch;

    private String channel;

    private String encourageId;

    private String id;

    private String infoStreamId;

    private String insertId;

    private String projectName;

    private String screenId;

    private String videoSwitch;


    public String getAndroidVersionCode() {
        return this.androidVersionCode;
    }

    public String getAppId() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields the fallback. A
        // string of spaces is not empty and is returned as is.
        return TextUtils.isEmpty(appId) ? "YOUR_AD_APP_ID" : appId;
    }

    public String getAppSwitch() {
        return this.appSwitch;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getBookSwitch() {
        return this.bookSwitch;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getEncourageId() {
        return TextUtils.isEmpty(encourageId) ? "YOUR_REWARD_AD_ID" : encourageId;
    }

    public String getId() {
        return this.id;
    }

    public String getInfoStreamId() {
        return TextUtils.isEmpty(infoStreamId) ? "YOUR_FEED_AD_ID" : infoStreamId;
    }

    /**
     * Worked example: after setInsertId("") this returns the fallback string, while after
     * setInsertId("abc") it returns "abc".
     */
    public String getInsertId() {
        return TextUtils.isEmpty(insertId) ? "YOUR_INSERT_AD_ID" : insertId;
    }

    public String getProjectName() {
        return this.projectName;

    }

    public String getScreenId() {
        return TextUtils.isEmpty(screenId) ? "YOUR_SPLASH_AD_ID" : screenId;
    }

    public String getVideoSwitch() {
        return this.videoSwitch;
    }


    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSwitch(String appSwitch) {
        this.appSwitch = appSwitch;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setBookSwitch(String bookSwitch) {
        this.bookSwitch = bookSwitch;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEncourageId(String encourageId) {
        this.encourageId = encourageId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoStreamId(String infoStreamId) {
        this.infoStreamId = infoStreamId;
    }

    /**
     * Setters store the value without trimming or checks. Emptiness is resolved only later, when
     * the id getters are read.
     */
    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
