/*
 * An immutable set of twenty device and environment values, all stored as strings as given to the
 * constructor. equals, hashCode and toString use only the first thirteen fields, from timezone to
 * screenRecording. installFrom, debugApk, rooted, emulator, frida, testRom and sdkVersion are not
 * considered, so two instances that differ only in those compare equal, hash alike and print the
 * same. How flags such as rooted or usingVPN are written as strings is left to the caller.
 */
package com.lorreria.adsdk.entity;

import java.util.Objects;

public class Feature {
    /**时区*/
    private final String timezone;
    /**开发者模式*/
    private final String devMode;
    /**adb模式*/
    private final String adbMode;
    private final String sdkName;
    private final String sdkCode;
    /**系统androidId*/
    private final String androidID;
    /**手机厂商*/
    private final String manufacturer;
    /**硬件型号*/
    private final String model;
    /** cpu架构*/
    private final String abis;
    /**VPN*/
    private final String usingVPN;
    /**上网方式*/
    private final String networkType;
    /**SIM卡运营商名称*/
    private final String simName;
    /**录屏开关*/
    private final String screenRecording;
    /**安装平台*/
    private final String installFrom;
    /**apk是否为debug*/
    private final String debugApk;
    /**是否为ROOT*/
    private final String rooted;
    /**模拟器*/
    private final String emulator ;
    /**Frida动态注入*/
    private final String frida;
    /**非官方ROM*/
    private final String testRom;
    /**sdk版本*/
    private final String sdkVersion ;

    /**
     * There are twenty String parameters in field order; the compiler cannot catch swapped
     * arguments, for example rooted and emulator.
     */
    public Feature(String timezone, String devMode, String adbMode, String sdkName, String sdkCode, String androidID, String manufacturer, String model, String abis, String usingVPN, String networkType, String simName, String screenRecording, String installFrom, String debugApk, String rooted, String emulator, String frida, String testRom, String sdkVersion) {
        this.timezone = timezone;
        this.devMode = devMode;
        this.adbMode = adbMode;
        this.sdkName = sdkName;
        this.sdkCode = sdkCode;
        this.androidID = androidID;
        this.manufacturer = manufacturer;
        this.model = model;
        this.abis = abis;
        this.usingVPN = usingVPN;
        this.networkType = networkType;
        this.simName = simName;
        this.screenRecording = screenRecording;
        this.installFrom = installFrom;
        this.debugApk = debugApk;
        this.rooted = rooted;
        this.emulator = emulator;
        this.frida = frida;
        this.testRom = testRom;
        this.sdkVersion = sdkVersion;
    }

    /**
     * This compares thirteen fields, ending at screenRecording; for example, two Features that
     * differ only in frida are equal.
     */
    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Feature feature = (Feature) object;
        return Objects.equals(timezone, feature.timezone) && Objects.equals(devMode, feature.devMode) && Objects.equals(adbMode, feature.adbMode) && Objects.equals(sdkName, feature.sdkName) && Objects.equals(sdkCode, feature.sdkCode) && Objects.equals(androidID, feature.androidID) && Objects.equals(manufacturer, feature.manufacturer) && Objects.equals(model, feature.model) && Objects.equals(abis, feature.abis) && Objects.equals(usingVPN, feature.usingVPN) && Objects.equals(networkType, feature.networkType) && Objects.equals(simName, feature.simName) && Objects.equals(screenRecording, feature.screenRecording);
    }

    public String getAbis() {
        return abis;
    }

    public String getAdbMode() {
        return adbMode;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getDevMode() {
        return devMode;
    }

    public String getInstallFrom() {
        return installFrom;
    }

    public String getDebugApk() {
        return debugApk;
    }

    public String getRooted() {
        return rooted;
    }

    public String getEmulator() {
        return emulator;
    }

    public String getFrida() {
        return frida;
    }

    public String getTestRom() {
        return testRom;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getScreenRecording() {
        return screenRecording;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSimName() {
        return simName;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUsingVPN() {
        return usingVPN;
    }

    /**
     * This uses the same thirteen fields as equals, which keeps equal objects hashing alike.
     */
    @Override public int hashCode() {
        return Objects.hash(timezone, devMode, adbMode, sdkName, sdkCode, androidID, manufacturer, model, abis, usingVPN, networkType, simName, screenRecording);
    }

    /**
     * Prints the same thirteen fields as equals and leaves out the last seven.
     */
    @Override public String toString() {
        return "Feature{" + "timezone='" + timezone + '\'' + ", devMode='" + devMode + '\'' + ", adbMode='" + adbMode + '\'' + ", sdkName='" + sdkName + '\'' + ", sdkCode='" + sdkCode + '\'' + ", androidID='" + androidID + '\'' + ", manufacturer='" + manufacturer + '\'' + ", model='" + model + '\'' + ", abis='" + abis + '\'' + ", usingVPN='" + usingVPN + '\'' + ", networkType='" + networkType + '\'' + ", simName='" + simName + '\'' + ", screenRecording='" + screenRecording + '\'' + '}';
    }
}
