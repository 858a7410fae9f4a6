/*
 * A base screen for entering flight passenger details. It caches the shared views from the
 * passenger-details binding and wires the save button to the subclass's onSave. It also runs the
 * travel-document picker, which uses a bottom-sheet selector rather than the tab layout. The full
 * list of document labels comes from resources, and visibleDocumentTypes holds the subset offered
 * in the sheet. The show and hide methods rebuild that subset, and showSelectedView displays
 * exactly one of the passport, ID or iqama views. The sheet reports the chosen label back through
 * onItemSelected.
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
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.ContactInfoView
import com.elnerel.common.views.IDView
import com.elnerel.common.views.IqamaView
import com.elnerel.common.views.PassengerInfoView
import com.elnerel.common.views.PassportView
import com.elnerel.common.views.documentsheet.DocumentOptionSelectionBottomSheet
import com.elnerel.databinding.ActivityAddPassengerDetailsBinding
import com.elnerel.flight.checkout.views.FrequentFlyerProgramView
import com.elnerel.flight.domain.PassengerDetailsInterface
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.mvp.FormActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

/**
 * Implementing SelectedOptionInterface lets this activity pass itself to the bottom sheet and
 * receive the chosen label in onItemSelected.
 */
abstract class FlightBasePassengerActivity<T : BasePresenter<*>> :
    FormActivity<T, ActivityAddPassengerDetailsBinding>(), BaseView,
    DocumentOptionSelectionBottomSheet.SelectedOptionInterface {

    protected var passengerInfoView: PassengerInfoView? = null
    var contactInfoView: ContactInfoView? = null
    var frequentFlyerProgramView: FrequentFlyerProgramView? = null
    protected var toolbar: Toolbar? = null
    protected var cvDocumentsSection: CardView? = null
    // common views between all screens
    var vEmergency: View? = null
    private var emergencyInputLayout: TextInputLayout? = null
    var tvEmergencyName: TextView? = null
    var ivEmergencyDone: ImageView? = null
    private var tvDocumentsLabel: TextView? = null
    var tabLayout: TabLayout? = null
    /**
     * Full label list from config_doc, null until onActivityCreated; index 0 maps to the passport
     * view, 1 to the ID view and 2 to the iqama view in showSelectedView.
     */
    private var documentTypes: List<String>? = null
    /**
     * Labels offered in the bottom sheet; every method that changes it clears it and rebuilds it
     * from documentTypes by index.
     */
    private var visibleDocumentTypes = mutableListOf<String>()
    var passportTab: TabLayout.Tab? = null
    var nationalIdTab: TabLayout.Tab? = null
    var iqamaTab: TabLayout.Tab? = null

    var passportView: PassportView? = null
    var idView: IDView? = null
    var iqamaView: IqamaView? = null
    /**
     * Starts false and only showIqamaView sets it true; it decides whether index 2 is kept when
     * initPager, removeNationalityTab or showIDTab rebuild the visible list.
     */
    private var showAllTabs = false
    private var flDocumentSelector: FrameLayout? = null
    private var tvDocumentSelectorHint: TextView? = null
    private var tvSelectedDocument: TextView? = null
    private var tvDocumentSelectorTitle: TextView? = null
    private var ivDocumentIcon: ImageView? = null
    private var layoutDocumentOptions: LinearLayout? = null
    private var cvSaveSection: CardView? = null
    protected var btnSave: Button? = null
    private var cbSaveToProfile: CheckBox? = null
    /**
     * Stores whatever position showSelectedView got, including out-of-range values such as -1 that
     * still display the passport view.
     */
    var selectedPosition = 0
    /**
     * Every field stays null if the binding is null, which is why later code uses safe calls
     * throughout.
     */
    private fun setSharedViews() {
        tabLayout = binding?.documentsLayout?.tabLayout
        tvSelectedDocument = binding?.documentsLayout?.sDocType
        tvDocumentSelectorTitle = binding?.documentsLayout?.tvDocDesscription
        flDocumentSelector = binding?.documentsLayout?.sDocTypeInput
        tvDocumentSelectorHint = binding?.documentsLayout?.tvsDocTitle
        passengerInfoView = binding?.travellerInfoView
        contactInfoView = binding?.contactInfoView
        frequentFlyerProgramView = binding?.frequentFlyerView
        toolbar = binding?.toolbar
        cvDocumentsSection = binding?.documentsLayout?.rootCardView
        idView = binding?.documentsLayout?.idView
        iqamaView = binding?.documentsLayout?.iqamaView
        passportView = binding?.documentsLayout?.passportView
        vEmergency = binding?.emergencyView
        emergencyInputLayout = binding?.emergencyWrapper
        tvEmergencyName = binding?.emergencyNameText
        ivEmergencyDone = binding?.emergencyDoneImage
        tvDocumentsLabel = binding?.documentsLayout?.tvDocuments
        ivDocumentIcon = binding?.documentsLayout?.arrow
        layoutDocumentOptions = binding?.documentsLayout?.contentHolderParent
        btnSave = binding?.saveButton
        cvSaveSection = binding?.saveProfileContainer
        cbSaveToProfile = binding?.saveProfileCheckBox
        btnSave?.setOnClickListener { onSave() }
    }

    /**
     * Subclass hook run when the save button wired in setSharedViews is tapped.
     */
    abstract fun onSave()

    override fun getActivityTitle(): String =
        resources.getString(R.string.flight_passenger_screen_title)

    /**
     * Views are cached before the super call so the base class setup already sees them;
     * documentTypes must be loaded before initPager indexes into it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setSharedViews()
        super.onActivityCreated(savedInstanceState)
        setUpActionBar(toolbar)
        documentTypes = resources.getStringArray(R.array.config_doc).toList()
        initPager()
    }

    /**
     * With showAllTabs still false at creation, only types[0] and types[1] are offered, so
     * config_doc needs at least two entries. The tab layout stays hidden in favour of the
     * dropdown, and the screen opens on the passport view.
     */
    private fun initPager() {
        documentTypes?.also { types ->
            if (showAllTabs) {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.addAll(types)
            } else {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.add(types[0])
                visibleDocumentTypes.add(types[1])
            }
        }
        flDocumentSelector?.setOnClickListener { openDocumentOptions() }
        UiUtils.setVisible(tabLayout, false)
        UiUtils.setVisible(tvDocumentSelectorTitle, true)
        UiUtils.setVisible(flDocumentSelector, true)
        UiUtils.setVisible(tvDocumentSelectorHint, true)
        showSelectedView(0)
    }

    /**
     * The current label text is passed as the preselected option, and this activity is passed as
     * the listener that receives the pick.
     */
    private fun openDocumentOptions() {
        DocumentOptionSelectionBottomSheet.newInstance(
            visibleDocumentTypes,
            tvSelectedDocument?.text.toString(),
            this
        )
            .show(supportFragmentManager, "FLIGHTBASETRAVELLERACTIVITY")
    }


    /**
     * With one or no visible type there is nothing to choose, so the selector and its hint are
     * hidden; two or more show them.
     */
    private fun checkTabCount() {
        UiUtils.setVisible(flDocumentSelector, visibleDocumentTypes.size > 1)
        UiUtils.setVisible(tvDocumentSelectorHint, visibleDocumentTypes.size > 1)
    }

    /**
     * The label is taken from the full documentTypes list, not the visible one. Any position other
     * than 0 to 2, for example -1, falls to the else branch and shows the passport.
     */
    private fun showSelectedView(position: Int) {
        selectedPosition =  position
        when (position) {
            0 -> {
                hideAllDocsViews()
                UiUtils.setVisible(passportView, true)
                tvSelectedDocument?.text = documentTypes?.get(0)
            }
            1 -> {
                hideAllDocsViews()
                UiUtils.setVisible(idView, true)
                tvSelectedDocument?.text = documentTypes?.get(1)
            }
            2 -> {
                hideAllDocsViews()
                UiUtils.setVisible(iqamaView, true)
                tvSelectedDocument?.text = documentTypes?.get(2)
            }
            else -> {
                hideAllDocsViews()
                UiUtils.setVisible(passportView, true)
                tvSelectedDocument?.text = documentTypes?.get(0)
            }
        }
    }


    /**
     * Drops index 1 (ID) from the offered list: with showAllTabs it becomes [types[0], types[2]],
     * otherwise just [types[0]].
     */
    private fun removeNationalityTab() {
        documentTypes?.also { types ->
            if (showAllTabs) {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.add(types[0])
                visibleDocumentTypes.add(types[2])
            } else {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.add(types[0])
            }
        }
    }

    private fun hideAllDocsViews() {
        // hiding the three document views only
        UiUtils.setVisible(passportView, false)
        UiUtils.setVisible(idView, false)
        UiUtils.setVisible(iqamaView, false)
    }

    fun hideDocumentsSection() {
        UiUtils.setVisible(tvDocumentsLabel, false)
        UiUtils.setVisible(tabLayout, false)
        UiUtils.setVisible(idView, false)
        UiUtils.setVisible(iqamaView, false)
        UiUtils.setVisible(passportView, false)
        UiUtils.setVisible(cvDocumentsSection, false)
        UiUtils.setVisible(flDocumentSelector, false)
        UiUtils.setVisible(tvDocumentSelectorHint, false)
    }

    /**
     * Only the view is hidden; visibleDocumentTypes is untouched, so checkTabCount sees the same
     * count as before.
     */
    fun hidePassportTab() {
        UiUtils.setVisible(passportView, false)
        checkTabCount()
    }

    /**
     * The list is trimmed first and the display then reset to passport, so the hidden ID view is
     * not left selected. With showAllTabs false, one type remains and checkTabCount hides the
     * selector.
     */
    fun hideIDTab() {
        removeNationalityTab()
        UiUtils.setVisible(idView, false)
        showSelectedView(0)
        checkTabCount()
    }

    /**
     * Rebuilds the same list as initPager but leaves the shown document as it is; checkTabCount
     * runs only when documentTypes is loaded.
     */
    fun showIDTab() {
        documentTypes?.also { types ->
            if (showAllTabs) {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.addAll(types)
            } else {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.add(types[0])
                visibleDocumentTypes.add(types[1])
            }
            checkTabCount()
        }
    }

    /**
     * showAllTabs is set only when documentTypes is loaded, and once set it stays true for later
     * rebuilds. true offers all types, false offers passport and iqama. This method neither
     * refreshes the selector visibility nor changes the shown view.
     */
    fun showIqamaView(isNationalIdView: Boolean) {
        documentTypes?.also { types ->
            showAllTabs = true
            if (isNationalIdView) {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.addAll(types)
            } else {
                visibleDocumentTypes.clear()
                visibleDocumentTypes.add(types[0])
                visibleDocumentTypes.add(types[2])
            }
        }
    }

    /**
     * A missing or unchecked checkbox counts as not saving.
     */
    fun toSaveToProfile(): Boolean {
        return cbSaveToProfile?.isChecked == true
    }

    /**
     * The label is mapped back to its index in the full list; a label not in documentTypes gives
     * -1, which shows the passport.
     */
    override fun onItemSelected(selectedOption: String?) {
        documentTypes?.let { types ->
            showSelectedView(types.indexOf(selectedOption ?: ""))
        }
    }

    /**
     * Checks run in order passport, ID, iqama, so the first matching type wins; a null argument or
     * no match falls back to the passport view.
     */
    fun setSelectedDocument(passportDetailsDc: PassengerDetailsInterface?) {
        hideAllDocsViews()
        if(passportDetailsDc != null && passportDetailsDc.isTypePassport()){
            showSelectedView(0)
        }
        else if(passportDetailsDc != null && passportDetailsDc.isTypeID()){
            showSelectedView(1)
        }
        else if(passportDetailsDc != null && passportDetailsDc.isTypeIqama()){
            showSelectedView(2)
        }else{
            showSelectedView(0)
        }
    }

    /**
     * Nothing is registered for the emergency field unless both the delegate and its layout exist;
     * the one layout is registered under all four emergency roles.
     */
    override fun setValidationFields() {
        passengerInfoView?.setValidationFields(formErrorDelegate)
        contactInfoView?.setValidationFields(formErrorDelegate)
        idView?.setValidationFields(formErrorDelegate)
        passportView?.setValidationFields(formErrorDelegate)
        if (formErrorDelegate != null) {
            emergencyInputLayout?.let { emergencyInputLayout ->
                formErrorDelegate?.addEmergencyFulNameInputLayout(
                    emergencyInputLayout
                )
                formErrorDelegate?.addEmergencyPhoneCodeInputLayout(
                    emergencyInputLayout
                )
                formErrorDelegate?.addEmergencyPhoneNumberInputLayout(
                    emergencyInputLayout
                )
                formErrorDelegate?.addEmergencyPhoneInputLayout(
                    emergencyInputLayout
                )
            }
        }
    }

    /**
     * Supplies the binding that setSharedViews reads its views from.
     */
    override fun getViewBinding() = ActivityAddPassengerDetailsBinding.inflate(layoutInflater)

}
