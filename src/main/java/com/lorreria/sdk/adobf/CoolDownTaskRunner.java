/*
 * Timer task that runs the task's ad strategy and then always schedules the next timed run, so
 * each firing sets up another.
 */
package com.lorreria.sdk.adobf;

import java.util.TimerTask;

// 定时任务类
// 执行冷却时间结束后的广告策略并调度后续任务
public final class CoolDownTaskRunner extends TimerTask {
    public final AdTask task;

    public CoolDownTaskRunner(AdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdTask.executeStrategy(task);
        AdTask.scheduleTimed(task);
    }
}
