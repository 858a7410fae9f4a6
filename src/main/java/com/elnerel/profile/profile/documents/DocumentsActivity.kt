/*
 * Shows the signed-in user's passport and national ID details and lets the user save edits to one
 * of them. On creation it asks the presenter to load documents. The presenter answers through one
 * of the DocumentsView callbacks, and both load callbacks build the two tabs and hide the progress
 * indicator. Tab selection switches between passportView and idView. Save reads the selected tab's
 * form into an UpdateUserDocumentRequest and passes it to the presenter with the matching document
 * type.
 */
package com.elnerel.profile.profile.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.TravellerTabItem
import com.elnerel.databinding.ActivityDocumentsBinding
import com.elnerel.model.profile.UserDocument
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.mvp.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class DocumentsActivity : BaseActivity<DocumentsPresenter, ActivityDocumentsBinding>(), DocumentsView {

    companion object {
        /**
         * The context may be null, and the intent carries no extras.
         */
        fun getIntent(context: Context?): Intent {
            return Intent(context, DocumentsActivity::class.java)
        }
    }

    override fun getActivityTitle(): String = getString(R.string.my_documents)

    override fun getViewBinding(): ActivityDocumentsBinding {
        return ActivityDocumentsBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter must be assigned before loadUserDocuments below, because the safe call on
        // a null presenter would skip loading silently.
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbarView)


        presenter?.loadUserDocuments()

        binding?.btnSave?.setOnClickListener {
            onSaveClicked()
        }

        binding?.documentsLayout?.tvDocuments?.visibility = View.GONE
    }

    /**
     * The listener is registered before any tab is added, so it receives the automatic selection
     * of the first added tab and shows the passport form right away.
     */
    private fun initPager() {
        binding?.documentsLayout?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 shows only the passport form and position 1 shows only the ID form.
                UiUtils.setVisible(binding?.documentsLayout?.passportView, tab.position <= 0)
                UiUtils.setVisible(binding?.documentsLayout?.idView, tab.position == 1)
                val customView: View? = tab.customView
                if (customView is TravellerTabItem) {
                    customView.select()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView: View? = tab.customView
                if (customView is TravellerTabItem) {
                    customView.unselect()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val tabLayout = binding?.documentsLayout?.tabLayout
        if (tabLayout != null) {
            // Passport is added at position 0 and national ID at position 1, and both the listener
            // and onSaveClicked depend on this order.
            val passport = TravellerTabItem(this, resources.getString(R.string.passport))
            tabLayout.addTab(passport.getTab(tabLayout))
            val id = TravellerTabItem(this, resources.getString(R.string.national_id))
            tabLayout.addTab(id.getTab(tabLayout))
        }

        // This ends the progress that loadUserDocuments started, whether documents were found or
        // not.
        hideProgress()
    }

    override fun onNoUserDocumentAvailable() {
        initPager()
    }

    override fun onUserDocumentUpdateFailed() {
        showFailMessage(R.string.update_document_error)
    }

    override fun onUserDocumentUpdated(response: String?) {
        response?.let {
            showMessage(it)
        }
    }

    /**
     * Either argument is null when the loaded list has no document of that type, and that form is
     * then left unfilled.
     */
    override fun onUserDocumentsAvailable(passport: UserDocument?, nationalId: UserDocument?) {
        initPager()
        passport?.let {
            binding?.documentsLayout?.passportView?.setDetails(it, "Profile")
        }
        nationalId?.let {
            binding?.documentsLayout?.idView?.setDetails(it)
        }
    }

    private fun onSaveClicked() {
        // Every position other than 0 takes the national ID branch, including -1 when no tab is
        // selected.
        if (binding?.documentsLayout?.tabLayout?.selectedTabPosition == 0) {
            val request = UpdateUserDocumentRequest()
            // validateInput fills the request from the form. Only an explicit false stops the
            // save, which brings the passport tab back to the front, while a null view gives null
            // and the save continues.
            if (binding?.documentsLayout?.passportView?.validateInput(request) == false) {
                binding?.documentsLayout?.tabLayout?.getTabAt(0)?.select()
                return
            }
            // If validation left identityNo null, nothing is sent and the user gets no message.
            request.identityNo ?: return
            presenter?.UpdateUserDocuments(DocumentsPresenter.UserDocumentType.PASSPORT, request)
        } else {
            val request = UpdateUserDocumentRequest()
            if (binding?.documentsLayout?.idView?.validateInput(request) == false) {
                binding?.documentsLayout?.tabLayout?.getTabAt(1)?.select()
                return
            }
            request.identityNo ?: return
            presenter?.UpdateUserDocuments(DocumentsPresenter.UserDocumentType.NATIONAL_ID, request)
        }
    }
}
