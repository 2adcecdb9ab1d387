/*
 * An immutable request body of five strings and a nested Feature, set through the constructor.
 * equals, hashCode and toString cover all six values, and the feature part defers to Feature's own
 * methods. Because Feature.equals looks at only some of its fields, two bodies can compare equal
 * while their Features differ in the fields it skips.
 */
package com.lorreria.adsdk.entity;

import java.util.Objects;

public class DataBodyGetConfig {
    private final String uuid;
    /**包名*/
    private final String pkgName;
    /**渠道id*/
    private final String channelId;
    /**软件版本号*/
    private final String version;
    /**时间戳*/
    private final String timestamp;

    private final Feature feature;

    /**
     * Parameters are in field order, and all but the last are Strings, so swapped strings go
     * unnoticed at compile time.
     */
    public DataBodyGetConfig(String uuid, String pkgName, String channelId, String version, String timestamp, Feature feature) {
        this.uuid = uuid;
        this.pkgName = pkgName;
        this.channelId = channelId;
        this.version = version;
        this.timestamp = timestamp;
        this.feature = feature;
    }

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DataBodyGetConfig that = (DataBodyGetConfig) object;
        // The feature is compared with Feature.equals through Objects.equals, and a null feature
        // matches only another null feature.
        return Objects.equals(uuid, that.uuid) && Objects.equals(pkgName, that.pkgName) && Objects.equals(channelId, that.channelId) && Objects.equals(version, that.version) && Objects.equals(timestamp, that.timestamp) && Objects.equals(feature, that.feature);
    }

    public String getChannelId() {
        return channelId;
    }

    public Feature getFeature() {
        return feature;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    @Override public int hashCode() {
        return Objects.hash(uuid, pkgName, channelId, version, timestamp, feature);
    }

    /**
     * The feature is printed with Feature.toString, which shows only part of its fields.
     */
    @Override public String toString() {
        return "DataBodyGetConfig{" + "uuid='" + uuid + '\'' + ", pkgName='" + pkgName + '\'' + ", channelId='" + channelId + '\'' + ", version='" + version + '\'' + ", timestamp='" + timestamp + '\'' + ", feature=" + feature + '}';
    }
}
