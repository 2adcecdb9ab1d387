package com.lorreria.bubutong.activity.set

import com.quarelin.util.base.BaseActivity
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.set.vm.WebViewModel
import com.lorreria.bubutong.databinding.ActivityWebBinding

/**
 * 网页页面：显示 intentKeyUrl 的网页，标题为 intentKeyTitle
 */
class WebActivity : BaseActivity<ActivityWebBinding, WebViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun getViewModelId(): Int {
        return 1
    }

    override fun initViewData() {
        // A missing title extra sets null. Without intentKeyUrl nothing is loaded and the page
        // stays blank.
        viewModel?.webTitle?.set(intent.getStringExtra("intentKeyTitle"))
        binding.webViewBack.setOnClickListener {
            finish()
        }
        intent.getStringExtra("intentKeyUrl")?.let { binding.webView.loadUrl(it) }
    }

    /**
     * Empty: the page is not reloaded when connectivity changes.
     */
    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }
}
