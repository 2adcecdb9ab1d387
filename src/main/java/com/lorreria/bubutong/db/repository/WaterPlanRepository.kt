/*
 * Passes WaterPlan reads and writes to WaterPlanDao, offering the plan both as a Flow and as a
 * one-shot suspend read; getDefaultWaterPlan adds a fallback when nothing is stored.
 */
package com.lorreria.bubutong.db.repository

import com.lorreria.bubutong.db.dao.WaterPlanDao
import com.lorreria.bubutong.db.entity.WaterPlan
import kotlinx.coroutines.flow.Flow

class WaterPlanRepository(private val waterPlanDao: WaterPlanDao) {

    // 获取喝水计划
    fun getWaterPlan(): Flow<WaterPlan?> {
        return waterPlanDao.getWaterPlan()
    }

    // 同步获取喝水计划
    suspend fun getWaterPlanSync(): WaterPlan? {
        return waterPlanDao.getWaterPlanSync()
    }

    // 保存或更新喝水计划
    suspend fun insertOrUpdateWaterPlan(waterPlan: WaterPlan) {
        waterPlanDao.insertOrUpdateWaterPlan(waterPlan)
    }

    // 更新喝水计划
    suspend fun updateWaterPlan(waterPlan: WaterPlan) {
        waterPlanDao.updateWaterPlan(waterPlan)
    }

    // 删除喝水计划
    suspend fun deleteWaterPlan(waterPlan: WaterPlan) {
        waterPlanDao.deleteWaterPlan(waterPlan)
    }

    // 获取默认喝水计划
    suspend fun getDefaultWaterPlan(): WaterPlan {
        // When no plan is stored, returns a plan built in memory with id 1 and 8 cups of 300 ml,
        // which is 2400 ml a day. It is not saved; callers must pass it to insertOrUpdateWaterPlan
        // to persist it.
        return getWaterPlanSync() ?: WaterPlan(
            id = 1,
            dailyCupCount = 8,
            cupVolumeMl = 300
        )
    }
}
