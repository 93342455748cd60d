package com.galderel.mobliephonecooling.adUtils.bus;

/**
 * Base class of the events posted on the app's event bus.
 */
public class BusEvent {
}
