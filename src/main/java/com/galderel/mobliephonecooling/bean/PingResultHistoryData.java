/*
 * Serializable wrapper around a list of PingResultBean records, which stays null until it is
 * assigned.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PingResultHistoryData implements Serializable {
    public ArrayList<PingResultBean> beans;
}
