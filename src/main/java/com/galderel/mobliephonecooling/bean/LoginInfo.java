/*
 * Serializable value holder for an authorization string, a phone number and a user id. It has
 * public fields plus getters and setters that read and write those fields directly, with no checks
 * or defaults.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public String authorization;
    public String phoneNum;
    public String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserId() {
        return userId;
    }


    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
