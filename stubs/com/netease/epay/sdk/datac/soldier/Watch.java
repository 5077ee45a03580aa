// Stand-in for the wallet SDK's report (the wallet SDK is not served): an action, an error code
// and description, and extra values.
package com.netease.epay.sdk.datac.soldier;

import java.util.LinkedHashMap;
import java.util.Map;

public class Watch {
    public final String action;
    public final String errorCode;
    public final String errorDes;
    public final Map<String, String> extras;

    Watch(Builder builder) {
        action = builder.action;
        errorCode = builder.errorCode;
        errorDes = builder.errorDes;
        extras = builder.extras;
    }

    @Override
    public String toString() {
        return action + " " + errorCode + " " + errorDes + " " + extras;
    }

    public static class Builder {
        private String action;
        private String errorCode;
        private String errorDes;
        private final Map<String, String> extras = new LinkedHashMap<>();

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorDes(String errorDes) {
            this.errorDes = errorDes;
            return this;
        }

        public Builder extra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Watch build() {
            return new Watch(this);
        }
    }
}
