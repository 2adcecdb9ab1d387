/*
 * AdTask's run calls this once at its end and passes its success flag as both arguments.
 */
package com.lorreria.sdk.adobf;

// 任务完成监听：success 为任务是否成功，partial 为是否只完成了一部分
public interface TaskFinishListener {
    void onFinish(boolean success, boolean partial);
}
