/*
 * Handles a task's result. Success forwards the partial flag, failure starts the fallback task if
 * one exists, and with no fallback the scene reports onComplete(false).
 */
package com.lorreria.sdk.adobf;

// 场景完成回调
// 监听任务完成状态并通知场景结果
public final class SceneCompletionCallback implements TaskFinishListener {
    public final AdScene scene;

    public SceneCompletionCallback(AdScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onFinish(boolean success, boolean partial) {
        if (success) {
            if (scene.options != null && scene.options.adCallBack != null) {
                scene.options.adCallBack.onComplete(partial);
            }
        } else if (scene.secondaryTask != null) {
            // The fallback reports through SceneCompleteNotifier, so its outcome goes straight to
            // the callback without a further fallback.
            scene.secondaryTask.listener = new SceneCompleteNotifier(scene);
            scene.secondaryTask.start();
        } else if (scene.options != null && scene.options.adCallBack != null) {
            scene.options.adCallBack.onComplete(false);
        }
    }
}
