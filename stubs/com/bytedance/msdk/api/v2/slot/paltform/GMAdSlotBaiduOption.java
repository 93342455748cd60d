/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: Baidu network options (none are set by the app). */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
