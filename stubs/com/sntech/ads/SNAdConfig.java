// Stand-in for the SN ad-report SDK's configuration (com.sntech.ads), not served by any registry here.
package com.sntech.ads;

/**
 * Settings that SNAdSdk is started with: the app id given by the data platform, the debug flag
 * and the distribution channel.
 */
public class SNAdConfig {
    private final String appId, channel;
    private final boolean debug;

    private SNAdConfig(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        debug = builder.debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        return "SNAdConfig{appId='" + appId + "', channel='" + channel + "', debug=" + debug + '}';
    }

    public static class Builder {
        private String appId = "", channel = "";
        private boolean debug;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public SNAdConfig build() {
            return new SNAdConfig(this);
        }
    }
}
