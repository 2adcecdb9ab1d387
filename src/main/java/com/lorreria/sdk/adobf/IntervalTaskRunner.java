/*
 * Timer task that runs the task's ad strategy once per firing. It queues a further timed run only
 * under the scheduled rule; under other rules this runner adds no follow-up.
 */
package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.config.TaskConfig;

import java.util.TimerTask;

// 间隔执行任务类
// 定时执行广告策略，根据任务规则调度后续执行时间
public final class IntervalTaskRunner extends TimerTask {
    public final AdTask task;

    public IntervalTaskRunner(AdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdTask.executeStrategy(task);

        // 定时规则下继续调度下一次
        if (task.config.taskRule == TaskConfig.RULE_SCHEDULED) {
            AdTask.scheduleTimed(task);
        }
    }
}
