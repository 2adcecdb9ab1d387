/*
 * Drives a screen of three rows: user agreement, privacy policy and feedback. Click handlers are
 * attached once, when the base class calls initViewData. Each agreement or policy row opens
 * WebActivity with a title and a URL fetched from XzyAd, while feedback opens FeedBackActivity
 * with no extras. loadData makes two XzyAd.adEvent calls, the second handing over
 * binding.adContent as a container. Network connect and disconnect callbacks do nothing here.
 */
package com.lorreria.bubutong.fragment

import android.content.Intent
import com.quarelin.util.base.BaseFragment
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.feedback.FeedBackActivity
import com.lorreria.bubutong.activity.set.WebActivity
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.FragmentMyBinding

class MyFragment : BaseFragment<FragmentMyBinding, CommonListViewModel>() {
    override fun getLayoutId() = R.layout.fragment_my
    override fun getViewModelId() = 0
    override fun initViewData() = initClickListeners()
    override fun onNetworkConnected() {

    }

    override fun onNetworkDisconnected() {
    }

    override fun loadData() {
        // Both calls need the fragment attached, since requireActivity throws otherwise.
        XzyAd.adEvent(requireActivity(), "first", "first_my")
        XzyAd.adEvent(requireActivity(), "banner", "banner_my", binding.adContent)
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // 用户协议
        binding.llUserAgreement.setOnClickListener {
            onUserAgreementClick()
        }

        // 隐私政策
        binding.llPrivacyPolicy.setOnClickListener {
            onPrivacyPolicyClick()
        }

        // 意见反馈
        binding.llFeedback.setOnClickListener {
            onFeedbackClick()
        }
    }

    /**
     * 用户协议点击
     */
    private fun onUserAgreementClick() {
        val intent = Intent(requireContext(), WebActivity::class.java)
        // WebActivity gets its title and page address as string extras under the keys
        // intentKeyTitle and intentKeyUrl; the privacy handler uses the same keys.
        intent.putExtra("intentKeyTitle", "用户协议")
        intent.putExtra("intentKeyUrl", XzyAd.getUserAgreementUrl(requireContext()))
        startActivity(intent)
    }

    /**
     * 隐私政策点击
     */
    private fun onPrivacyPolicyClick() {
        val intent = Intent(requireContext(), WebActivity::class.java)
        intent.putExtra("intentKeyTitle", "隐私政策")
        intent.putExtra("intentKeyUrl", XzyAd.getPolicyUrl(requireContext()))
        startActivity(intent)
    }

    /**
     * 意见反馈点击
     */
    private fun onFeedbackClick() {
        startActivity(Intent(requireContext(), FeedBackActivity::class.java))
    }
}
