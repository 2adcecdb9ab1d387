/*
 * Holds the state of a stepped exercise screen. A type string picks one of several fixed
 * progressions, and the view model exposes the current step, its images and name, a progress count
 * and a completion flag as LiveData. Call initFitnessData first; until then no step data exists
 * and navigation treats the total as 1. previousStep and nextStep move a 1-based step and refresh
 * its images and name. Progress is read from the latest stored record on a background coroutine
 * and written back by completeGoal.
 */
package com.lorreria.bubutong.activity.fitness

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quarelin.util.base.BaseViewModel
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.repository.FitnessRecordRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FitnessViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The repository wraps the DAO taken from this database, and both are built when the view
     * model is constructed, so every later load or save goes through this one repository.
     */
    private val database = AppDatabase.getInstance(application)
    private val fitnessRecordRepository = FitnessRecordRepository(database.fitnessRecordDao())
    private val _currentStep = MutableLiveData<Int>()
    /**
     * Each public property holds the same object as its private field, so a value set through
     * either one reaches observers of both.
     */
    val currentStep: MutableLiveData<Int> = _currentStep

    private val _currentStepImages = MutableLiveData<List<String>>()
    val currentStepImages: MutableLiveData<List<String>> = _currentStepImages

    private val _currentStepName = MutableLiveData<String>()
    val currentStepName: MutableLiveData<String> = _currentStepName

    private val _progress = MutableLiveData<Int>()
    val progress: MutableLiveData<Int> = _progress

    private val _isGoalCompleted = MutableLiveData<Boolean>()
    val isGoalCompleted: MutableLiveData<Boolean> = _isGoalCompleted

    private val _fitnessDataLiveData = MutableLiveData<FitnessData>()
    val fitnessData: MutableLiveData<FitnessData> = _fitnessDataLiveData
    
    /**
     * Stays null until initFitnessData runs. While it is null, getTotalSteps returns 1,
     * updateCurrentStepData does nothing and completeGoal skips the database save.
     */
    private var _fitnessData: FitnessData? = null

    /**
     * Only step, progress and the goal flag get starting values here. Images, step name and
     * fitnessData have no value until initFitnessData sets them.
     */
    init {
        _currentStep.value = 1
        _progress.value = 0
        _isGoalCompleted.value = false
    }

    /**
     * getFitnessDataByType never returns null, because unknown types fall to its else branch, so
     * the let block always runs. It uses the synchronous value setter, so it must be called on the
     * main thread. It resets to step 1 and publishes that step's data at once. The stored progress
     * arrives later.
     */
    fun initFitnessData(type: String) {
        // 根据type初始化对应的健身数据
        _fitnessData = getFitnessDataByType(type)
        _fitnessData?.let {
            _fitnessDataLiveData.value = it
            _currentStep.value = 1
            updateCurrentStepData()
            
            // 从数据库加载历史进度
            loadHistoricalProgress(type)
        }
    }

    /**
     * Runs in a fresh scope on the IO dispatcher, so the query stays off the main thread. If no
     * record exists, progress keeps its current value (0 after init). If the query throws, the
     * stack trace is printed and progress is left unchanged.
     */
    private fun loadHistoricalProgress(fitnessType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val latestRecord = fitnessRecordRepository.getLatestFitnessRecordByType(fitnessType)
                latestRecord?.let {
                    // postValue is used because this runs off the main thread. The value is
                    // delivered to the main thread afterwards, so it lands after the synchronous
                    // sets made in initFitnessData.
                    _progress.postValue(it.completedSteps)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the 1-based step to a list index. For "pushup", step 3 reads steps[2], named 跪姿俯卧撑. The
     * size check stops a read past the end, and in that case the previous images and name stay as
     * they were. Steps below 1 are not checked, but previousStep never goes below 1.
     */
    private fun updateCurrentStepData() {
        val step = _currentStep.value ?: 1
        _fitnessData?.let { data ->
            if (step <= data.steps.size) {
                val currentStepData = data.steps[step - 1]
                _currentStepImages.value = currentStepData.imageUrls
                _currentStepName.value = currentStepData.stepName
            }
        }
    }

    /**
     * Reads the declared totalSteps field, not steps.size. In every table built by
     * getFitnessDataByType the two are equal, so nextStep can never move past the last entry in
     * the list.
     */
    fun getTotalSteps(): Int {
        return _fitnessData?.totalSteps ?: 1
    }

    /**
     * Stops at step 1. A call on the first step changes nothing and publishes nothing.
     */
    fun previousStep() {
        val current = _currentStep.value ?: 1
        if (current > 1) {
            _currentStep.value = current - 1
            updateCurrentStepData()
        }
    }

    /**
     * Stops at the total. For "pushup" (7 steps), calling this at step 7 leaves the step at 7 and
     * republishes nothing.
     */
    fun nextStep() {
        val current = _currentStep.value ?: 1
        if (current < getTotalSteps()) {
            _currentStep.value = current + 1
            updateCurrentStepData()
        }
    }

    /**
     * Adds one to the in-memory count, with a missing value counted as 0. Nothing is written to
     * the database here.
     */
    fun recordProgress() {
        val current = _progress.value ?: 0
        _progress.value = current + 1
    }

    /**
     * Progress is set to the current step number, not increased by one. At step 4 of "squat" it
     * becomes 4, and the record saves 4 completed of 5 total. The step is read before the
     * coroutine starts, so moving to another step afterwards does not change what is saved.
     */
    fun completeGoal(fitnessType: String) {
        _isGoalCompleted.value = true
        val current = _currentStep.value ?: 1
        _progress.value = current
        // Written to standard output with println.
        println("FitnessViewModel: 目标完成，当前步骤: $current")
        
        // 保存进度到数据库
        _fitnessData?.let { data ->
            CoroutineScope(Dispatchers.IO).launch {
                // A failed save only prints the stack trace. The goal flag and progress set above
                // stay as they are, so the screen shows completion even if nothing was stored.
                try {
                    fitnessRecordRepository.saveFitnessProgress(fitnessType, data.title, current, data.totalSteps)
                    println("FitnessViewModel: 进度已保存到数据库")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a new FitnessData on every call. Known types are bridge (5 steps), pushup (7),
     * assisted_pullup (6), handstand (6), squat (5) and leg_raise (4). Each step's number equals
     * its position in the list, and each known step has two image URLs.
     */
    private fun getFitnessDataByType(type: String): FitnessData {
        // Matches the exact string, so case differences or any other value, including an empty
        // one, fall to the else branch. That branch returns one step with a single image.
        return when (type) {
            "bridge" -> FitnessData(
                title = "脊桥",
                totalSteps = 5,
                steps = listOf(
                    FitnessStep(1, "短桥", listOf("https://static.example/web_static_assets/sports/bridge_1.jpg", "https://static.example/web_static_assets/sports/bridge_1_2.jpg")),
                    FitnessStep(2, "直桥", listOf("https://static.example/web_static_assets/sports/bridge_2.jpg", "https://static.example/web_static_assets/sports/bridge_2_2.jpg")),
                    FitnessStep(3, "高桥", listOf("https://static.example/web_static_assets/sports/bridge_3.jpg", "https://static.example/web_static_assets/sports/bridge_3_2.jpg")),
                    FitnessStep(4, "顶桥", listOf("https://static.example/web_static_assets/sports/bridge_4.jpg", "https://static.example/web_static_assets/sports/bridge_4_2.jpg")),
                    FitnessStep(5, "单臂桥", listOf("https://static.example/web_static_assets/sports/bridge_5.jpg", "https://static.example/web_static_assets/sports/bridge_5_2.jpg"))
                )
            )
            "pushup" -> FitnessData(
                title = "俯卧撑",
                totalSteps = 7,
                steps = listOf(
                    FitnessStep(1, "墙壁俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_23.jpg", "https://static.example/web_static_assets/sports/mu_23_2.jpg")),
                    FitnessStep(2, "上斜俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_24.jpg", "https://static.example/web_static_assets/sports/mu_24_2.jpg")),
                    FitnessStep(3, "跪姿俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_25.jpg", "https://static.example/web_static_assets/sports/mu_25_2.jpg")),
                    FitnessStep(4, "半俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_26.jpg", "https://static.example/web_static_assets/sports/mu_26_2.jpg")),
                    FitnessStep(5, "标准俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_27.jpg", "https://static.example/web_static_assets/sports/mu_27_2.jpg")),
                    FitnessStep(6, "窄距俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_28.jpg", "https://static.example/web_static_assets/sports/mu_28_2.jpg")),
                    FitnessStep(7, "单臂俯卧撑", listOf("https://static.example/web_static_assets/sports/mu_29.jpg", "https://static.example/web_static_assets/sports/mu_29_2.jpg"))
                )
            )
            "assisted_pullup" -> FitnessData(
                title = "辅助引体",
                totalSteps = 6,
                steps = listOf(
                    FitnessStep(1, "垂直悬吊", listOf("https://static.example/web_static_assets/sports/pullup_1.jpg", "https://static.example/web_static_assets/sports/pullup_1_2.jpg")),
                    FitnessStep(2, "水平悬吊", listOf("https://static.example/web_static_assets/sports/pullup_2.jpg", "https://static.example/web_static_assets/sports/pullup_2_2.jpg")),
                    FitnessStep(3, "辅助引体", listOf("https://static.example/web_static_assets/sports/pullup_3.jpg", "https://static.example/web_static_assets/sports/pullup_3_2.jpg")),
                    FitnessStep(4, "半引体", listOf("https://static.example/web_static_assets/sports/pullup_4.jpg", "https://static.example/web_static_assets/sports/pullup_4_2.jpg")),
                    FitnessStep(5, "标准引体", listOf("https://static.example/web_static_assets/sports/pullup_5.jpg", "https://static.example/web_static_assets/sports/pullup_5_2.jpg")),
                    FitnessStep(6, "单臂引体", listOf("https://static.example/web_static_assets/sports/pullup_6.jpg", "https://static.example/web_static_assets/sports/pullup_6_2.jpg"))
                )
            )
            "handstand" -> FitnessData(
                title = "倒立撑",
                totalSteps = 6,
                steps = listOf(
                    FitnessStep(1, "靠墙倒立", listOf("https://static.example/web_static_assets/sports/handstand_1.jpg", "https://static.example/web_static_assets/sports/handstand_1_2.jpg")),
                    FitnessStep(2, "乌鸦式", listOf("https://static.example/web_static_assets/sports/handstand_2.jpg", "https://static.example/web_static_assets/sports/handstand_2_2.jpg")),
                    FitnessStep(3, "半倒立撑", listOf("https://static.example/web_static_assets/sports/handstand_3.jpg", "https://static.example/web_static_assets/sports/handstand_3_2.jpg")),
                    FitnessStep(4, "标准倒立撑", listOf("https://static.example/web_static_assets/sports/handstand_4.jpg", "https://static.example/web_static_assets/sports/handstand_4_2.jpg")),
                    FitnessStep(5, "窄距倒立撑", listOf("https://static.example/web_static_assets/sports/handstand_5.jpg", "https://static.example/web_static_assets/sports/handstand_5_2.jpg")),
                    FitnessStep(6, "单臂倒立撑", listOf("https://static.example/web_static_assets/sports/handstand_6.jpg", "https://static.example/web_static_assets/sports/handstand_6_2.jpg"))
                )
            )
            "squat" -> FitnessData(
                title = "深蹲",
                totalSteps = 5,
                steps = listOf(
                    FitnessStep(1, "半深蹲", listOf("https://static.example/web_static_assets/sports/squat_1.jpg", "https://static.example/web_static_assets/sports/squat_1_2.jpg")),
                    FitnessStep(2, "辅助深蹲", listOf("https://static.example/web_static_assets/sports/squat_2.jpg", "https://static.example/web_static_assets/sports/squat_2_2.jpg")),
                    FitnessStep(3, "标准深蹲", listOf("https://static.example/web_static_assets/sports/squat_3.jpg", "https://static.example/web_static_assets/sports/squat_3_2.jpg")),
                    FitnessStep(4, "窄距深蹲", listOf("https://static.example/web_static_assets/sports/squat_4.jpg", "https://static.example/web_static_assets/sports/squat_4_2.jpg")),
                    FitnessStep(5, "单腿深蹲", listOf("https://static.example/web_static_assets/sports/squat_5.jpg", "https://static.example/web_static_assets/sports/squat_5_2.jpg"))
                )
            )
            "leg_raise" -> FitnessData(
                title = "举腿",
                totalSteps = 4,
                steps = listOf(
                    FitnessStep(1, "坐姿举腿", listOf("https://static.example/web_static_assets/sports/leg_1.jpg", "https://static.example/web_static_assets/sports/leg_1_2.jpg")),
                    FitnessStep(2, "平卧举腿", listOf("https://static.example/web_static_assets/sports/leg_2.jpg", "https://static.example/web_static_assets/sports/leg_2_2.jpg")),
                    FitnessStep(3, "悬垂举腿", listOf("https://static.example/web_static_assets/sports/leg_3.jpg", "https://static.example/web_static_assets/sports/leg_3_2.jpg")),
                    FitnessStep(4, "悬垂举腿至胸", listOf("https://static.example/web_static_assets/sports/leg_4.jpg", "https://static.example/web_static_assets/sports/leg_4_2.jpg"))
                )
            )
            else -> FitnessData(
                title = "健身项目",
                totalSteps = 1,
                steps = listOf(
                    FitnessStep(1, "基础动作", listOf("https://static.example/web_static_assets/sports/mu_23.jpg"))
                )
            )
        }
    }
}
