package com.lorreria.sdk.adobf;

/**
 * Starts a scene: its primary task, whose failure starts the fallback (SceneCompletionCallback),
 * or the fallback alone when there is no primary. adEventListener hears each run of the task
 * started here.
 */
public final class AdLoader {
    public final AdScene scene;
    public TaskFinishListener adEventListener;

    public AdLoader(AdScene scene) {
        this.scene = scene;
    }

    public void start() {
        if (scene.primaryTask != null) {
            start(scene.primaryTask, new SceneCompletionCallback(scene));
        } else if (scene.secondaryTask != null) {
            start(scene.secondaryTask, new SceneCompleteNotifier(scene));
        } else if (scene.options != null && scene.options.adCallBack != null) {
            scene.options.adCallBack.onComplete(false);
        }
    }

    /**
     * The task's earlier listener is replaced. The scene hears each run first, then
     * adEventListener, which is read at each run and so may be set after start.
     */
    private void start(AdTask task, TaskFinishListener sceneListener) {
        task.listener = (success, partial) -> {
            sceneListener.onFinish(success, partial);
            if (adEventListener != null) {
                adEventListener.onFinish(success, partial);
            }
        };
        task.start();
    }
}
