/*
 * Base class for data-binding fragments. onCreateView inflates getLayoutId into binding.
 * onViewCreated then creates the VM named by the subclass's second type argument, binds it to the
 * layout variable getViewModelId, calls initViewData, and registers a network listener that
 * forwards to onNetworkConnected or onNetworkDisconnected; onDestroyView unregisters that
 * listener. loadData runs on an instance's first onResume, and the remaining helpers manage a
 * reusable loading dialog, the navigation bar and the fullscreen flags.
 */
package com.quarelin.util.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.zoe.wan.base.R
import java.lang.reflect.ParameterizedType

/*
 *页面基类
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {
  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  open lateinit var binding: B
  open var isConnected:Boolean? = false
  open var viewModel: VM? = null
  /**
   * Set on the first onResume and never cleared, so loadData runs once per fragment instance, not
   * once per recreated view.
   */
  private var isDataLoaded:Boolean = false
  // 网络变化监听：视图创建时注册，视图销毁时注销
  internal var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

  //获取布局文件
  @LayoutRes
  abstract fun getLayoutId(): Int
  //获取绑定的id
  abstract fun getViewModelId(): Int

  @CallSuper
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), container, false)
    return binding.root
  }

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initBase must run first so that viewModel and its binding variable exist before initViewData
    // uses them.
    initBase()
    initViewData()
    // A new listener is registered on every view creation; onDestroyView unregisters it.
    NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener{
        override fun onDisconnected() {
          onNetworkDisconnected()
        }
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
          onNetworkConnected()
        } }.also { networkListener = it })
  }

  override fun onDestroyView() {
    super.onDestroyView()
    NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    networkListener = null
  }
  //初始化绑定
  private fun initBase() {
    // Only the direct superclass is read: Foo : BaseFragment<FooBinding, FooVM>() yields FooVM at
    // index 1, while a class extending Foo sees a non-parameterized superclass and falls back to
    // BaseViewModel.
    val type = javaClass.genericSuperclass

    val viewModelClass: Class<BaseViewModel>

    // 第二个泛型参数即 ViewModel 的类型
    viewModelClass = if (type is ParameterizedType) {
      type.actualTypeArguments[1] as Class<BaseViewModel>
    } else BaseViewModel::class.java
    viewModel = createViewModel(this, viewModelClass) as VM

    binding.setVariable(getViewModelId(), viewModel)
    // Lets LiveData referenced from the layout update under this fragment's lifecycle.
    binding.lifecycleOwner = this
  }

  open fun <T : ViewModel> createViewModel(fragment: Fragment?, cls: Class<T>?): T {
    // Passing the fragment scopes the instance to it, so the same VM comes back across
    // configuration changes.
    return ViewModelProvider(fragment!!).get(cls!!)
  }
  abstract fun initViewData()
  abstract fun loadData()
  abstract fun onNetworkConnected()
  abstract fun onNetworkDisconnected()

  override fun onResume() {
    super.onResume()
    if (!isDataLoaded) {
      isDataLoaded = true
      loadData()
    }
  }

  /**
   * 进度条
   */
  open var progressDialog: AlertDialog? = null

  /**
   * 显示进度条
   */
  open fun showProgressDialog(activity: FragmentActivity?) {
    // Built on the first call and reused by later calls.
    if (progressDialog == null) {
      progressDialog = context?.let { AlertDialog.Builder(it) }
        ?.setCancelable(false)
        ?.setView(R.layout.dialog_loading)
        ?.create()
    }
    progressDialog?.show()

    val window = progressDialog!!.window
    window?.setGravity(Gravity.CENTER)
    window?.setBackgroundDrawable(null)

    if (null != activity) {
      val windowManager = activity.windowManager
      if (windowManager != null) {
        val defaultDisplay = windowManager.defaultDisplay
        val attributes = window!!.attributes
        // Integer arithmetic with the multiplication done first: a 1080-pixel-wide display gives
        // 1080 * 4 / 5 = 864.
        attributes.width = defaultDisplay.width * 4 / 5
        window.attributes = attributes
      }
    }
  }

  /**
   * 隐藏进度条
   */
  open fun hideProgressDialog() {
    progressDialog?.let {
      if (it.isShowing) {
        progressDialog?.dismiss()
      }
    }
  }

  /**
   * 隐藏底部虚拟按键
   */
  open fun hideBottomUIMenu() {
    val v = activity?.getWindow()?.getDecorView()
    // setSystemUiVisibility replaces the whole flag set, so this clears whatever showBottomUIMenu
    // set, and the reverse holds too.
    v?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
  }

  /**
   * 显示底部虚拟按键
   */
  open fun showBottomUIMenu() {
    val v = activity?.getWindow()?.getDecorView()
    v?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
  }

  /**
   * 全屏
   *
   * @param enable 是否全屏
   */
  private fun full(enable: Boolean) {
    if (enable) {
      val lp = activity?.window?.attributes
      lp!!.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
      activity!!.window.attributes = lp
      activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    } else {
      val attr = activity!!.window.attributes
      // A bitwise AND with the inverted flag clears only FLAG_FULLSCREEN and keeps every other
      // window flag.
      attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
      activity!!.window.attributes = attr
      activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
  }
}
