package com.lorreria.sdk.adobf;

/**
 * Told when one run of an AdTask ends. success false lets the scene fall back to its secondary
 * task; partial is what the ad event reports to the caller.
 */
public interface TaskFinishListener {
    void onFinish(boolean success, boolean partial);
}
