/*
 * Reads and writes the single check-in row stored under id 1; a replacing insert overwrites it, so
 * the table keeps just the latest state.
 */
package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorreria.bubutong.db.entity.CheckInEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckInDao {
    /**
     * Emits null until a row with id 1 exists.
     */
    @Query("SELECT * FROM checkin_table WHERE id = 1")
    fun getCheckInData(): Flow<CheckInEntity?>
    
    @Query("SELECT * FROM checkin_table WHERE id = 1")
    suspend fun getCheckInDataSync(): CheckInEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCheckIn(checkIn: CheckInEntity)
    
    @Query("DELETE FROM checkin_table")
    suspend fun deleteAllCheckIn()
}
