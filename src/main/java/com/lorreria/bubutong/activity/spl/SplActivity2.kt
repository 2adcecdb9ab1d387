/*
 * Runs a splash screen gated on stored agreement consent. When isAgreeAgreement passes, it goes
 * straight to the ad step. Otherwise it shows a dialog that can't be cancelled, whose text links
 * open the privacy policy and user agreement in a web screen. Accepting stores consent, runs the
 * app's initByAgreement and then starts the ad step, while declining closes the activity. The ad
 * step polls the ad library until it is ready, then fires a splash ad event whose callback opens
 * the main screen.
 */
package com.lorreria.bubutong.activity.spl

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.quarelin.util.base.BaseActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.lorreria.adsdk.XzyAd
import com.lorreria.adsdk.config.AdEventOptions
import com.lorreria.bubutong.MyApp
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.main.MainActivity
import com.lorreria.bubutong.activity.set.WebActivity
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.ActivitySplBinding
import com.lorreria.bubutong.databinding.DialogXyBinding
import com.lorreria.bubutong.utils.isAgreeAgreement
import com.lorreria.bubutong.utils.setAgreeAgreement

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplActivity2 : BaseActivity<ActivitySplBinding, CommonListViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_spl
    }

    override fun getViewModelId(): Int {
        return 0
    }

    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

    override fun initViewData() {
        if (isAgreeAgreement(this)) {
            initSDK()
        } else {
            createAgreementDialog().show()
        }
    }

    private fun initSDK() {
        // When the library is not ready, this retries every 800 ms with no attempt limit. Because
        // the retry runs on lifecycleScope, the loop stops once the activity is destroyed.
        if (XzyAd.isReady()) {
            val options = AdEventOptions().apply {
                // The only route to MainActivity from this screen is this callback, so navigation
                // waits on the ad library reporting back.
                setAdEventCallBack {
                    startIntent()
                }
            }
            XzyAd.adEvent(this, "clod_start", "splash", options)
        } else {
            lifecycleScope.launch {
                delay(800)
                initSDK()
            }
        }
    }

    private fun startIntent() {
        startActivity(Intent(this, MainActivity::class.java))
        // 主页打开后关掉开屏页，返回键不再回到这里
        finish()
    }

    private fun createAgreementDialog(): AlertDialog {
        val dialogXyBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_xy, null, false
        ) as DialogXyBinding
        val str1 = getString(R.string.sp_hy_cont1)
        val str2 = getString(R.string.sp_hy_cont2)
        val str3 = getString(R.string.sp_hy_cont3)
        // Both link phrases must occur verbatim inside sp_hy_cont1. indexOf takes the first match,
        // and the end index is exclusive: a 4-character phrase found at index 10 spans 10 to 14.
        val start1 = str1.indexOf(str2)
        val end1 = start1 + str2.length

        val start2 = str1.indexOf(str3)
        val end2 = start2 + str3.length
        val spannableStringBuilder = SpannableStringBuilder(str1)
        // A click span and a colour span cover the same range, so each link is both tappable and
        // tinted in primary_color.
        spannableStringBuilder.setSpan(
            ClickSpannable {
                val intent = Intent(this@SplActivity2, WebActivity::class.java)
                intent.putExtra("intentKeyTitle", "隐私政策")
                intent.putExtra("intentKeyUrl", XzyAd.getPolicyUrl(this))
                startActivity(intent)
                // Opening the policy page also stores the isAcceptPrivacy flag as "1", separately
                // from the overall agreement flag.
                SPUtils.getInstance().put("isAcceptPrivacy", "1")
            },
            start1,
            end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.primary_color)),
            start1,
            end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.setSpan(
            ClickSpannable {
                val intent = Intent(this@SplActivity2, WebActivity::class.java)
                intent.putExtra("intentKeyTitle", "用户协议")
                intent.putExtra("intentKeyUrl", XzyAd.getUserAgreementUrl(this))
                startActivity(intent)
                // This is the user-agreement counterpart, which stores isAcceptTerms as "1".
                SPUtils.getInstance().put("isAcceptTerms", "1")
            },
            start2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.primary_color)),
            start2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        dialogXyBinding.hyCont.text = spannableStringBuilder
        // Without LinkMovementMethod, taps on a TextView never reach the ClickableSpan onClick
        // handlers.
        dialogXyBinding.hyCont.movementMethod = LinkMovementMethod.getInstance()

        // Consent is written before initByAgreement and initSDK run, so the next launch skips the
        // dialog.
        dialogXyBinding.bwlComitText.setOnClickListener {
            alertDialog?.dismiss()
            setAgreeAgreement(this, "1")
            MyApp.getInstance().initByAgreement()
            initSDK()
        }

        // Declining stores nothing, so the dialog appears again on the next launch.
        dialogXyBinding.bwlComitTextCancle.setOnClickListener {
            alertDialog?.dismiss()
            finish()
        }


        // The dialog is kept in alertDialog because the button listeners above are created before
        // it exists and dismiss it through this field. setCancelable(false) blocks back presses
        // and outside taps, so the user must press one of the two buttons.
        alertDialog = AlertDialog.Builder(this).setView(dialogXyBinding.root).create()
        alertDialog?.setCancelable(false)
        return alertDialog!!
    }

    private var alertDialog: AlertDialog? = null

    /**
     * Lets a lambda serve as the click handler of a ClickableSpan, which by default draws its text
     * underlined in the link colour.
     */
    private class ClickSpannable(private val onClickListener: View.OnClickListener) : ClickableSpan(),
        View.OnClickListener {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }
    }
}
