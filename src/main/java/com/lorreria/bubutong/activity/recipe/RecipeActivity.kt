/*
 * Shows a recipe screen with a fixed title and a back button that finishes the activity. After the
 * views are set up, it makes two XzyAd.adEvent calls, and the second one passes binding.adContent
 * as a view.
 */
package com.lorreria.bubutong.activity.recipe

import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.ActivityRecipeBinding

class RecipeActivity: BaseActivity<ActivityRecipeBinding, CommonListViewModel>() {

    /**
     * Set in initViewData before setupViews reads it; reading it any earlier throws.
     */
    private lateinit var recipeTitle: String
    override fun getLayoutId(): Int {
        return R.layout.activity_recipe
    }
    override fun initViewData() {
        recipeTitle = "健康食谱"
        setupViews()

        XzyAd.adEvent(this, "other", "other_recipe")
        XzyAd.adEvent(this, "banner", "banner_recipe", binding.adContent)
    }

    private fun setupViews() {
        binding.tvTitle.text = recipeTitle


        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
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
