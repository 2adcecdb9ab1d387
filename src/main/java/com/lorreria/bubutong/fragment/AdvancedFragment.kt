/*
 * Drives a screen with three independent parts: a list of stored exercise records filtered to one
 * chosen year, buttons that open exercise and recipe screens, and an in-place BMI calculator. The
 * selected year lives in currentYear, which the bottom-sheet picker changes and
 * loadExerciseRecords reads. The list is reloaded on setup, on every resume and after each year
 * confirmation. The BMI part moves through input, loading and result cards, with the result posted
 * one second later on a main-thread handler. isMaleSelected, set by the gender toggles, chooses
 * the reference BMI used for the weight suggestion.
 */
package com.lorreria.bubutong.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarelin.util.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.fitness.FitnessActivity
import com.lorreria.bubutong.activity.recipe.RecipeActivity
import com.lorreria.bubutong.adapter.FitnessExerciseRecordAdapter
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.FragmentAdvancedBinding
import com.lorreria.bubutong.db.AppDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class AdvancedFragment : BaseFragment<FragmentAdvancedBinding, CommonListViewModel>() {
    
    /**
     * Assigned in initViewData; loadExerciseRecords touches it inside its coroutine, so reading it
     * before assignment throws an uninitialized-property exception, which that method's catch only
     * prints.
     */
    private lateinit var database: AppDatabase
    private lateinit var exerciseRecordAdapter: FitnessExerciseRecordAdapter
    
    /**
     * The year whose records are listed. It starts at the current calendar year and changes only
     * when the picker's OK button is pressed.
     */
    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Read by getBmiResult to pick the reference BMI (22 for true, 21 for false); clearBmiInput
     * sets it back to true through selectGender.
     */
    private var isMaleSelected = true // 默认选择男性
    
    /**
     * Bound to the main looper so the delayed BMI result can touch views directly when it runs.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.fragment_advanced

    override fun getViewModelId(): Int = 0

    /**
     * Order matters here: database and the adapter are lateinit and must both be set before
     * loadExerciseRecords reads them, so they are created first.
     */
    override fun initViewData() {
        // 初始化数据库
        database = AppDatabase.getInstance(requireContext())

        // 初始化RecyclerView
        setupRecyclerView()

        // 设置点击事件
        setupClickListeners()

        // 初始化年份
        binding.tvYear.text = currentYear.toString()

        // 加载数据
        loadExerciseRecords()
        
        // 初始化BMI计算器
        initBmiCalculator()
    }
    
    /**
     * Builds the adapter once per call; loadExerciseRecords only pushes new lists into it through
     * updateData and never replaces it.
     */
    private fun setupRecyclerView() {
        exerciseRecordAdapter = FitnessExerciseRecordAdapter()
        binding.rvExerciseRecords.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = exerciseRecordAdapter
        }
    }
    
    /**
     * Runs in lifecycleScope, fetches every record through the DAO, keeps those whose date falls
     * in currentYear and switches between the list and the empty-state layout. Any exception
     * thrown here is printed and leaves both views as they were.
     */
    private fun loadExerciseRecords() {
        lifecycleScope.launch {
            try {
                // 加载运动记录数据
                val allRecords = database.fitnessExerciseRecordDao().getAllExerciseRecords()
                // The pattern is picked by separator: a "/" selects the slash pattern and anything
                // else the dash pattern. SimpleDateFormat is lenient by default, so single-digit
                // fields still parse: "2023-7-4" yields year 2023 and is kept only while
                // currentYear is 2023. parse(String) throws on an unreadable string, so such a
                // record lands in the catch below and is dropped rather than shown.
                val filteredRecords = allRecords.filter { record ->
                    try {
                        // 尝试解析日期，支持多种格式
                        val calendar = Calendar.getInstance()
                        val date = when {
                            record.date.contains("/") -> {
                                // 支持 yyyy/M/d 或 yyyy/MM/dd 格式
                                val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                                sdf.parse(record.date)
                            }
                            record.date.contains("-") -> {
                                // 支持 yyyy-M-d 或 yyyy-MM-dd 格式
                                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                sdf.parse(record.date)
                            }
                            else -> {
                                // 尝试默认格式
                                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                sdf.parse(record.date)
                            }
                        }
                        calendar.time = date ?: Date()
                        calendar.get(Calendar.YEAR) == currentYear
                    } catch (e: Exception) {
                        false
                    }
                }
                
                // When nothing matches, updateData is not called, so the adapter keeps its
                // previous list but the RecyclerView is hidden behind the empty-state layout.
                if (filteredRecords.isNotEmpty()) {
                    binding.layoutNoDataRecord.visibility = View.GONE
                    binding.rvExerciseRecords.visibility = View.VISIBLE
                    exerciseRecordAdapter.updateData(filteredRecords)
                } else {
                    binding.layoutNoDataRecord.visibility = View.VISIBLE
                    binding.rvExerciseRecords.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Each exercise image passes a display title plus a type key; the year label and its arrow
     * open the same picker; recipe rows pass only a title.
     */
    private fun setupClickListeners() {
        // 健身运动点击事件
        binding.ivPushUp.setOnClickListener {
            startFitnessActivity("俯卧撑", "pushup")
        }
        binding.ivSquat.setOnClickListener {
            startFitnessActivity("深蹲", "squat")
        }
        binding.ivAssistedPullUp.setOnClickListener {
            startFitnessActivity("辅助引体", "assisted_pullup")
        }
        binding.ivLegRaise.setOnClickListener {
            startFitnessActivity("举腿", "leg_raise")
        }
        binding.ivBridge.setOnClickListener {
            startFitnessActivity("脊桥", "bridge")
        }
        binding.ivHandstand.setOnClickListener {
            startFitnessActivity("倒立撑", "handstand")
        }
        
        // 选择年份
        binding.tvYear.setOnClickListener {
            showYearPicker()
        }
        binding.ivYearArrow.setOnClickListener {
            showYearPicker()
        }
        
        // 食谱点击事件
        binding.llRecipeTomatoEgg.setOnClickListener {
            startRecipeActivity("西红柿炒鸡蛋")
        }
        binding.llRecipeChickenSalad.setOnClickListener {
            startRecipeActivity("香煎鸡排沙拉")
        }
        binding.llRecipeAvocadoSteak.setOnClickListener {
            startRecipeActivity("牛油果牛排粗粮")
        }
    }
    
    /**
     * Extras are stored under the keys "title" and "type". The ad event is sent after
     * startActivity, and only for exercise launches, not recipe launches.
     */
    private fun startFitnessActivity(title: String, type: String) {
        val intent = Intent(requireContext(), FitnessActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        startActivity(intent)
        XzyAd.adEvent(requireActivity(), "click", "click_fitness")
    }
    
    private fun startRecipeActivity(title: String) {
        val intent = Intent(requireContext(), RecipeActivity::class.java)
        intent.putExtra("title", title)
        startActivity(intent)
    }
    
    /**
     * Returns at once when the fragment has no context, so no dialog is built while it is
     * detached.
     */
    private fun showYearPicker() {
        val context = context ?: return
        val bottomSheetDialog = BottomSheetDialog(context)
        val yearPickerView = LayoutInflater.from(context).inflate(R.layout.dialog_year_picker, null)
        bottomSheetDialog.setContentView(yearPickerView)
        (yearPickerView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        
        val currentYearVal = Calendar.getInstance().get(Calendar.YEAR)
        val npYear = yearPickerView.findViewById<NumberPicker>(R.id.npYear)
        
        // 设置年份选择器
        npYear.minValue = 2020
        // The range spans 2020 through one year past the current calendar year, so a calendar year
        // Y offers 2020 to Y+1 with no wrap-around.
        npYear.maxValue = currentYearVal + 1
        npYear.value = currentYear
        npYear.wrapSelectorWheel = false
        
        yearPickerView.findViewById<View>(R.id.tvCancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        
        yearPickerView.findViewById<View>(R.id.tvOk).setOnClickListener {
            // Only OK commits the picked year, relabels the header and reloads the list; Cancel
            // just dismisses and leaves currentYear unchanged.
            currentYear = npYear.value
            binding.tvYear.text = currentYear.toString()
            loadExerciseRecords()
            bottomSheetDialog.dismiss()
        }
        
        bottomSheetDialog.show()
    }
    
    override fun onNetworkConnected() {
    }
    
    override fun onNetworkDisconnected() {
    }

    /**
     * Reloading here makes the list reflect any records written while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        // 刷新数据
        loadExerciseRecords()
    }

    /**
     * Sends two ad events; the banner one also passes binding.adContent as the view to fill.
     */
    override fun loadData() {
        XzyAd.adEvent(requireActivity(), "first", "first_advanced")
        XzyAd.adEvent(requireActivity(), "banner", "banner_advanced", binding.adContent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 初始化BMI计算器
    private fun initBmiCalculator() {
        // 初始状态显示输入界面
        showBmiInputView()
        
        // 设置性别选择点击事件
        val llMale = binding.root.findViewById<View>(R.id.llMale)
        val llFemale = binding.root.findViewById<View>(R.id.llFemale)
        
        // findViewById returns null when an id is absent from the layout, and the ?. calls then
        // skip wiring that control without any error.
        llMale?.setOnClickListener {
            selectGender(true)
        }
        
        llFemale?.setOnClickListener {
            selectGender(false)
        }
        
        // 设置计算按钮点击事件
        val btnCalculate = binding.root.findViewById<View>(R.id.btnCalculate)
        btnCalculate?.setOnClickListener {
            calculateBmi()
        }
        
        // 设置清除按钮点击事件
        val btnClear = binding.root.findViewById<View>(R.id.btnClear)
        btnClear?.setOnClickListener {
            clearBmiInput()
        }
        
        // 设置重新计算按钮点击事件
        val btnRecalculate = binding.root.findViewById<View>(R.id.btnRecalculate)
        // Recalculate only switches back to the input card; the entered values and gender choice
        // stay as they were.
        btnRecalculate?.setOnClickListener {
            showBmiInputView()
        }
    }

    // 选择性别
    private fun selectGender(isMale: Boolean) {
        // The selected side always gets bg_male_selected and the other side bg_female_unselected,
        // whichever gender is chosen.
        isMaleSelected = isMale
        
        val llMale = binding.root.findViewById<View>(R.id.llMale)
        val llFemale = binding.root.findViewById<View>(R.id.llFemale)
        
        val maleBackground = llMale?.findViewById<ImageView>(R.id.ivMaleBackground)
        val femaleBackground = llFemale?.findViewById<ImageView>(R.id.ivFemaleBackground)
        
        if (isMale) {
            // 选择男性
            maleBackground?.setBackgroundResource(R.drawable.bg_male_selected)
            femaleBackground?.setBackgroundResource(R.drawable.bg_female_unselected)
        } else {
            // 选择女性
            maleBackground?.setBackgroundResource(R.drawable.bg_female_unselected)
            femaleBackground?.setBackgroundResource(R.drawable.bg_male_selected)
        }
    }

    // 显示BMI输入界面
    private fun showBmiInputView() {
        // Each of the three show functions makes exactly one of the input, loading and result
        // cards visible and hides the other two.
        val inputView = binding.root.findViewById<View>(R.id.layoutBmiCalculatorInput)
        val loadingCard = binding.root.findViewById<View>(R.id.cardBmiLoading)
        val resultCard = binding.root.findViewById<View>(R.id.cardBmiResult)
        
        inputView?.visibility = View.VISIBLE
        loadingCard?.visibility = View.GONE
        resultCard?.visibility = View.GONE
    }

    // 显示BMI加载动画
    private fun showBmiLoadingView() {
        val inputView = binding.root.findViewById<View>(R.id.layoutBmiCalculatorInput)
        val loadingCard = binding.root.findViewById<View>(R.id.cardBmiLoading)
        val resultCard = binding.root.findViewById<View>(R.id.cardBmiResult)
        
        inputView?.visibility = View.GONE
        loadingCard?.visibility = View.VISIBLE
        resultCard?.visibility = View.GONE
    }

    // 显示BMI结果界面
    private fun showBmiResultView() {
        val inputView = binding.root.findViewById<View>(R.id.layoutBmiCalculatorInput)
        val loadingCard = binding.root.findViewById<View>(R.id.cardBmiLoading)
        val resultCard = binding.root.findViewById<View>(R.id.cardBmiResult)
        
        inputView?.visibility = View.GONE
        loadingCard?.visibility = View.GONE
        resultCard?.visibility = View.VISIBLE
    }

    // 计算BMI
    private fun calculateBmi() {
        val etAge = binding.root.findViewById<EditText>(R.id.etAge)
        val etHeight = binding.root.findViewById<EditText>(R.id.etHeight)
        val etWeight = binding.root.findViewById<EditText>(R.id.etWeight)
        
        val age = etAge?.text?.toString()?.trim() ?: ""
        val heightStr = etHeight?.text?.toString()?.trim() ?: ""
        val weightStr = etWeight?.text?.toString()?.trim() ?: ""
        
        // 验证用户输入
        if (age.isEmpty() || heightStr.isEmpty() || weightStr.isEmpty()) {
            return
        }
        
        // After validation the loading card is shown, and a runnable posted 1000 ms later computes
        // the BMI, picks a band and reveals the result card. Height is taken in centimetres, since
        // calculateBmiValue divides it by 100.
        try {
            // ageInt feeds only the range check below and plays no part in the BMI or the
            // suggestion.
            val ageInt = age.toInt()
            val heightDouble = heightStr.toDouble()
            val weightDouble = weightStr.toDouble()
            
            // 超出合理范围时不计算
            if (ageInt < 1 || ageInt > 120 || heightDouble < 50.0 || heightDouble > 250.0 ||
                weightDouble < 10.0 || weightDouble > 500.0) {
                // Bounds are inclusive: age 1–120, height 50–250, weight 10–500. Anything outside
                // returns quietly and the input card stays visible.
                return
            }
            
            // 显示加载动画
            showBmiLoadingView()
            
            // 延迟1秒后显示结果
            handler.postDelayed({
                // 计算BMI
                val bmi = calculateBmiValue(heightDouble, weightDouble)
                
                // 确定BMI结果
                val result = getBmiResult(bmi, heightDouble)
                
                // 显示结果
                displayBmiResult(bmi, result)
                
                // 显示结果界面
                showBmiResultView()
            }, 1000)
            
        } catch (e: NumberFormatException) {
            // 输入格式错误
        }
    }

    // 计算BMI值
    private fun calculateBmiValue(height: Double, weight: Double): Double {
        // Converts centimetres to metres and divides weight by height squared: 170 and 65 give 65
        // / 2.89 ≈ 22.49.
        val heightInMeters = height / 100.0
        return weight / (heightInMeters * heightInMeters)
    }

    // 获取BMI结果
    private fun getBmiResult(bmi: Double, height: Double): BmiResult {
        val idealBmi = if (isMaleSelected) {
            22.0
        } else {
            21.0
        }
        
        // 体重差（斤）= BMI差 × 身高(米)² × 2
        val heightInMeters = height / 100.0
        // jinPerBmi is the number of jin that one BMI point is worth at this height; for 170 cm it
        // is 2.89 * 2 = 5.78.
        val jinPerBmi = heightInMeters * heightInMeters * 2
        // Branches are tested top down and the first match wins, so each threshold is the lower
        // edge of its band: 22.49 fails 35, 30 and 28 and lands in the 18.5 band. Suggested
        // amounts are truncated by toInt, so 29.0 at 170 cm for a male gives 7 * 5.78 = 40.46,
        // shown as 40.
        return when {
            // The suggested amount is the weight difference in jin, truncated to an integer. For
            // BMI 36.4, 175 cm and a male reference of 22, the amount is (14.4 * 3.0625 * 2) = 88.
            bmi >= 35.0 -> BmiResult("生命预警", "您的体重相比于身高肥胖,您必须要进行减脂瘦身,此时您要特别注意脂肪带给您身体健康方面的损伤，此时如果您患有脂肪肝、高血糖、高血脂、高血压、动脉硬化等慢性病，已经意味着您的健康受到了一定程度的损伤,而因为饮食结构不合理会继续加重脂肪颗粒在血液里的浓度,会继续加重慢性病的程度。", "减轻${((bmi - idealBmi) * jinPerBmi).toInt()}斤")
            bmi >= 30.0 -> BmiResult("健康受损", "您的体重明显超标，需要立即开始减重计划，建议咨询专业医生制定合理的减重方案。", "减轻${((bmi - idealBmi) * jinPerBmi).toInt()}斤")
            bmi >= 28.0 -> BmiResult("赘肉明显", "您的体重偏重，建议通过合理饮食和规律运动来减重，保持健康的生活方式。", "减轻${((bmi - idealBmi) * jinPerBmi).toInt()}斤")
            // The 18.5 and 17.0 bands return a fixed suggestion and do not use idealBmi or
            // jinPerBmi.
            bmi >= 18.5 -> BmiResult("普通身材", "您的体重在正常范围内，请继续保持健康的生活习惯。", "保持当前体重")
            bmi >= 17.0 -> BmiResult("黄金身材", "您的身材非常标准，请继续保持良好的生活习惯。", "保持当前体重")
            // For BMI 16.5, 160 cm and a female reference of 21, the gain shown is
            // (4.5 * 2.56 * 2).toInt() = 23.
            bmi >= 16.0 -> BmiResult("身材偏瘦", "您的体重偏轻，建议适当增加营养摄入，保持健康体重。", "增重${((idealBmi - bmi) * jinPerBmi).toInt()}斤")
            else -> BmiResult("身材消瘦", "您的体重过轻，建议咨询营养师制定增重计划，确保身体健康。", "增重${((idealBmi - bmi) * jinPerBmi).toInt()}斤")
        }
    }

    // 显示BMI结果
    private fun displayBmiResult(bmi: Double, result: BmiResult) {
        // String.format without a locale uses the device default, so the decimal separator of the
        // one-decimal BMI follows device settings.
        val tvBmiValue = binding.root.findViewById<TextView>(R.id.tvBmiValue)
        val tvBmiStatusLeft = binding.root.findViewById<TextView>(R.id.tvBmiStatusLeft)
        val tvBmiStatusRight = binding.root.findViewById<TextView>(R.id.tvBmiStatusRight)
        val tvWeightSuggestion = binding.root.findViewById<TextView>(R.id.tvWeightSuggestion)
        val tvBmiInterpretation = binding.root.findViewById<TextView>(R.id.tvBmiInterpretation)
        
        tvBmiValue?.text = "BMI = ${String.format("%.1f", bmi)} ${result.status}"
        tvBmiStatusLeft?.text = result.status
        // The right-hand label is the same fixed text for every result; only the left label
        // follows the computed status.
        tvBmiStatusRight?.text = "黄金身材"
        tvWeightSuggestion?.text = result.suggestion
        tvBmiInterpretation?.text = result.interpretation
    }

    // 清除BMI输入
    private fun clearBmiInput() {
        // Clearing empties all three fields and resets gender through selectGender, so the flag
        // and the backgrounds change together. It does not change which card is showing.
        val etAge = binding.root.findViewById<EditText>(R.id.etAge)
        val etHeight = binding.root.findViewById<EditText>(R.id.etHeight)
        val etWeight = binding.root.findViewById<EditText>(R.id.etWeight)
        
        etAge?.text?.clear()
        etHeight?.text?.clear()
        etWeight?.text?.clear()
        
        // 重置性别选择为男性
        selectGender(true)
    }

    // BMI结果数据类
    data class BmiResult(
        val status: String,
        val interpretation: String,
        val suggestion: String
    )
}
