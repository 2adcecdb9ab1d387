/*
 * Holds the settings returned by the config endpoint, built from a JSONObject by fromJson. The
 * nine string fields are required, because getString throws JSONException when a key is missing,
 * so a partial response produces no object. The slot list is optional and is parsed by
 * SlotEntity.parseJsonArray. The class is Serializable with a fixed version id.
 */
package com.lorreria.adsdk.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取配置接口返回数据
 */
public class ConfigInfo implements Serializable{

    /**
     * Fixing the id keeps the serialized form's version from depending on the id Java would
     * otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String downloadUrl;//app更新地址
    /**
     * Filled from the JSON key "switch", not "adSwitch".
     */
    private String adSwitch;//广告总开关
    private String csjId;//穿山甲AppId
    private String openAdsId;//开屏广告ID
    private String insertAdsId;//插屏广告ID
    private String motivateAdsId;//激励视频广告ID
    private String bannerAdsId;//banner广告ID
    private String umengId;//友盟统计ID
    private String tag;//日志标签
    private List<SlotEntity> configs;//广告配置

    /**
     * Reads the string keys first, then the optional "configs" array. Any JSONException from a
     * missing or mistyped key or inside a slot propagates, and no ConfigInfo is returned.
     */
    public static ConfigInfo fromJson(JSONObject jsonObject) throws JSONException {
        ConfigInfo configInfo = new ConfigInfo();

        configInfo.setAdSwitch(jsonObject.getString("switch"));
        configInfo.setCsjId(jsonObject.getString("csjId"));
        configInfo.setOpenAdsId(jsonObject.getString("openAdsId"));
        configInfo.setInsertAdsId(jsonObject.getString("insertAdsId"));
        configInfo.setMotivateAdsId(jsonObject.getString("motivateAdsId"));
        configInfo.setBannerAdsId(jsonObject.getString("bannerAdsId"));
        configInfo.setDownloadUrl(jsonObject.getString("downloadUrl"));
        configInfo.setUmengId(jsonObject.getString("umengId"));
        configInfo.setTag(jsonObject.getString("tag"));

        // When "configs" is absent, the configs field stays null. When it is present but is [], it
        // becomes an empty list, so callers must handle both cases.
        if(jsonObject.has("configs")) {
            JSONArray jsonArray = jsonObject.getJSONArray("configs");
            List<SlotEntity> slotEntities = SlotEntity.parseJsonArray(jsonArray);
            configInfo.setConfigs(slotEntities);
        }
        return configInfo;
    }

    public ConfigInfo() {

    }

    public String getAdSwitch() {
        return adSwitch;
    }

    public String getBannerAdsId() {
        return bannerAdsId;
    }

    public List<SlotEntity> getConfigs() {
        return configs;
    }

    public String getCsjId() {
        return csjId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getInsertAdsId() {
        return insertAdsId;
    }

    public String getMotivateAdsId() {
        return motivateAdsId;
    }

    public String getOpenAdsId() {
        return openAdsId;
    }

    public String getTag() {
        return tag;
    }

    public String getUmengId() {
        return umengId;
    }

    public void setAdSwitch(String adSwitch) {
        this.adSwitch = adSwitch;
    }

    public void setBannerAdsId(String bannerAdsId) {
        this.bannerAdsId = bannerAdsId;
    }

    public void setConfigs(List<SlotEntity> configs) {
        this.configs = configs;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setInsertAdsId(String insertAdsId) {
        this.insertAdsId = insertAdsId;
    }

    public void setMotivateAdsId(String motivateAdsId) {
        this.motivateAdsId = motivateAdsId;
    }

    public void setOpenAdsId(String openAdsId) {
        this.openAdsId = openAdsId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }


}
