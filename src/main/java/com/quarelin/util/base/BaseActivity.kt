/*
 * Sets up a data-bound activity: it inflates the layout, creates the ViewModel named by the
 * subclass's second type argument, binds it to the layout and then hands control to the subclass.
 * onCreate runs in a fixed order: status bar styling, binding and ViewModel setup in initBase, the
 * portrait lock, initViewData, then a network listener that forwards to the abstract connect and
 * disconnect hooks. onDestroy undoes that registration and unbinds. The remaining members are
 * helpers for subclasses: two reusable loading dialogs, three button-dialog builders sized to four
 * fifths of the screen width, a top popup, and system bar toggles.
 */
package com.quarelin.util.base

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.zoe.wan.base.R
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * B is the binding class generated for the layout from getLayoutId. VM must be the second type
 * argument because initBase reads it by index 1.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: B

    private var popupWindow: PopupWindow? = null
    /**
     * Created on the first showProgressDialog call and kept, so every later call shows the same
     * dialog instance.
     */
    var progressDialog: AlertDialog? = null
    var progressDialog1: AlertDialog? = null
    var viewModel: VM? = null
    var isConnected: Boolean? = false
    // 网络变化监听：onCreate 注册，onDestroy 注销
    internal var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // initBase must run before setContentView and initViewData below, because both read
        // binding, and reading a lateinit before it is set throws.
        initBase()
        //設置豎屏顯示
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(binding.root)

        initViewData()
        //监听网络变化
        NetworkUtils.registerNetworkStatusChangedListener(object :NetworkUtils.OnNetworkStatusChangedListener{
            override fun onDisconnected() {
                onNetworkDisconnected()
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                onNetworkConnected()
            }

        }.also { networkListener = it })

    }

    private fun initBase() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // ViewModel类型取自子类声明的第二个泛型参数
        val type: Type = javaClass.genericSuperclass
        // genericSuperclass is a ParameterizedType only when this class directly extends
        // BaseActivity with type arguments; in any other case the plain BaseViewModel class is
        // used.
        val vmType = if (type is ParameterizedType) {
            type.actualTypeArguments[1] as Class<BaseViewModel>
        } else {
            BaseViewModel::class.java
        }
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so state held in the ViewModel survives recreation.
        viewModel = createViewModel(this, vmType as Class<VM>)
        // getViewModelId() must be the generated BR id of a variable declared in the layout; with any
        // other id, setVariable returns false and nothing is bound.
        binding.setVariable(getViewModelId(), viewModel)
        // Setting the lifecycle owner lets LiveData used in layout expressions push updates to the
        // views while the activity is active.
        binding.lifecycleOwner = this
    }

    abstract fun getLayoutId(): Int

    abstract fun initViewData()

    abstract fun onNetworkDisconnected()
    abstract fun onNetworkConnected()

    /**
     * ViewModel的variable变量id
     */
    abstract fun getViewModelId(): Int

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops callbacks from reaching subclass code after teardown. Clearing
        // the field means the listener object is no longer held.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        networkListener = null
        binding.unbind()
    }

    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T {
        return ViewModelProvider(activity).get(cls)
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this)
            // The dialog is not cancelable by the back key or an outside touch, so it stays until
            // hideProgressDialog dismisses it.
            builder.setCancelable(false)
            builder.setView(R.layout.dialog_loading)
            progressDialog = builder.create()
        }

        // The window is adjusted after show on every call. With a 1080-pixel display the dialog
        // becomes 1080 * 4 / 5 = 864 pixels wide; multiplying first matters, since 4 / 5 alone
        // would be 0 in integer division.
        progressDialog?.show()
        val window = progressDialog!!.window
        window?.setGravity(Gravity.CENTER) //设置居中
        window?.setBackgroundDrawable(null) //去除边框
        //修改宽度
        val d = windowManager.defaultDisplay
        val p = window!!.attributes
        p.width = d.width * 4 / 5
        window.attributes = p
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Uses the same lazy, reused, non-cancelable pattern as showProgressDialog, but with the
     * dialog_loading1 layout and its own field, so the two dialogs can be shown and hidden
     * independently.
     */
    fun showProgressDialog1() {
        if (progressDialog1 == null) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setView(R.layout.dialog_loading1)
            progressDialog1 = builder.create()
        }

        progressDialog1?.show()
        val window = progressDialog1!!.window
        window?.setGravity(Gravity.CENTER) //设置居中
        window?.setBackgroundDrawable(null) //去除边框
        //修改宽度
        val d = windowManager.defaultDisplay
        val p = window!!.attributes
        p.width = d.width * 4 / 5
        window.attributes = p
    }

    fun hideProgressDialog1() {
        progressDialog1?.dismiss()
    }

    /**
     * 隐藏虚拟按键
     */
    fun hideBottomUIMenu() {
        //隐藏虚拟按键
        val decorView = window.decorView
        // Assigning replaces all earlier system UI flags instead of adding to them. The system
        // also clears hide-navigation again on the next user touch.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    fun showBottomUIMenu() {
        //显示虚拟按键
        val decorView = window.decorView
        // This also replaces the whole flag set, which drops the hide-navigation flag set by
        // hideBottomUIMenu.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * When enabling, it adds FLAG_FULLSCREEN to the attributes and writes them back, then adds
     * FLAG_LAYOUT_NO_LIMITS so content can extend under the system bars. When disabling, it masks
     * FLAG_FULLSCREEN out and clears FLAG_LAYOUT_NO_LIMITS.
     */
    private fun full(enable: Boolean) {
        if (enable) {
            val lp = window.attributes
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attr = window.attributes
            attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attr
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Builds a cancelable three-button dialog but does not show it; the caller calls show on the
     * returned instance.
     */
    fun showWarnlDialog(
        title: String,
        message: String,
        leftSting: String, midleString: String, rightSting: String,
        leftClick: DialogInterface.OnClickListener,
        midleClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val view = layoutInflater.inflate(R.layout.dialog_lianjie_redian, null)
        val titleView = view?.findViewById<TextView>(R.id.title)
        titleView?.text = title
        val messageView = view?.findViewById<TextView>(R.id.message)
        messageView?.text = message
        val left = view?.findViewById<MaterialButton>(R.id.left)
        left?.text = leftSting
        val midle = view?.findViewById<MaterialButton>(R.id.midle)
        midle?.text = midleString
        val right = view?.findViewById<MaterialButton>(R.id.right)
        right?.text = rightSting
        view?.findViewById<MaterialButton>(R.id.left)
            ?.setOnClickListener {
                // The lambda reads dialog at click time, after create below has assigned it, so
                // each listener receives the real dialog. Every button passes 1 as which, so
                // callers tell the buttons apart by which listener runs.
                leftClick.onClick(dialog, 1)
            }
        view?.findViewById<MaterialButton>(R.id.midle)
            ?.setOnClickListener {
                midleClick.onClick(dialog, 1)
            }
        view?.findViewById<MaterialButton>(R.id.right)
            ?.setOnClickListener {
                rightClick.onClick(dialog, 1)
            }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true) //设置是否能点击外部取消
        builder.setView(view)
        dialog = builder.create()
        // The width is set on the window before the dialog is ever shown, using the same
        // four-fifths sizing as the loading dialogs.
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER) //设置居中
        window?.setBackgroundDrawable(null) //去除边框
        //修改宽度
        val d = windowManager.defaultDisplay
        val p = window!!.attributes
        p.width = d.width * 4 / 5
        window.attributes = p
        return dialog
    }

    /**
     * In this variant the title, message and button labels are fixed and only the two click
     * listeners vary. Because the dialog is not cancelable, the listeners must dismiss the dialog
     * they receive.
     */
    fun showWarnlDialog1(
        leftClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val view = layoutInflater.inflate(R.layout.dialog_anzhuanglbiao_quanx, null)
        val titleView = view?.findViewById<TextView>(R.id.title1)
        titleView?.text = "提示"
        val messageView = view?.findViewById<TextView>(R.id.message1)
        messageView?.text = "获取已安装的应用列表数据需要您允许查询应用列表数据权限哦！"
        val left1 = view?.findViewById<MaterialButton>(R.id.left1)
        left1?.text = "取消"
        val midle1 = view?.findViewById<MaterialButton>(R.id.midle1)
        midle1?.text = "去允许"
        view?.findViewById<MaterialButton>(R.id.left1)
            ?.setOnClickListener {
                leftClick.onClick(dialog, 1)
            }
        view?.findViewById<MaterialButton>(R.id.midle1)
            ?.setOnClickListener {
                rightClick.onClick(dialog, 1)
            }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false) //设置是否能点击外部取消
        builder.setView(view)
        dialog = builder.create()
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER) //设置居中
        window?.setBackgroundDrawable(null) //去除边框
        //修改宽度
        val d = windowManager.defaultDisplay
        val p = window!!.attributes
        p.width = d.width * 4 / 5
        window.attributes = p
        return dialog
    }

    /**
     * Same as showWarnlDialog1, except that the message text comes from the caller.
     */
    fun showWarnlDialog2(
        message: String,
        leftClick: DialogInterface.OnClickListener,
        rightClick: DialogInterface.OnClickListener
    ): AlertDialog {
        var dialog: AlertDialog? = null
        val view = layoutInflater.inflate(R.layout.dialog_anzhuanglbiao_quanx, null)
        val titleView = view?.findViewById<TextView>(R.id.title1)
        titleView?.text = "提示"
        val messageView = view?.findViewById<TextView>(R.id.message1)
        messageView?.text = message
        val left1 = view?.findViewById<MaterialButton>(R.id.left1)
        left1?.text = "取消"
        val midle1 = view?.findViewById<MaterialButton>(R.id.midle1)
        midle1?.text = "去允许"
        view?.findViewById<MaterialButton>(R.id.left1)
            ?.setOnClickListener {
                leftClick.onClick(dialog, 1)
            }
        view?.findViewById<MaterialButton>(R.id.midle1)
            ?.setOnClickListener {
                rightClick.onClick(dialog, 1)
            }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false) //设置是否能点击外部取消
        builder.setView(view)
        dialog = builder.create()
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER) //设置居中
        window?.setBackgroundDrawable(null) //去除边框
        //修改宽度
        val d = windowManager.defaultDisplay
        val p = window!!.attributes
        p.width = d.width * 4 / 5
        window.attributes = p
        return dialog
    }

    /**
     * Each call builds a new popup and replaces the reference in popupWindow. The width is five
     * sixths of the display, for example 1080 * 5 / 6 = 900 pixels, and the height wraps the
     * content.
     */
    fun showPopupWindow(title: String, message: String): PopupWindow? {
        val windowManager: WindowManager = windowManager
        // 获取屏幕的宽度
        val width = windowManager.defaultDisplay.width
        val layout = LayoutInflater.from(this).inflate(R.layout.pop_top, null)
        layout.findViewById<TextView>(R.id.popup_title).text = title
        layout.findViewById<TextView>(R.id.popup_message).text = message

        // 设置弹框布局，高度自适应，宽度为屏幕宽度的5/6
        popupWindow = PopupWindow(
            layout, width * 5 / 6,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.setBackgroundDrawable(null)
        // Making the popup focusable and outside-touchable lets a tap outside it, or the back key,
        // dismiss it.
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        // The popup is anchored to the activity's content view at the top edge, with zero offsets.
        popupWindow?.showAtLocation(
            this.findViewById<View>(android.R.id.content),
            Gravity.TOP,
            0,
            0
        )
        return popupWindow
    }

}
