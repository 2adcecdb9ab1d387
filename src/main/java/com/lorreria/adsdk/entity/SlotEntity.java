/*
 * Models the ad placement config as a tree: each slot has an optional scene, the scene has an
 * optional list of strategies, each strategy has ad lists, and each ad list holds ad id strings.
 * parseJsonArray is the entry point used by ConfigInfo.fromJson, and each level's parseJSONObject
 * builds the level below it. Keys read with getInt, getString or getJSONArray are required and
 * throw JSONException, which aborts the whole parse. Keys checked with has() first are optional
 * and leave null or 0.
 */
package com.lorreria.adsdk.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置
 */
public class SlotEntity {
    public int slotId;//广告位置ID
    public String slotName;//广告位置名称
    public String flag;//广告位置标志
    /**
     * This is null when the slot's JSON has no "scene" key.
     */
    public SceneEntity scene;//广告场景

    public static class SceneEntity {
        public int sceneId;//广告场景Id
        public String sceneName;//广告场景名称
        /**
         * Kept as the raw string from JSON; this class does not parse it.
         */
        public String crontab;//广告时间控制
        public int cd;//广告间隔
        public int global;//是否全局
        /**
         * This is null when "strategys" is absent and an empty list when it is [].
         */
        public List<StrategyEntity> strategys;//广告策略

        public static class StrategyEntity {
            public int strategyId;//广告策略Id
            public int type;//广告策略类型
            public int action;//广告策略行为
            public int interval;//广告策略间隔
            public int delay;//广告策略延迟
            public List<AdListEntity> adList;//广告列表

            public static class AdListEntity {
                public int adType;//广告类型
                public int num;//广告数量
                /**
                 * This keeps the ids in array order; num is read separately and is not checked
                 * against the list size. For example, num 2 with three ids keeps both as given.
                 */
                public List<String> adIds;//广告位置ID

                public static AdListEntity parseJSONObject(JSONObject object) throws JSONException {
                    AdListEntity adList = new AdListEntity();
                    adList.adType = object.getInt("adType");
                    adList.num = object.getInt("num");
                    JSONArray jsonArray = object.getJSONArray("adIds");
                    adList.adIds = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        adList.adIds.add(jsonArray.getString(i));
                    }
                    return adList;
                }

            }

            public static StrategyEntity parseJSONObject(JSONObject object) throws JSONException {
                StrategyEntity strategy = new StrategyEntity();
                strategy.strategyId = object.getInt("strategyId");
                strategy.type = object.getInt("type");
                // action, interval and delay are optional; each keeps the int default 0 when its
                // key is absent.
                if (object.has("action")) {
                    strategy.action = object.getInt("action");
                }
                if (object.has("interval")) {
                    strategy.interval = object.getInt("interval");
                }
                if (object.has("delay")) {
                    strategy.delay = object.getInt("delay");
                }
                // "adList" is required; a strategy without it throws JSONException, and that stops
                // parsing of the whole config.
                JSONArray jsonArray = object.getJSONArray("adList");
                strategy.adList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    strategy.adList.add(AdListEntity.parseJSONObject(jsonArray.getJSONObject(i)));
                }
                return strategy;
            }
        }
        public static SceneEntity parseJSONObject(JSONObject object) throws JSONException {
            SceneEntity scene = new SceneEntity();
            scene.sceneId = object.getInt("sceneId");
            scene.sceneName = object.getString("sceneName");
            scene.crontab = object.getString("crontab");
            scene.cd = object.getInt("cd");
            scene.global = object.getInt("global");
            if (object.has("strategys")) {
                JSONArray jsonArray = object.getJSONArray("strategys");
                scene.strategys = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    scene.strategys.add(StrategyEntity.parseJSONObject(jsonArray.getJSONObject(i)));
                }
            }
            return scene;
        }
    }

    /**
     * Builds one SlotEntity per array element in the same order. An empty array gives an empty
     * list, and the first malformed slot stops the whole parse with a JSONException.
     */
    public static List<SlotEntity> parseJsonArray(JSONArray jsonArray) throws JSONException {
        List<SlotEntity> slots = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            SlotEntity slot = new SlotEntity();
            slot.slotId = jsonObject.getInt("slotId");
            slot.slotName = jsonObject.getString("slotName");
            slot.flag = jsonObject.getString("flag");
            if(jsonObject.has("scene")) {
                JSONObject sceneObject = jsonObject.getJSONObject("scene");
                slot.scene = SceneEntity.parseJSONObject(sceneObject);
            }
            slots.add(slot);
        }
        return slots;
    }


}
