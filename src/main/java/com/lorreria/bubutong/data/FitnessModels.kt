package com.lorreria.bubutong.data

/**
 * 健身动作数据结构，由 getFitnessDataByType 构建；
 * title / totalSteps 是界面读取的名字（同 activity.fitness.FitnessData）
 */
data class FitnessData(
    val type: String,
    val maxLevel: Int,
    val steps: List<FitnessStep>
) {
    /**
     * Computed aliases, not constructor properties, so they are left out of equals, hashCode,
     * toString and copy.
     */
    val title: String get() = type
    val totalSteps: Int get() = maxLevel
}

/**
 * 健身步骤数据结构；stepNumber / stepName / imageUrls 是界面读取的名字（同 activity.fitness.FitnessStep）
 */
data class FitnessStep(
    val level: Int,
    val name: String,
    val images: List<String>
) {
    /**
     * Computed aliases, left out of equals, hashCode and copy.
     */
    val stepNumber: Int get() = level
    val stepName: String get() = name
    val imageUrls: List<String> get() = images
}
