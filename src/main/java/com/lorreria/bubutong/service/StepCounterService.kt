/*
 * Counts today's steps from the device step sensors and stores the running count through
 * StepRecordManager. Callers start listening with startStepCounting, which needs the
 * activity-recognition permission, and stop with stopStepCounting; cleanup also drops the sensor
 * and storage references. Each reading reaches onSensorChanged, which turns the counter's total
 * into a daily count using baseSteps and lastSaveDate, or adds one for each detector event. It
 * then passes the count to saveStepsToDatabase, which writes on the IO dispatcher, one save at a
 * time under saveLock.
 */
package com.lorreria.bubutong.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.core.app.ActivityCompat

import com.lorreria.bubutong.db.StepRecordManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class StepCounterService(private val context: Context) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var stepCounterSensor: Sensor? = null
    private var stepDetectorSensor: Sensor? = null
    /**
     * Daily step count shared by both sensor branches; it stays 0 until the first reading arrives.
     */
    private var currentSteps = 0
    /**
     * Prevents registering twice, and lets stop skip unregistering when nothing was registered.
     */
    private var isListening = false
    private var stepRecordManager: StepRecordManager? = null

    // 当前日期跟踪
    private var lastSaveDate: String = ""
    // 当天步数的基准：计步器累计值减去基准即当天步数
    private var baseSteps = 0
    // 保存按读数的先后排队，旧的步数不会盖过新的
    private val saveLock = Mutex()

    companion object {
        private const val TAG = "StepCounterService"
    }

    /**
     * Both sensors are looked up once, and either stays null when the device lacks it.
     */
    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepCounterSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        stepDetectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        stepRecordManager = StepRecordManager.getInstance(context)
    }

    /**
     * Returns silently when the permission is missing or listening is already on. It registers
     * whichever of the two sensors the device has, and does nothing if it has neither.
     */
    fun startStepCounting() {
        if (!hasPermission()) {
            return
        }

        if (isListening) {
            return
        }

        stepCounterSensor?.let { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            // isListening is set for either sensor, so stop unregisters whichever was registered.
            isListening = true
        }

        stepDetectorSensor?.let { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            isListening = true
        }
    }

    fun stopStepCounting() {
        if (isListening) {
            sensorManager?.unregisterListener(this)
            isListening = false
        }
    }

    fun getCurrentSteps(): Int = currentSteps

    /**
     * Only checks ACTIVITY_RECOGNITION; it never asks the user for it.
     */
    fun hasPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            when (it.sensor?.type) {
                Sensor.TYPE_STEP_COUNTER -> {
                    // TYPE_STEP_COUNTER reports a running total since device boot, not a daily
                    // count. currentSteps is that total less the day's baseline.
                    val totalSteps = it.values[0].toInt()
                    val currentDate = getCurrentDate()

                    // 检查是否是新的一天
                    if (lastSaveDate != currentDate) {
                        // 新的一天（或本次计步的第一次读数）：记下基准，当天已存的步数接着往上加
                        val savedSteps = runBlocking(Dispatchers.IO) { stepRecordManager?.getTodayStepRecord()?.first()?.steps ?: 0 }
                        baseSteps = totalSteps - savedSteps
                        currentSteps = totalSteps - baseSteps
                        lastSaveDate = currentDate
                    } else {
                        currentSteps = totalSteps - baseSteps
                    }

                    saveStepsToDatabase(currentSteps)
                }
                Sensor.TYPE_STEP_DETECTOR -> {
                    // Each detector event adds one step to whatever currentSteps already holds.
                    currentSteps++
                    saveStepsToDatabase(currentSteps)
                }

            }
        }
    }

    /**
     * Exceptions from the save are printed and dropped, and the finally block releases the lock so
     * later saves are not blocked.
     */
    private fun saveStepsToDatabase(steps: Int) {
        // 使用IO调度器保存到数据库
        // UNDISPATCHED takes the lock on the calling thread, so saves queue in the order of the readings.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            saveLock.lock()
            try {
                stepRecordManager?.saveStepRecord(steps)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                saveLock.unlock()
            }
        }
    }

    /**
     * Formats with the default time zone, so the daily rollover follows the device's local
     * calendar day.
     */
    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * After this, start registers nothing and saves do nothing, because the sensor and manager
     * references are null.
     */
    fun cleanup() {
        stopStepCounting()
        sensorManager = null
        stepCounterSensor = null
        stepDetectorSensor = null
        stepRecordManager = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 这个方法在本例中不需要特殊处理
    }
}
