/*
 * Provides the shared base screen for entering a passenger's details. It copies the add-passenger
 * layout's views into nullable fields, wires the save button and the collapsible documents
 * section, and builds the document-type tabs. onActivityCreated runs these steps in order: fill
 * the fields from the binding, run the superclass setup, set up the toolbar, hide the
 * save-to-profile card, then build the tabs. Selecting a tab shows only the matching document
 * view. Subclasses supply onSave, which the save button calls, and setValidationFields registers
 * the sub-views and the emergency field with formErrorDelegate.
 */
package com.elnerel.profile.profile.passengers.basePassenger

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.elnerel.common.utils.AnimUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.ContactInfoView
import com.elnerel.common.views.IDView
import com.elnerel.common.views.IqamaView
import com.elnerel.common.views.PassengerInfoView
import com.elnerel.common.views.PassportView
import com.elnerel.common.views.TravellerTabItem
import com.elnerel.databinding.ActivityAddPassengerDetailsBinding
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.mvp.FormActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

/**
 * Generic over the presenter type. Every view field below stays null until setSharedViews runs, so
 * code that reads them earlier sees null.
 */
abstract class BasePassengerActivity<T : BasePresenter<*>> : FormActivity<T, ActivityAddPassengerDetailsBinding>(), BaseView {
    var toolbar: Toolbar? = null
    var buttonSelectTravellers: View? = null
    var sDocTypeInput: FrameLayout? = null
    var tvsDocTitle: TextView? = null
    var documentCard: CardView? = null
    var sDocType: TextView? = null
    var idView: IDView? = null
    var passportView: PassportView? = null
    var iqamaView: IqamaView? = null
    var vEmergency: View? = null
    var emergencyInputLayout: TextInputLayout? = null
    var headerLabel: TextView? = null
    var headerImage: ImageView? = null
    var documentLabel: TextView? = null
    var documentArrow: ImageView? = null
    var documentContainer: LinearLayout? = null
    var saveButton: Button? = null
    var saveToProfileCard: CardView? = null
    var checkBox: CheckBox? = null

    var tabLayout: TabLayout? = null
    var passengerInfoView: PassengerInfoView? = null

    var contactInfoView: ContactInfoView? = null
    /**
     * Filled in initPager. onTabSelected compares these by identity, so they must be the same Tab
     * objects that were added to tabLayout.
     */
    var passportTab: TabLayout.Tab? = null
    var nationalIdTab: TabLayout.Tab? = null
    var iqamaTab: TabLayout.Tab? = null

    private fun initPager() {
        // The listener is registered before any tab is added. TabLayout auto-selects the first tab
        // added (passport), so that initial selection already goes through onTabSelected and hides
        // the other document views.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A document view is visible only while its own tab is selected. Because iqamaTab
                // never enters the layout, iqamaView is hidden on every selection.
                UiUtils.setVisible(passportView, tab == passportTab)
                UiUtils.setVisible(idView, tab == nationalIdTab)
                UiUtils.setVisible(iqamaView, tab == iqamaTab)
                val customView = tab.customView
                if (customView is TravellerTabItem) {
                    customView.select()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TravellerTabItem) {
                    customView.unselect()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A tab is built only when tabLayout exists. Without a layout the fields stay null, so no
        // identity check in onTabSelected can match.
        passportTab = if (tabLayout != null) TravellerTabItem(this, resources.getString(R.string.passport)).getTab(tabLayout!!) else null
        nationalIdTab = if (tabLayout != null) TravellerTabItem(this, resources.getString(R.string.national_id)).getTab(tabLayout!!) else null
        iqamaTab = if (tabLayout != null) TravellerTabItem(this, resources.getString(R.string.iqama)).getTab(tabLayout!!) else null
        // The iqama tab is created but not added to the tab layout
        if (passportTab != null && tabLayout != null) tabLayout!!.addTab(passportTab!!)
        if (nationalIdTab != null && tabLayout != null) tabLayout!!.addTab(nationalIdTab!!)
    }

    /**
     * Expanded means the container is currently visible. A null container counts as collapsed, so
     * a title click then asks to expand.
     */
    private val isDocumentExpanded: Boolean
        get() = documentContainer != null && documentContainer!!.visibility == View.VISIBLE

    /**
     * Jumps to the first tab (passport) before toggling, so opening the section always starts on
     * passport.
     */
    private fun onDocumentTitleClicked() {
        selectTab(0)
        setDocumentExpanded(!isDocumentExpanded)
    }

    /**
     * The arrow is flipped vertically (scaleY -1) when expanded and restored to 1 when collapsed.
     * The early returns come after the animation call, so the container still animates when there
     * is no arrow.
     */
    private fun setDocumentExpanded(expanded: Boolean) {
        AnimUtils.expandChildView(documentContainer, expanded, true)
        if (expanded) {
            if (documentArrow == null) return
            documentArrow!!.scaleY = -1f
        } else {
            if (documentArrow == null) return
            documentArrow!!.scaleY = 1f
        }
    }

    /**
     * If binding is null, every field ends up null and neither the save click nor the
     * document-title click listener is attached.
     */
    private fun setSharedViews() {
        tabLayout = binding?.documentsLayout?.tabLayout
        passengerInfoView = binding?.travellerInfoView
        contactInfoView = binding?.contactInfoView
        sDocTypeInput = binding?.documentsLayout?.sDocTypeInput
        tvsDocTitle = binding?.documentsLayout?.tvsDocTitle
        sDocType = binding?.documentsLayout?.sDocType
        toolbar = binding?.toolbar
        documentCard = binding?.documentsLayout?.rootCardView
        idView = binding?.documentsLayout?.idView
        iqamaView = binding?.documentsLayout?.iqamaView
        passportView = binding?.documentsLayout?.passportView
        vEmergency = binding?.emergencyView
        emergencyInputLayout = binding?.emergencyWrapper
        headerLabel = binding?.emergencyNameText
        headerImage = binding?.emergencyDoneImage
        documentLabel = binding?.documentsLayout?.tvDocuments
        documentArrow = binding?.documentsLayout?.arrow
        documentContainer = binding?.documentsLayout?.contentHolderParent
        saveButton = binding?.saveButton
        saveToProfileCard = binding?.saveProfileContainer
        checkBox = binding?.saveProfileCheckBox
        saveButton?.setOnClickListener { onSave() }
        binding?.documentsLayout?.documentsLayout?.setOnClickListener { onDocumentTitleClicked() }
    }

    abstract fun onSave()
    override fun getActivityTitle(): String {
        return resources.getString(R.string.add_passenger_details)
    }

    fun hideSaveToProfile() {
        saveToProfileCard?.visibility = View.GONE
    }

    /**
     * Views are fetched before super.onActivityCreated, so the fields are already set while the
     * superclass setup runs. The frequent-flyer view is hidden on every screen built from this
     * class.
     */
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        setSharedViews()
        UiUtils.setVisible(binding?.frequentFlyerView, false)
        super.onActivityCreated(savedInstanceState)
        setUpActionBar(toolbar)
        hideSaveToProfile()
        initPager()
    }

    /**
     * getTabAt returns null for an out-of-range position, so a bad index or a missing tabLayout
     * does nothing.
     */
    fun selectTab(position: Int) {
        tabLayout?.getTabAt(position)?.select()
    }

    override fun getViewBinding() = ActivityAddPassengerDetailsBinding.inflate(layoutInflater)

    /**
     * Only the passenger, contact, national ID and passport views are registered; iqamaView is
     * not. The emergency fields are registered only when both the delegate and the layout are
     * non-null.
     */
    override fun setValidationFields() {
        passengerInfoView?.setValidationFields(formErrorDelegate)
        contactInfoView?.setValidationFields(formErrorDelegate)
        idView?.setValidationFields(formErrorDelegate)
        passportView?.setValidationFields(formErrorDelegate)
        if (formErrorDelegate != null && emergencyInputLayout != null) {
            // The same TextInputLayout is registered for all four emergency roles (full name,
            // phone code, phone number, phone), so any of their errors shows on that one field.
            formErrorDelegate?.addEmergencyFulNameInputLayout(emergencyInputLayout!!)
            formErrorDelegate?.addEmergencyPhoneCodeInputLayout(emergencyInputLayout!!)
            formErrorDelegate?.addEmergencyPhoneNumberInputLayout(emergencyInputLayout!!)
            formErrorDelegate?.addEmergencyPhoneInputLayout(emergencyInputLayout!!)
        }
    }

    companion object
}
