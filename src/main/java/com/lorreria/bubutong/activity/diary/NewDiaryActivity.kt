/*
 * Screen for writing a new diary entry or editing an existing one, chosen by the "is_edit_mode"
 * extra. setupViews reads the intent extras, shows the matching state icon and passes the state,
 * and in edit mode also the id, text and date, to NewDiaryViewModel. A text watcher keeps the view
 * model's character count current. setupObservers closes the screen with RESULT_OK once saveResult
 * turns true, which the view model sets after a successful insert or delete. The exposure and
 * banner ad events are sent after views and observers are set up.
 */
package com.lorreria.bubutong.activity.diary

import android.text.Editable
import android.text.TextWatcher
import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.databinding.ActivityNewDiaryBinding

class NewDiaryActivity : BaseActivity<ActivityNewDiaryBinding, NewDiaryViewModel>() {

    override fun getViewModelId() = 1

    override fun getLayoutId() = R.layout.activity_new_diary

    override fun initViewData() {
        setupViews()
        setupObservers()
        
        // 日记新建页面曝光埋点
        XzyAd.adEvent(this,"other", "other_new_diary")
        // 加载BANNER
        XzyAd.adEvent(this,"banner", "banner_new_diary",binding.adContent )
    }

    private fun setupViews() {
        // 检查是否是编辑模式
        val isEditMode = intent.getBooleanExtra("is_edit_mode", false)
        if (isEditMode) {
            // 编辑模式，从 Intent 获取数据
            val diaryId = intent.getLongExtra("diary_id", -1L)
            val diaryContent = intent.getStringExtra("diary_content") ?: ""
            // States outside 1..4 only fall back to icon 1 for display; the raw value still goes
            // to the view model, e.g. state 7 shows icon 1 but is stored as 7.
            val diaryState = intent.getIntExtra("diary_state", 1)
            val diaryDate = intent.getStringExtra("diary_date") ?: ""

            // 设置标题为编辑日记
            binding.tvTitle.text = "编辑日记"

            // 设置图标
            val iconRes = when (diaryState) {
                1 -> R.drawable.icon_sate_1
                2 -> R.drawable.icon_sate_2
                3 -> R.drawable.icon_sate_3
                4 -> R.drawable.icon_sate_4
                else -> R.drawable.icon_sate_1
            }
            binding.ivStateIcon.setImageResource(iconRes)

            // 设置日记内容
            binding.etDiary.setText(diaryContent)

            // 设置状态
            viewModel?.setState(diaryState)

            // 设置编辑模式
            viewModel?.setEditMode(diaryId, diaryContent, diaryState, diaryDate)
        } else {
            // 新建模式，从 Intent 获取状态
            val state = intent.getIntExtra("state", 1)

            // 设置图标
            val iconRes = when (state) {
                1 -> R.drawable.icon_sate_1
                2 -> R.drawable.icon_sate_2
                3 -> R.drawable.icon_sate_3
                4 -> R.drawable.icon_sate_4
                else -> R.drawable.icon_sate_1
            }
            binding.ivStateIcon.setImageResource(iconRes)

            // 设置状态
            viewModel?.setState(state)
        }

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 输入框监听
        binding.etDiary.addTextChangedListener(object : TextWatcher {
            // The watcher is added after the edit-mode setText, so that initial text does not
            // trigger it; setEditMode refreshes the count itself.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The count is read from diaryContent, which the layout's two-way binding of etDiary
            // updates in its own onTextChanged; afterTextChanged runs after every watcher's
            // onTextChanged, so the count sees the new text.
            override fun afterTextChanged(s: Editable?) {
                viewModel?.updateCharCount()
            }
        })

    }

    private fun setupObservers() {
        // Only true is ever posted; a failure shows a toast in the view model and leaves the
        // screen open for another try.
        viewModel?.saveResult?.observe(this) { success ->
            if (success) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Network changes do not affect this screen.
     */
    override fun onNetworkConnected() {}

    override fun onNetworkDisconnected() {}
}
