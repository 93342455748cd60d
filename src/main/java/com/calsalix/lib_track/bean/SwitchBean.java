/*
 * Gson-mapped holder of four status strings; the JSON key switch is a Java keyword, so it maps to
 * the field value.
 */
package com.calsalix.lib_track.bean;

import com.google.gson.annotations.SerializedName;

public class SwitchBean {

    /**
     * A field stays null when its key is absent from the parsed JSON.
     */
    @SerializedName("switch")
    public String value;
    @SerializedName("splashStatus")
    public String splashStatus;
    @SerializedName("reportStatus")
    public String reportStatus;
    @SerializedName("reportIdStatus")
    public String reportIdStatus;

    @Override
    public String toString() {
        return "SwitchBean{" +
                "value='" + value + '\'' +
                ", splashStatus='" + splashStatus + '\'' +
                ", reportStatus='" + reportStatus + '\'' +
                ", reportIdStatus='" + reportIdStatus + '\'' +
                '}';
    }

}
