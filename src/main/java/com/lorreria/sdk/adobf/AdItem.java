/*
 * Base for an ad slot that draws one ad unit id at random from its list and keeps the mediation
 * items it creates, so they can be destroyed together. Each instance gets a process-wide sequence
 * number when it is constructed.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广告项基类
 */
public abstract class AdItem {
    // 实例计数器
    public static int instanceCount;
    // 广告项列表
    public final ArrayList<MediationAdItem> items = new ArrayList<>();
    // Activity引用
    public final Activity activity;
    // 广告项ID
    public final int itemId;
    // 广告ID列表
    public final List<String> adIds;

    public AdItem(Activity activity, List<String> adIds) {
        this.activity = activity;
        int id;
        // The lock gives concurrent constructors distinct ids; the first instance gets 1.
        synchronized (AdItem.class) {
            id = ++instanceCount;
        }
        this.itemId = id;
        this.adIds = adIds;
    }

    public void destroyAll() {
        if (!items.isEmpty()) {
            for (MediationAdItem item : items) {
                item.destroy();
            }
        }
    }

    public final String pickAdId() {
        // Returns an empty string when no ids are configured, whether the list is null or empty.
        if (adIds == null || adIds.isEmpty()) {
            return "";
        }
        Random random = new Random();
        int randomIndex = random.nextInt(adIds.size());
        return adIds.get(randomIndex);
    }

    // 加载广告
    public abstract void load(AdLoadListener listener);
}
