package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lorreria.adsdk.config.TaskConfig;
import com.lorreria.adsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One strategy of a scene: its ad items, run by its TaskConfig.
 * Rule: RULE_NONE runs once at start; RULE_SCHEDULED runs first after scheduledFloat seconds, then
 * every scheduledInterval seconds (IntervalTaskRunner); RULE_COOL_DOWN runs after coolDownInterval
 * seconds, and again after each further cool-down (CoolDownTaskRunner).
 * A run loads the items on the main thread, after delay seconds: TASK_PARALLEL all at once, else one
 * after the other with interval seconds between. Each item counts once, at its first onComplete.
 * The run ends with listener.onFinish(any item succeeded, same). A page-scoped task (GLOBAL_PAGE)
 * skips its runs while its page is paused; cancel stops it for good.
 */
public final class AdTask {
    private static final String TAG = "AdTask";

    public final Activity activity;
    public final String csjAppId;
    public final String gdtAppId;
    public TaskConfig config;
    public final List<AdItem> items = new ArrayList<>();
    public TaskFinishListener listener;
    /**
     * Written from one thread and read on the main thread or a timer thread, hence volatile;
     * cancelled is the same.
     */
    public volatile boolean paused;
    private volatile boolean cancelled;
    /**
     * All runs and item loads happen on this main-thread handler; cancel clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily, with one daemon thread per task. A cancelled Timer throws if scheduled
     * again, which is why schedule checks cancelled first.
     */
    private Timer timer;

    public AdTask(Activity activity, String csjAppId, String gdtAppId) {
        this.activity = activity;
        this.csjAppId = csjAppId;
        this.gdtAppId = gdtAppId;
    }

    public void start() {
        LogUtils.i(TAG, (config.isLoadLast ? "兜底任务" : "主任务") + "开始 rule=" + config.taskRule + " items=" + items.size());
        if (config.taskRule == TaskConfig.RULE_SCHEDULED) {
            schedule(new IntervalTaskRunner(this), config.scheduledFloat);
        } else if (config.taskRule == TaskConfig.RULE_COOL_DOWN) {
            schedule(new CoolDownTaskRunner(this), config.coolDownInterval);
        } else {
            executeStrategy(this);
        }
    }

    /**
     * Runs the items once; may be called from a timer thread.
     */
    public static void executeStrategy(AdTask task) {
        task.handler.post(() -> {
            // Checked when the run is due, not when it was armed, so pausing or cancelling after
            // arming still skips it.
            if (task.cancelled || (task.paused && task.config.global == TaskConfig.GLOBAL_PAGE)) {
                LogUtils.i(TAG, "任务已取消或页面已暂停，本次不执行");
                return;
            }
            // A fresh Run each time, so the counters of an earlier pass are never shared.
            task.new Run().begin();
        });
    }

    /**
     * Arms the next run of a timed task; nothing for RULE_NONE.
     */
    public static void scheduleTimed(AdTask task) {
        if (task.config.taskRule == TaskConfig.RULE_SCHEDULED) {
            task.schedule(new IntervalTaskRunner(task), task.config.scheduledInterval);
        } else if (task.config.taskRule == TaskConfig.RULE_COOL_DOWN) {
            task.schedule(new CoolDownTaskRunner(task), task.config.coolDownInterval);
        }
    }

    private synchronized void schedule(TimerTask runner, int seconds) {
        if (cancelled) {
            return;
        }
        if (timer == null) {
            timer = new Timer("xzy_ad_task", true);
        }
        // Negative seconds become 0; for example, 5 gives a 5000 ms delay.
        timer.schedule(runner, Math.max(0, seconds) * 1000L);
    }

    public synchronized void cancel() {
        cancelled = true;
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued runs and the pending delayed loads of a Run in progress.
        handler.removeCallbacksAndMessages(null);
        for (AdItem item : items) {
            item.destroyAll();
        }
    }

    /** One pass over the items. */
    private final class Run {
        private int next;
        private int pending;
        private boolean success;
        private boolean finished;

        void begin() {
            // No items: the run finishes at once with success false, skipping the delay.
            if (items.isEmpty()) {
                finish();
            } else if (config.action == TaskConfig.TASK_PARALLEL) {
                handler.postDelayed(this::loadAll, config.delay * 1000L);
            } else {
                handler.postDelayed(this::loadNext, config.delay * 1000L);
            }
        }

        private void loadAll() {
            // pending is set before any load because an item may call onComplete inside load, as
            // the test Item does. The loop walks a copy, not the live list.
            pending = items.size();
            for (AdItem item : new ArrayList<>(items)) {
                item.load(new ItemListener(this));
            }
        }

        private void loadNext() {
            if (!cancelled) {
                // next advances before load, so an onComplete that arrives synchronously already
                // sees the following index.
                items.get(next++).load(new ItemListener(this));
            }
        }

        void itemDone(boolean ok) {
            // One success is enough; for example, a=false, b=true, c=false ends the run with true.
            success |= ok;
            if (config.action == TaskConfig.TASK_PARALLEL) {
                if (--pending == 0) {
                    finish();
                }
            } else if (next < items.size()) {
                // The next item waits interval seconds after the previous one completes, not after
                // it started.
                handler.postDelayed(this::loadNext, config.interval * 1000L);
            } else {
                finish();
            }
        }

        private void finish() {
            // finished makes sure the listener hears about a run at most once.
            if (!finished) {
                finished = true;
                LogUtils.i(TAG, (config.isLoadLast ? "兜底任务" : "主任务") + "结束 success=" + success);
                if (listener != null) {
                    listener.onFinish(success, success);
                }
            }
        }
    }

    /** Passes an item's first onComplete to its run; later ones are dropped. */
    private static final class ItemListener implements AdLoadListener {
        private final Run run;
        /**
         * An item may call onComplete more than once (reward: video error, then close); only the
         * first call counts.
         */
        private boolean done;

        ItemListener(Run run) {
            this.run = run;
        }

        @Override
        public void onLoaded() {
        }

        @Override
        public void onComplete(boolean isVideoEnd) {
            if (!done) {
                done = true;
                run.itemDone(isVideoEnd);
            }
        }
    }
}
