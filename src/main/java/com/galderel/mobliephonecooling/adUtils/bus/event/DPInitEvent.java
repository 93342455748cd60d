/*
 * Bus event that carries a single success flag, readable through the public isSuccess field.
 */
package com.galderel.mobliephonecooling.adUtils.bus.event;

import com.galderel.mobliephonecooling.adUtils.bus.BusEvent;

public class DPInitEvent extends BusEvent {

    public boolean isSuccess;

    public DPInitEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
