package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.WaterPlan
import kotlinx.coroutines.flow.Flow

/**
 * 饮水计划DAO接口
 */
@Dao
interface WaterPlanDao {
    
    /**
     * 获取喝水计划（Flow响应式）
     */
    @Query("SELECT * FROM water_plans LIMIT 1")
    fun getWaterPlan(): Flow<WaterPlan?>
    
    /**
     * 获取喝水计划（同步）
     */
    @Query("SELECT * FROM water_plans LIMIT 1")
    suspend fun getWaterPlanSync(): WaterPlan?
    
    /**
     * 插入或更新喝水计划
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateWaterPlan(waterPlan: WaterPlan)
    
    /**
     * 更新喝水计划
     */
    @Update
    suspend fun updateWaterPlan(waterPlan: WaterPlan)
    
    /**
     * 删除喝水计划
     */
    @Delete
    suspend fun deleteWaterPlan(waterPlan: WaterPlan)
}
