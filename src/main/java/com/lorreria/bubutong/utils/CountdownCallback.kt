package com.lorreria.bubutong.utils

/**
 * 倒计时回调接口
 */
interface CountdownCallback {
    /**
     * 倒计时完成时的回调
     * @param goalId 目标ID
     * @param goalTitle 目标标题
     */
    fun onCountdownFinished(goalId: Int, goalTitle: String)
}
