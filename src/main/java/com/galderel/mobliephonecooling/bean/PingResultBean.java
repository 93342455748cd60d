/*
 * Serializable record with public fields for an address, send and receive counts, three speed
 * figures and a timestamp.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class PingResultBean implements Serializable {

    public String address;
    public int sendCount;
    public int receiveCount;
    public int minSpeed;
    public int maxSpeed;
    public int avgSpeed;
    public long timestamp;


    public PingResultBean() {
    }
}
