/*
 * Holds a money amount as text and exposes it as a double.
 */
package com.galderel.mobliephonecooling.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SeeVideoResult implements Serializable {

    private String money;

    /**
     * Null or empty text yields 0.0; text that is not a number throws NumberFormatException.
     */
    public double getMoney() {
        return TextUtils.isEmpty(money) ? 0D : Double.parseDouble(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
