package com.lorreria.bubutong.activity.fitness

/**
 * 健身步骤数据结构
 */
data class FitnessStep(
    val stepNumber: Int,
    val stepName: String,
    val imageUrls: List<String>
)
