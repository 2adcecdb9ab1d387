/*
 * Keeps the ad manager's per-activity state in step with the activity lifecycle: it tracks
 * non-ignored activities in activityStack, attaches a floating label view when tags are enabled,
 * and pauses, resumes or cancels the ad tasks cached in eventCache for each activity. Those tasks
 * are looked up by a key made of the activity's simple class name, an "@" and its identity hash,
 * so a newly created instance of the same class gets a new key. Every effect of these callbacks is
 * a change to the manager they were built with; no state is kept here.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreria.adsdk.R;
import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.UIUtils;

import java.util.ArrayList;

public final class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The manager whose activityStack, eventCache and sessionState these callbacks read and
     * change.
     */
    public final XzyAdManager adManager;

    public AdLifecycleCallbacks(XzyAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities the manager reports as ignored by class name never enter activityStack;
        // onActivityDestroyed repeats the same check, so it only removes what could have been
        // pushed here.
        if (!adManager.isIgnoreActivity(activity.getClass().getName())) {
            adManager.activityStack.push(activity);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String clsName = activity.getClass().getName();
        LogUtils.i(XzyAdManager.TAG, "onActivityResumed: " + clsName);

        // The tagViews map holds at most one tag view per activity, so resuming an activity again
        // does not add a second tag.
        if (adManager.getAdConfig().isTagEnabled() && !adManager.sessionState.tagViews.containsKey(activity)) {
            // The content root is the frame holding the activity's own layout, so the tag is
            // layered over the app's views instead of replacing them.
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            LayoutInflater inflater = LayoutInflater.from(adManager.sessionState.appContext);
            // Inflating with attachToRoot false lets postAddView attach the view later with its
            // own margin params; the inflater comes from the application context, not the
            // activity.
            View inflate = inflater.inflate(R.layout.floating_tag, rootView, false);
            TextView tvTag = inflate.findViewById(R.id.xzy_tv_tag);
            tvTag.setText(adManager.sessionState.label);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tag sits 80 dp below the top of the content root, converted to pixels for this
            // activity's display.
            int topMargin = UIUtils.dp2px(activity, 80);
            postAddView(activity, rootView, inflate, layoutParams, topMargin);
        }

        // 广告任务按 "类名@identityHashCode" 缓存
        String key = activity.getClass().getSimpleName() + "@" + System.identityHashCode(activity);
        // The key must be built exactly as it is wherever tasks are stored in eventCache; for
        // class MainActivity with identity hash 1234 it is "MainActivity@1234". An unknown key
        // means the activity has no ad tasks and nothing happens.
        if (adManager.eventCache.containsKey(key)) {
            ArrayList<AdEventTask> adTasks = adManager.eventCache.get(key);
            LogUtils.i(XzyAdManager.TAG, "resumedEventCache adTasks: " + adTasks.size());
            for (AdEventTask adTask : adTasks) {
                AdTask first = adTask.first;
                if (first != null) {
                    // Resuming clears the pause flag on both tasks of each pair, whichever of them
                    // are present.
                    first.paused = false;
                }
                AdTask second = adTask.second;
                if (second != null) {
                    second.paused = false;
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        String key = activity.getClass().getSimpleName() + "@" + System.identityHashCode(activity);
        if (adManager.eventCache.containsKey(key)) {
            ArrayList<AdEventTask> adTasks = adManager.eventCache.get(key);
            LogUtils.i(XzyAdManager.TAG, "pausedEventCache adTasks: " + adTasks.size());
            for (AdEventTask adTask : adTasks) {
                AdTask first = adTask.first;
                if (first != null) {
                    // Only the first task of each pair is paused here; the second keeps the paused
                    // value it had, while onActivityResumed resets both.
                    first.paused = true;
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The isEmpty check skips the remove call when nothing is tracked; the ignore check
        // matches the push in onActivityCreated.
        if (!adManager.isIgnoreActivity(activity.getClass().getName()) && !adManager.activityStack.isEmpty()) {
            adManager.activityStack.remove(activity);
        }

        String key = activity.getClass().getSimpleName() + "@" + System.identityHashCode(activity);
        if (adManager.eventCache.containsKey(key)) {
            ArrayList<AdEventTask> adTasks = adManager.eventCache.get(key);
            LogUtils.i(XzyAdManager.TAG, "cleanEventCache adTasks: " + adTasks.size());
            for (AdEventTask adTask : adTasks) {
                AdTask first = adTask.first;
                if (first != null) {
                    // A destroyed activity's tasks are cancelled rather than paused, since that
                    // instance never resumes and its key does not come back.
                    first.cancel();
                }
                AdTask second = adTask.second;
                if (second != null) {
                    second.cancel();
                }
            }
            // Dropping the entry releases the task list, so a later lookup with the same key finds
            // nothing.
            adManager.eventCache.remove(key);
        }

        // Removing the tag from tagViews also drops the map's reference to the destroyed activity.
        if (adManager.getAdConfig().isTagEnabled()) {
            // The tag is detached from its current parent found through getParent, so no lookup of
            // the content root is needed while the activity is being destroyed.
            View tagView = adManager.sessionState.tagViews.remove(activity);
            if (tagView != null && tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
        }
    }

    /**
     * Adds the tag view to the content root and records it in tagViews under the activity. Nothing
     * happens when the root is null.
     */
    private void postAddView(Activity activity, ViewGroup rootView, View view, ViewGroup.LayoutParams layoutParams, int topMargin) {
        if (rootView instanceof ViewGroup) {
            // Copying the WRAP_CONTENT params into MarginLayoutParams is what makes topMargin
            // usable; the tag enters tagViews only after it is added, so a null root leaves no
            // entry and the next resume tries again.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.topMargin = topMargin;
            rootView.addView(view, marginLayoutParams);
            adManager.sessionState.tagViews.put(activity, view);
        }
    }
}
