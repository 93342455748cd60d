/*
 * Serializable event object that carries one boolean flag, set by the constructor and publicly
 * mutable.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class EB_BackToFront implements Serializable {

    public boolean isBackToFront = false;

    public EB_BackToFront(boolean isBackToFront) {
        this.isBackToFront = isBackToFront;
    }
}
