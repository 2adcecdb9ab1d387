/*
 * Shows four fixed tabs in a ViewPager2 that is driven only by the bottom navigation bar, because
 * swiping is turned off. initViewData builds the pager adapter first and then wires the bar. Each
 * tap maps a menu id to page index 0 to 3, moves the pager to that page and redraws the icons. The
 * adapter uses each position as its stable item id.
 */
package com.lorreria.bubutong.activity.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.ActivityMainBinding
import com.lorreria.bubutong.fragment.AdvancedFragment
import com.lorreria.bubutong.fragment.HomeFragment
import com.lorreria.bubutong.fragment.MyFragment
import com.lorreria.bubutong.fragment.PrimaryFragment

class MainActivity : BaseActivity<ActivityMainBinding, CommonListViewModel>() {

    /**
     * Assigned in setupViewPager; because it is lateinit, reading it before initViewData runs
     * throws.
     */
    private lateinit var lazyPagerAdapter: LazyFragmentPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViewData() {

        // 初始化 ViewPager2 适配器
        setupViewPager()
        // Must come after setupViewPager, because selecting the default item moves the pager, and
        // the pager needs its adapter by then.
        setupBottomNavigation()

        // 请求定时广告
        XzyAd.adEvent(this, "timer", "timer")


    }

    private fun setupViewPager() {
        lazyPagerAdapter = LazyFragmentPagerAdapter(this)
        binding?.viewPager?.apply {
            adapter = lazyPagerAdapter
            isUserInputEnabled = false  // 禁用滑动切换
            offscreenPageLimit = 1      // 只预加载相邻页面
        }
    }

    private fun setupBottomNavigation() {
        // Each known id returns true so the bar marks the tapped item as selected; an unknown id
        // returns false and the selection stays as it was.
        binding?.bottomNav?.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    binding?.viewPager?.setCurrentItem(0)
                    updateNavigationIcons(0)
                    true
                }
                R.id.nav_primary -> {
                    binding?.viewPager?.setCurrentItem(1)
                    updateNavigationIcons(1)
                    true
                }
                R.id.nav_advanced -> {
                    binding?.viewPager?.setCurrentItem(2)
                    updateNavigationIcons(2)
                    true
                }
                R.id.nav_mine -> {
                    binding?.viewPager?.setCurrentItem(3)
                    updateNavigationIcons(3)
                    true
                }
                else -> false
            }
        }

        // Once any reselect listener is set, tapping the current tab calls it instead of the
        // selection listener, so the page is not set again.
        binding?.bottomNav?.setOnItemReselectedListener {  // 防止重复点击
        }
        // Setting this id runs the selection listener registered above, which moves the pager to
        // page 0.
        binding?.bottomNav?.selectedItemId = R.id.nav_home  // 默认选中首页
        updateNavigationIcons(0)      // 初始化图标
    }

    // 更新底部导航图标（根据选中状态切换 selected/unselected 图标）
    private fun updateNavigationIcons(selectedPosition: Int) {
        // Exactly one item gets its selected drawable; for example, position 2 gives
        // ic_advanced_selected and leaves the other three unselected.
        binding?.bottomNav?.menu?.findItem(R.id.nav_home)?.setIcon(
            if (selectedPosition == 0) R.drawable.ic_home_selected else R.drawable.ic_home_unselected
        )
        binding?.bottomNav?.menu?.findItem(R.id.nav_primary)?.setIcon(
            if (selectedPosition == 1) R.drawable.ic_primary_selected else R.drawable.ic_primary_unselected
        )
        binding?.bottomNav?.menu?.findItem(R.id.nav_advanced)?.setIcon(
            if (selectedPosition == 2) R.drawable.ic_advanced_selected else R.drawable.ic_advanced_unselected
        )
        binding?.bottomNav?.menu?.findItem(R.id.nav_mine)?.setIcon(
            if (selectedPosition == 3) R.drawable.ic_me_selected else R.drawable.ic_me_unselected
        )
    }

    // 自定义 ViewPager2 适配器
    private class LazyFragmentPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = 4

        // 关键：覆写 containsItem 方法，返回 true 表示该位置的 Fragment 已存在
        override fun containsItem(itemId: Long): Boolean {
            // Because getItemId returns the position, only ids 0 to 3 count as present; an id of 4
            // or a negative id is treated as absent.
            return itemId >= 0L && itemId < itemCount
        }

        // 再覆写 getItemId 方法，确保每个位置的 itemId 唯一且固定
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * itemCount is 4, so only positions 0 to 3 reach here; each call builds a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HomeFragment()
                1 -> PrimaryFragment()
                2 -> AdvancedFragment()
                3 -> MyFragment()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }


    override fun getViewModelId(): Int {
        return 0
    }

    override fun onNetworkConnected() {

    }

    override fun onNetworkDisconnected() {
    }
}
