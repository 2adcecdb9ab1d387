/*
 * Runs a feedback page. The back button closes it. Submit needs both the contact and content
 * inputs filled: it shows a progress dialog, and one second later it shows a toast and closes the
 * page. Otherwise it shows a hint toast. Each of the four type buttons works on its own, toggling
 * its activated state and its paired label colour. The network callbacks track isConnected, and
 * resume and pause are reported to MobclickAgent before the base class runs.
 */
package com.lorreria.bubutong.activity.feedback

import android.os.Handler
import com.quarelin.util.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.lorreria.bubutong.R
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.ActivityFeedbackBinding

class FeedBackActivity : BaseActivity<ActivityFeedbackBinding, CommonListViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun getViewModelId(): Int {
        return 0
    }

    override fun initViewData() {
        binding.ivBack.setOnClickListener { finish() }
        binding.aboutUscomit.setOnClickListener {
            // Null text counts as empty, because `?.isNotEmpty() == true` is false for null.
            // Whitespace-only input still passes, since only the length is checked.
            if (binding.feedbackcontactInput.text?.isNotEmpty() == true && binding.feedbackContentInput.text?.isNotEmpty() == true) {
                showProgressDialog()
                // 延时后提示并关闭页面
                Handler().postDelayed(Runnable {
                    hideProgressDialog()
                    ToastUtils.showShort(getString(R.string.act_yjfk_edt_hint1))
                    // finish() runs inside the delayed runnable, so the page and its dialog stay
                    // visible for the full 1000 ms before closing.
                    finish()
                }, 1000)
            } else {
                ToastUtils.showShort(getString(R.string.act_yjfk_edt_hint2))
            }
        }

        binding.wtlxBtn1.setOnClickListener {
            // Each tap flips the state. For example, false→true turns the label black, and the
            // next tap returns it to black_60. The buttons do not affect each other, so several
            // can be active at once.
            binding.wtlxBtn1.isActivated = !binding.wtlxBtn1.isActivated
            if (binding.wtlxBtn1.isActivated) {
                binding.wtlxTv1.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.wtlxTv1.setTextColor(resources.getColor(R.color.black_60))
            }
        }
        binding.wtlxBtn2.setOnClickListener {
            binding.wtlxBtn2.isActivated = !binding.wtlxBtn2.isActivated
            if (binding.wtlxBtn2.isActivated) {
                binding.wtlxTv2.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.wtlxTv2.setTextColor(resources.getColor(R.color.black_60))
            }
        }
        binding.wtlxBtn3.setOnClickListener {
            binding.wtlxBtn3.isActivated = !binding.wtlxBtn3.isActivated
            if (binding.wtlxBtn3.isActivated) {
                binding.wtlxTv3.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.wtlxTv3.setTextColor(resources.getColor(R.color.black_60))
            }
        }
        binding.wtlxBtn4.setOnClickListener {
            binding.wtlxBtn4.isActivated = !binding.wtlxBtn4.isActivated
            if (binding.wtlxBtn4.isActivated) {
                binding.wtlxTv4.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.wtlxTv4.setTextColor(resources.getColor(R.color.black_60))
            }
        }
    }

    override fun onNetworkDisconnected() {
        isConnected = false
    }

    override fun onNetworkConnected() {
        // Only a change from disconnected sets isConnected back to true, so repeated connect callbacks
        // do nothing.
        if (isConnected == false) {
            isConnected = true
        }
    }

    override fun onResume() {
        // Analytics is notified before super in both onResume and onPause.
        MobclickAgent.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        MobclickAgent.onPause(this)
        super.onPause()
    }
}
