/*
 * Shows the privacy-policy screen. After setting up the toolbar, it binds the four
 * MainCategoryView cards from the layout to hard-coded sub-category lists. The same three
 * SubCategory objects are reused across every list, and each bindData call creates a new row view
 * for every entry.
 */
package com.elnerel.profile.privacypolicy

import android.os.Bundle
import com.elnerel.databinding.ActivityPrivacyPolicyBinding
import com.elnerel.model.profile.SubCategory
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class PrivacyPolicyActivity : BaseActivity<BasePresenter<BaseView>, ActivityPrivacyPolicyBinding>() {
    /**
     * The screen title comes from a string resource.
     */
    override fun getActivityTitle() = resources.getString(R.string.profile_menu_privacy_policy)

    companion object {

    }

    override fun onActivityCreated(savedInstance: Bundle?) {
        if (binding != null) {
            setUpActionBar(binding?.toolbar)
        }
        val subCategory1 =
            SubCategory("sub cat 1", "jhasgd iuidas ggsakhd gaiud gasuid diaudjkashduiasbn d as")
        val subCategory2 = SubCategory(
            "sub cat two",
            "jhasgd iuidas ggsakhd gaiud gasuid diaudjkashduiasbn s ggsakhd gaiud gasuid diaudjkashduiasb d as"
        )
        val subCategory3 = SubCategory("sub cat", "jhasgd iuidas d as")
        val subCategoryList1 =
            ArrayList(listOf(subCategory1, subCategory2, subCategory3))
        // Repeating an object is allowed because each entry becomes its own row. This list gives
        // five rows and the next one gives six.
        val subCategoryList2 =
            ArrayList(listOf(subCategory2, subCategory3, subCategory1, subCategory3, subCategory2))
        val subCategoryList3 = ArrayList(
            listOf(
                subCategory1, subCategory2, subCategory3,
                subCategory2, subCategory1, subCategory3,
            )
        )
        // Every title here is non-null and every list is non-empty, so all four cards become
        // visible. cat4 reuses the first list and shows the same three rows as cat1.
        if (binding != null) {
            binding?.cat1?.bindData("Category one", subCategoryList1)
            binding?.cat2?.bindData("Category Two", subCategoryList2)
            binding?.cat3?.bindData("Category Three", subCategoryList3)
            binding?.cat4?.bindData("Category Four", subCategoryList1)
        }


    }


    /**
     * Inflated without a parent. The toolbar and the category cards are read from this binding.
     */
    override fun getViewBinding(): ActivityPrivacyPolicyBinding =
        ActivityPrivacyPolicyBinding.inflate(layoutInflater)
}
