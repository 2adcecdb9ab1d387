package com.lorreria.bubutong.activity.fitness

/**
 * 健身动作数据结构
 */
data class FitnessData(
    val title: String,
    val totalSteps: Int,
    val steps: List<FitnessStep>
)
