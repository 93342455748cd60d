/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the request
 * fields the slot kinds share, set through a Builder that each kind extends. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

public abstract class GMAdSlotBase {
    public int width, height, orientation, rewardAmount;
    public boolean muted, bidNotify;
    public float volume;
    public String userId, rewardName;
    public Map<String, String> customData;
    public GMAdSlotGDTOption gdtOption;
    public GMAdSlotBaiduOption baiduOption;

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return (B) this;
        }

        public B setMuted(boolean muted) {
            slot.muted = muted;
            return (B) this;
        }

        public B setVolume(float volume) {
            slot.volume = volume;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            slot.orientation = orientation;
            return (B) this;
        }

        public B setUserID(String userId) {
            slot.userId = userId;
            return (B) this;
        }

        public B setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return (B) this;
        }

        public B setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return (B) this;
        }

        public B setCustomData(Map<String, String> customData) {
            slot.customData = customData;
            return (B) this;
        }

        public B setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
