/*
 * Keeps one points row under id 1; it can be read live or once, replaced whole on insert, or
 * changed in place.
 */
package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorreria.bubutong.db.entity.PointsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PointsDao {
    @Query("SELECT * FROM points_table WHERE id = 1")
    fun getPointsData(): Flow<PointsEntity?>
    
    @Query("SELECT * FROM points_table WHERE id = 1")
    suspend fun getPointsDataSync(): PointsEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdatePoints(points: PointsEntity)
    
    /**
     * Adds in SQL with no prior read; if row 1 is missing, no row changes, and a negative
     * increment subtracts.
     */
    @Query("UPDATE points_table SET points = points + :increment WHERE id = 1")
    suspend fun incrementPoints(increment: Int)
    
    @Query("DELETE FROM points_table")
    suspend fun deleteAllPoints()
}
