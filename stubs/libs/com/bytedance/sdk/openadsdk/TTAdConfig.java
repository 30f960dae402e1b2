// Stand-in for the Pangle ads SDK's configuration (com.bytedance.sdk.openadsdk): a plain stand-in, not
// the vendor's ad service. The stand-in serves no real ads, so it keeps none of the settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
