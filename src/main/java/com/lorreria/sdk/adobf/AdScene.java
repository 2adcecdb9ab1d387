/*
 * Turns one slot's scene configuration into up to two ad tasks: a primary task from a type 2
 * strategy and a fallback task from a type 1 strategy. The constructor first derives the primary
 * task's scheduling rule from the crontab text and the cd value. It then builds each task's ad
 * items, repeating every ad list entry num times. Both task fields stay null when no matching
 * strategy exists, and the options object is kept for later callbacks.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.lorreria.adsdk.config.AdEventOptions;
import com.lorreria.adsdk.config.TaskConfig;
import com.lorreria.adsdk.entity.SlotEntity;

import java.util.List;

// 一个场景对象
public final class AdScene {
    /**
     * Null unless a type 2 strategy is present; a later type 2 strategy replaces an earlier one.
     */
    public AdTask primaryTask = null;
    /**
     * Fallback task, null unless a type 1 strategy is present.
     */
    public AdTask secondaryTask = null;
    /**
     * May be null; its bannerView and adCallBack are read only when present.
     */
    public final AdEventOptions options;

    public AdScene(Activity activity, String csjAppId, String gdtAppId, SlotEntity slotEntity, AdEventOptions options) {
        this.options = options;
        SlotEntity.SceneEntity sceneEntity = slotEntity.scene;
        // Every primary task built below shares this builder, so they all receive the rule,
        // cool-down, schedule and global settings. The action, interval and delay from one type 2
        // strategy also carry into the next.
        TaskConfig.TaskConfigBuilder taskConfigBuilder = new TaskConfig.TaskConfigBuilder();
        // 解析 crontab 字段
        String crontab = sceneEntity.crontab;
        // Only text containing a slash is parsed; a null, empty or slash-free crontab falls back
        // to the cool-down rule.
        if (crontab != null && !crontab.isEmpty() && crontab.contains("/")) {
            String[] parts = crontab.split("/");
            // Exactly two parts are needed. "1/2/3" gives three parts and falls back to cool-down,
            // and "3/" gives one part because split drops trailing empty strings.
            if (parts.length == 2) {
                try {
                    // Both parts are trimmed, so " 5 / 30 " parses as float 5 and interval 30; any
                    // non-integer part throws and lands in the catch.
                    int scheduledFloat = Integer.parseInt(parts[0].trim());
                    int scheduledInterval = Integer.parseInt(parts[1].trim());
                    // Example: "5/0" has interval 0, so scheduling is skipped and cd decides; cd
                    // 60 gives the cool-down rule with 60, and cd 0 gives no rule.
                    if (scheduledInterval <= 0) {
                        // 间隔为 0 或负数时，按冷却时间规则处理
                        if (sceneEntity.cd > 0) {
                            taskConfigBuilder.withTaskRule(TaskConfig.RULE_COOL_DOWN);
                            taskConfigBuilder.withCoolDownInterval(sceneEntity.cd);
                        } else {
                            taskConfigBuilder.withTaskRule(TaskConfig.RULE_NONE);
                        }
                    } else {
                        // 按 crontab 设置定时规则
                        taskConfigBuilder.withTaskRule(TaskConfig.RULE_SCHEDULED);
                        // Example: "5/30" gives the scheduled rule with float 5 and interval 30;
                        // the float is passed on even when it is zero or negative.
                        taskConfigBuilder.withScheduledFloat(scheduledFloat);
                        taskConfigBuilder.withScheduledInterval(scheduledInterval);
                    }
                } catch (NumberFormatException e) {
                    // 解析失败，按冷却时间规则处理
                    if (sceneEntity.cd > 0) {
                        taskConfigBuilder.withTaskRule(TaskConfig.RULE_COOL_DOWN);
                        taskConfigBuilder.withCoolDownInterval(sceneEntity.cd);
                    } else {
                        taskConfigBuilder.withTaskRule(TaskConfig.RULE_NONE);
                    }
                }
            } else {
                // 格式不正确，按冷却时间规则处理
                if (sceneEntity.cd > 0) {
                    taskConfigBuilder.withTaskRule(TaskConfig.RULE_COOL_DOWN);
                    taskConfigBuilder.withCoolDownInterval(sceneEntity.cd);
                } else {
                    taskConfigBuilder.withTaskRule(TaskConfig.RULE_NONE);
                }
            }
        } else {
            // crontab 无效，按冷却时间规则处理
            if (sceneEntity.cd > 0) {
                taskConfigBuilder.withTaskRule(TaskConfig.RULE_COOL_DOWN);
                taskConfigBuilder.withCoolDownInterval(sceneEntity.cd);
            } else {
                taskConfigBuilder.withTaskRule(TaskConfig.RULE_NONE);
            }
        }
        // 设置全局标志
        taskConfigBuilder.withGlobal(sceneEntity.global);
        // ----------策略处理----------
        if (sceneEntity.strategys != null) {
            // Strategies are handled in list order; types other than 1 and 2 are skipped.
            for (SlotEntity.SceneEntity.StrategyEntity strategyEntity : sceneEntity.strategys) {
                // ----------主任务处理----------
                if (strategyEntity.type == 2) {
                    taskConfigBuilder.withAction(strategyEntity.action);
                    taskConfigBuilder.withInterval(strategyEntity.interval);
                    taskConfigBuilder.withDelay(strategyEntity.delay);
                    // Each type 2 strategy creates a fresh primary task, discarding the items of
                    // any earlier one.
                    primaryTask = new AdTask(activity, csjAppId, gdtAppId);
                    // The config is built only after the rule fields and this strategy's action,
                    // interval and delay are set.
                    primaryTask.config = taskConfigBuilder.build();
                    List<SlotEntity.SceneEntity.StrategyEntity.AdListEntity> adListEntities = strategyEntity.adList;
                    if (adListEntities != null) {
                        for (SlotEntity.SceneEntity.StrategyEntity.AdListEntity adListEntity : adListEntities) {
                            // Each entry contributes num items that share the same id list, so num
                            // 3 yields three items, and num 0 or below adds none.
                            for (int i = 0; i < adListEntity.num; i++) {
                                // 广告类型：1: 开屏, 2: 插页, 3: Banner, 4: 激励视频
                                if (adListEntity.adType == 1) {
                                    SplashAdItem splashAdItem = new SplashAdItem(activity, adListEntity.adIds);
                                    primaryTask.items.add(splashAdItem);
                                } else if (adListEntity.adType == 2) {
                                    InterstitialFullAdItem interstitialAdItem = new InterstitialFullAdItem(activity, adListEntity.adIds);
                                    primaryTask.items.add(interstitialAdItem);
                                } else if (adListEntity.adType == 3) {
                                    // A supplied banner view is passed to the banner item;
                                    // otherwise the banner item is built without one.
                                    if (options != null && options.bannerView != null) {
                                        BannerItem bannerAdItem = new BannerItem(activity, csjAppId, adListEntity.adIds, options.bannerView);
                                        primaryTask.items.add(bannerAdItem);
                                    } else {
                                        BannerItem bannerAdItem = new BannerItem(activity, csjAppId, adListEntity.adIds);
                                        primaryTask.items.add(bannerAdItem);
                                    }
                                } else if (adListEntity.adType == 4) {
                                    // Any other adType value matches no branch and adds no item.
                                    RewardAdItem rewardAdItem = new RewardAdItem(activity, adListEntity.adIds);
                                    primaryTask.items.add(rewardAdItem);
                                }
                            }
                        }
                    }
                }
                // ----------兜底任务处理----------
                if (strategyEntity.type == 1) {
                    // The fallback config uses a fresh builder, so it carries none of the rule,
                    // cool-down, schedule or global settings derived above.
                    TaskConfig.TaskConfigBuilder taskConfigBuilder2 = new TaskConfig.TaskConfigBuilder();
                    taskConfigBuilder2.withAction(strategyEntity.action);
                    taskConfigBuilder2.withInterval(strategyEntity.interval);
                    taskConfigBuilder2.withDelay(strategyEntity.delay);
                    // The isLast flag is set only on this fallback config.
                    taskConfigBuilder2.withIsLast(true);
                    // A later type 1 strategy replaces this task as well.
                    secondaryTask = new AdTask(activity, csjAppId, gdtAppId);
                    secondaryTask.config = taskConfigBuilder2.build();
                    List<SlotEntity.SceneEntity.StrategyEntity.AdListEntity> adListEntities = strategyEntity.adList;
                    if (adListEntities != null) {
                        for (SlotEntity.SceneEntity.StrategyEntity.AdListEntity adListEntity : adListEntities) {
                            // Item creation mirrors the primary branch but adds to the fallback
                            // task instead.
                            for (int i = 0; i < adListEntity.num; i++) {
                                // 广告类型：1: 开屏, 2: 插页, 3: Banner, 4: 激励视频
                                if (adListEntity.adType == 1) {
                                    SplashAdItem splashAdItem = new SplashAdItem(activity, adListEntity.adIds);
                                    secondaryTask.items.add(splashAdItem);
                                } else if (adListEntity.adType == 2) {
                                    InterstitialFullAdItem interstitialAdItem = new InterstitialFullAdItem(activity, adListEntity.adIds);
                                    secondaryTask.items.add(interstitialAdItem);
                                } else if (adListEntity.adType == 3) {
                                    if (options != null && options.bannerView != null) {
                                        BannerItem bannerAdItem = new BannerItem(activity, csjAppId, adListEntity.adIds, options.bannerView);
                                        secondaryTask.items.add(bannerAdItem);
                                    } else {
                                        BannerItem bannerAdItem = new BannerItem(activity, csjAppId, adListEntity.adIds);
                                        secondaryTask.items.add(bannerAdItem);
                                    }
                                } else if (adListEntity.adType == 4) {
                                    RewardAdItem rewardAdItem = new RewardAdItem(activity, adListEntity.adIds);
                                    secondaryTask.items.add(rewardAdItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
