/*
 * Defines the app's single Room database of nine entity tables, each reached through its own DAO
 * getter, which Room implements at build time. Callers obtain it only through getInstance in the
 * companion, which builds one process-wide instance on first use and then hands back that same
 * object. The builder registers no migrations and enables destructive fallback, so any schema
 * version change wipes all stored data.
 */
package com.lorreria.bubutong.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorreria.bubutong.db.dao.CheckInDao
import com.lorreria.bubutong.db.dao.DiaryDao
import com.lorreria.bubutong.db.dao.FitnessExerciseRecordDao
import com.lorreria.bubutong.db.dao.FitnessRecordDao
import com.lorreria.bubutong.db.dao.GoalDao
import com.lorreria.bubutong.db.dao.PointsDao
import com.lorreria.bubutong.db.dao.StepRecordDao
import com.lorreria.bubutong.db.dao.WaterPlanDao
import com.lorreria.bubutong.db.dao.WaterRecordDao
import com.lorreria.bubutong.db.converters.DateConverter
import com.lorreria.bubutong.db.entity.CheckInEntity
import com.lorreria.bubutong.db.entity.Diary
import com.lorreria.bubutong.db.entity.FitnessExerciseRecord
import com.lorreria.bubutong.db.entity.FitnessRecord
import com.lorreria.bubutong.db.entity.GoalEntity
import com.lorreria.bubutong.db.entity.PointsEntity
import com.lorreria.bubutong.db.entity.StepRecord
import com.lorreria.bubutong.db.entity.WaterPlan
import com.lorreria.bubutong.db.entity.WaterRecord

/**
 * Any change to a listed entity's columns or to this entity list needs the version raised; with
 * exportSchema false, Room writes no schema file for checking changes.
 */
@Database(
    entities = [
        StepRecord::class,
        FitnessRecord::class,
        FitnessExerciseRecord::class,
        Diary::class,
        CheckInEntity::class,
        WaterRecord::class,
        WaterPlan::class,  // 喝水计划表
        GoalEntity::class,
        PointsEntity::class
    ],
    version = 5,
    exportSchema = false
)

/**
 * Room uses DateConverter for column types it cannot store directly, for every entity and DAO in this
 * database.
 */
@TypeConverters(DateConverter::class)

abstract class AppDatabase : RoomDatabase() {

    /**
     * 步数记录 Dao
     */
    abstract fun stepRecordDao(): StepRecordDao

    /**
     * 健身记录 Dao
     */
    abstract fun fitnessRecordDao(): FitnessRecordDao

    /**
     * 健身每日记录 Dao
     */
    abstract fun fitnessExerciseRecordDao(): FitnessExerciseRecordDao

    /**
     * 日记 Dao
     */
    abstract fun diaryDao(): DiaryDao

    /**
     * 打卡 Dao
     */
    abstract fun checkInDao(): CheckInDao

    /**
     * 喝水 Dao
     */
    abstract fun waterRecordDao(): WaterRecordDao

    /**
     * 喝水计划 Dao
     */
    abstract fun waterPlanDao(): WaterPlanDao

    /**
     * 目标 Dao
     */
    abstract fun goalDao(): GoalDao

    /**
     * 积分 Dao
     */
    abstract fun pointsDao(): PointsDao

    companion object {

        /**
         * Volatile makes an instance assigned under the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Using applicationContext keeps the long-lived database from holding on to an Activity or
         * other short-lived context.
         */
        fun getInstance(context: Context): AppDatabase {
            // Once built, the instance is returned without locking; destructive fallback means an
            // upgrade from versions below 5 drops and recreates every table.
            return INSTANCE ?: synchronized(this) {
                // 再查一次：等锁期间别的线程可能已经建好了实例
                INSTANCE ?:
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "bubutong_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
