/*
 * Holds the diary editor state bound to the layout and performs the save or delete through
 * DiaryRepository. In new mode onSaveClick inserts a Diary dated today with the current text and
 * state. After setEditMode the same button reads "删除" and deletes the entry by id instead. Both
 * paths run through BaseViewModel.launch, show a toast, and set saveResult to true only on
 * success, which the activity observes to close.
 */
package com.lorreria.bubutong.activity.diary

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarelin.util.base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.Diary
import com.lorreria.bubutong.db.repository.DiaryRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewDiaryViewModel(application: Application) : BaseViewModel(application) {
    private val diaryRepository: DiaryRepository = DiaryRepository(AppDatabase.getInstance(application))

    // 编辑模式标记
    private var isEditMode = false

    // 日记内容
    val diaryContent = ObservableField("")

    // 字符计数
    val charCount = ObservableField("0/100")

    // 按钮文本，默认为"保存"
    val buttonText = ObservableField("保存")

    // 保存结果
    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: MutableLiveData<Boolean> = _saveResult

    // 当前状态
    private var currentState = 1
    
    // 当前要编辑的日记ID
    private var editDiaryId = -1L

    // 更新字符计数
    fun updateCharCount() {
        // String length counts UTF-16 units, and the 100 is just display text, e.g. 12 characters
        // show "12/100".
        val content = diaryContent.get() ?: ""
        charCount.set("${content.length}/100")
    }

    // 按钮点击：新建时保存，编辑时删除
    fun onSaveClick() {
        if (isEditMode) {
            // 编辑模式下，保存按钮变为删除按钮
            deleteDiary()
        } else {
            // 新建模式下，正常保存日记
            saveDiary()
        }
    }

    // 保存日记
    private fun saveDiary() {
        val content = diaryContent.get() ?: ""
        // isBlank also rejects text made only of spaces or line breaks, so none of it reaches the
        // database.
        if (content.isBlank()) {
            ToastUtils.showShort("请输入日记内容")
            return
        }

        // Today's date in the device's default time zone at the moment of saving, e.g.
        // "2024-03-05" style yyyy-MM-dd.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val diary = Diary(
            date = currentDate,
            content = content,
            state = currentState
        )

        // An exception from the insert goes to catchBlock, so saveResult stays unset and the
        // activity does not finish.
        launch(
            tryBlock = {
                diaryRepository.insertDiary(diary)
                ToastUtils.showShort("保存成功")
                _saveResult.value = true
            },
            catchBlock = { error ->
                ToastUtils.showShort("保存失败：${error.message}")
            }
        )
    }

    // 删除日记
    private fun deleteDiary() {
        // -1L is both the field's initial value and the activity's default for a missing
        // "diary_id" extra.
        if (editDiaryId == -1L) {
            ToastUtils.showShort("日记ID无效")
            return
        }

        launch(
            tryBlock = {
                diaryRepository.deleteDiaryById(editDiaryId)
                ToastUtils.showShort("删除成功")
                _saveResult.value = true
            },
            catchBlock = { error ->
                ToastUtils.showShort("删除失败：${error.message}")
            }
        )
    }

    // 设置状态
    fun setState(state: Int) {
        currentState = state
    }

    // 设置编辑模式
    fun setEditMode(diaryId: Long, content: String, state: Int, date: String) {
        isEditMode = true
        editDiaryId = diaryId
        currentState = state
        diaryContent.set(content)
        buttonText.set("删除")
        // Refreshes the count right away so the loaded text shows its length before any edit.
        updateCharCount()
    }
}
