/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: what a shown ad reports about its network and price. */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String platformName;
    private final int platformId;
    private final String ritId;
    private final String preEcpm;

    public GMAdEcpmInfo(String platformName, int platformId, String ritId, String preEcpm) {
        this.platformName = platformName;
        this.platformId = platformId;
        this.ritId = ritId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return platformName;
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
