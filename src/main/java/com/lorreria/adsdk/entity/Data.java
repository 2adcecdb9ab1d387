/*
 * An immutable record of fifteen strings, set once through the constructor and exposed by getters.
 * equals, hashCode and toString each cover all fifteen fields. Values are stored exactly as given,
 * with no parsing or checks, and the timestamp fields are also kept as strings.
 */
package com.lorreria.adsdk.entity;

import java.util.Objects;

public class Data {
    private final String ascribeType;
    /** 转化 */
    private final String cvTime;
    /** 转化 */
    private final String cvType;
    /** sdk源头，sdk填写 */
    private final String dataFrom;
    private final String dataType;
    /** 手机imei设备号 */
    private final String imei;
    /** 设备mac地址 */
    private final String mac;
    private final String ouid;
    /**
     * 当前包名，形式如 com.xx.xx
     **/
    private final String pkg;
    private final String pkgName;
    /** 数据源头 */
    private final String srcType;
    /** 时间戳 */
    private final String timestamp;
    private final String type;
    private final String userId;
    private final String userIdType;

    /**
     * All parameters are Strings in field order, so swapping two arguments still compiles and
     * silently stores the values in the wrong fields.
     */
    public Data(String ascribeType, String cvTime, String cvType, String dataFrom, String dataType, String imei, String mac, String ouid, String pkg, String pkgName, String srcType, String timestamp, String type, String userId, String userIdType) {
        this.ascribeType = ascribeType;
        this.cvTime = cvTime;
        this.cvType = cvType;
        this.dataFrom = dataFrom;
        this.dataType = dataType;
        this.imei = imei;
        this.mac = mac;
        this.ouid = ouid;
        this.pkg = pkg;
        this.pkgName = pkgName;
        this.srcType = srcType;
        this.timestamp = timestamp;
        this.type = type;
        this.userId = userId;
        this.userIdType = userIdType;
    }

    /**
     * The getClass comparison means an instance of any subclass never equals a Data. Fields are
     * compared with Objects.equals, so null matches null.
     */
    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Data data = (Data) object;
        return Objects.equals(ascribeType, data.ascribeType) && Objects.equals(cvTime, data.cvTime) && Objects.equals(cvType, data.cvType) && Objects.equals(dataFrom, data.dataFrom) && Objects.equals(dataType, data.dataType) && Objects.equals(imei, data.imei) && Objects.equals(mac, data.mac) && Objects.equals(ouid, data.ouid) && Objects.equals(pkg, data.pkg) && Objects.equals(pkgName, data.pkgName) && Objects.equals(srcType, data.srcType) && Objects.equals(timestamp, data.timestamp) && Objects.equals(type, data.type) && Objects.equals(userId, data.userId) && Objects.equals(userIdType, data.userIdType);
    }

    public String getAscribeType() {
        return ascribeType;
    }

    public String getCvTime() {
        return cvTime;
    }

    public String getCvType() {
        return cvType;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public String getDataType() {
        return dataType;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getOuid() {
        return ouid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSrcType() {
        return srcType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdType() {
        return userIdType;
    }

    /**
     * This hashes the same fifteen fields that equals compares, so equal objects hash alike. Keep
     * both lists in step when fields change.
     */
    @Override public int hashCode() {
        return Objects.hash(ascribeType, cvTime, cvType, dataFrom, dataType, imei, mac, ouid, pkg, pkgName, srcType, timestamp, type, userId, userIdType);
    }

    /**
     * Prints every field in plain text, including the imei and mac values.
     */
    @Override public String toString() {
        return "Data{" + "ascribeType='" + ascribeType + '\'' + ", cvTime='" + cvTime + '\'' + ", cvType='" + cvType + '\'' + ", dataFrom='" + dataFrom + '\'' + ", dataType='" + dataType + '\'' + ", imei='" + imei + '\'' + ", mac='" + mac + '\'' + ", ouid='" + ouid + '\'' + ", pkg='" + pkg + '\'' + ", pkgName='" + pkgName + '\'' + ", srcType='" + srcType + '\'' + ", timestamp='" + timestamp + '\'' + ", type='" + type + '\'' + ", userId='" + userId + '\'' + ", userIdType='" + userIdType + '\'' + '}';
    }
}
