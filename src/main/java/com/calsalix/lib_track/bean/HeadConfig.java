/*
 * Holds device and app identification strings as a mutable bean. Each setter stores its value and
 * returns the same instance, so calls chain, e.g. new HeadConfig().setChannel(c).setDeviceId(d).
 * Getters read the values back unchanged, and nothing is validated or defaulted along the way.
 */
package com.calsalix.lib_track.bean;

public class HeadConfig {

    /**
     * All ten values are kept as strings, version numbers included. No constructor sets them, so
     * each starts null until its setter runs.
     */
    private String packageName, channel, deviceId, oaid, imei, deviceType, osVersion,
            androidVersionCode, androidSysVersion, romValue;

    public String getAndroidSysVersion() {
        return androidSysVersion;
    }

    /**
     * The version code comes back as a string, so a caller that needs a number must parse it and
     * handle a null or non-numeric value itself.
     */
    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRomValue() {
        return romValue;
    }

    /**
     * Setters store null or empty strings as given and overwrite any earlier value; returning this
     * is what allows chaining.
     */
    public HeadConfig setAndroidSysVersion(String androidSysVersion) {
        this.androidSysVersion = androidSysVersion;
        return this;
    }

    public HeadConfig setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
        return this;
    }

    public HeadConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HeadConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public HeadConfig setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public HeadConfig setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public HeadConfig setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public HeadConfig setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public HeadConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public HeadConfig setRomValue(String romValue) {
        this.romValue = romValue;
        return this;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as packageName='null'
        // instead of being left out.
        return "HeadConfig{" +
                "packageName='" + packageName + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", oaid='" + oaid + '\'' +
                ", imei='" + imei + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", androidVersionCode='" + androidVersionCode + '\'' +
                ", androidSysVersion='" + androidSysVersion + '\'' +
                ", romValue='" + romValue + '\'' +
                '}';
    }
}
