/*
 * Passes a task's partial flag to the scene's ad callback when both options and the callback
 * exist; the success flag is not used.
 */
package com.lorreria.sdk.adobf;

// 场景完成通知器
// 通知场景任务完成状态
public final class SceneCompleteNotifier implements TaskFinishListener {
    public final AdScene scene;

    public SceneCompleteNotifier(AdScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onFinish(boolean success, boolean partial) {
        if (scene.options != null && scene.options.adCallBack != null) {
            scene.options.adCallBack.onComplete(partial);
        }
    }
}
