/*
 * Holds the SDK's logging switches, a config name and an optional splash background resource. Only
 * the nested builder sets the fields and there are no setters, so a built instance does not
 * change. XzyAdSplashActivity reads the background id from the instance held by XzyAdManager.
 */
package com.lorreria.adsdk.config;

public class XzyAdConfig {
    private boolean logEnabled;//控制台log开关
    private boolean tagEnabled;//控制日志标签开关
    private String configName;
    /**
     * A value of 0 means no background, and the splash activity checks for 0 before applying it.
     */
    private int splashBgResId;

    public String getConfigName() {
        return configName;
    }

    public int getSplashBgResId() {
        return splashBgResId;
    }
    public boolean isLogEnabled() {
        return logEnabled;
    }
    public boolean isTagEnabled() {
        return tagEnabled;
    }

    public static final class XzyAdConfigBuilder {
        private boolean logEnabled;
        private int splashBgResId;
        private boolean tagEnabled;
        private String configName;

        /**
         * By default logging is off, tags are on and configName is empty. splashBgResId is not
         * assigned here, so it stays 0.
         */
        public XzyAdConfigBuilder() {
            logEnabled = false;
            tagEnabled = true;
            configName = "";
        }


        public XzyAdConfigBuilder withConfigName(String configName) {
            this.configName = configName;
            return this;
        }
        public XzyAdConfigBuilder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }
        public XzyAdConfigBuilder withSplashBgResId(int splashBgResId) {
            this.splashBgResId = splashBgResId;
            return this;
        }
        public XzyAdConfigBuilder withTagEnabled(boolean tagEnabled) {
            this.tagEnabled = tagEnabled;
            return this;
        }

        /**
         * Copies the four builder fields into a new config, so later builder calls do not change a
         * config that was already built.
         */
        public XzyAdConfig build() {
            XzyAdConfig xzyAdConfig = new XzyAdConfig();
            xzyAdConfig.logEnabled = this.logEnabled;
            xzyAdConfig.splashBgResId = this.splashBgResId;
            xzyAdConfig.tagEnabled = this.tagEnabled;
            xzyAdConfig.configName = this.configName;
            return xzyAdConfig;
        }
    }

}
