/*
 * Shows six checkable special-request options plus a free-text field, pre-filled from a
 * SpecialRequestModel passed in the launching intent, and returns a rebuilt model as the activity
 * result. Callers build the launch intent with getIntent and read the result with getData; both
 * use the same extra key as onActivityCreated and the next button. The model's map is keyed by
 * each checkbox's view id, and key 1 holds the free text, so reading and writing must agree on
 * that layout.
 */
package com.elnerel.accommodation.checkout.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivitySpecialRequestBinding
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class SpecialRequestActivity :
    BaseActivity<BasePresenter<BaseView>, ActivitySpecialRequestBinding>() {

    override fun getActivityTitle(): String = resources.getString(R.string.special_request)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(
            binding?.toolbar,
            R.drawable.ic_close_toolbar
        )
        setTitle(R.string.special_request)
        // Null when the launcher passed no model or a null one; setupHotelSpecialRequest then
        // leaves every box unchecked and the text field empty.
        val bundle: SpecialRequestModel? = intent.getParcelableExtra(KEY_EXTRA_SPECIAL_REQUEST)
        setupHotelSpecialRequest(bundle)
        // This is the only place in the class that sets a result. setResult must run before finish
        // so the caller receives RESULT_OK with the new model.
        binding?.btnNext?.setOnClickListener {
            val returnIntent = Intent()
            val specialRequestModel = getSpecialRequest()
            returnIntent.putExtra(KEY_EXTRA_SPECIAL_REQUEST, specialRequestModel)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Labels are assigned first, then check states. Check states are matched by view id, not by
     * label.
     */
    private fun setupHotelSpecialRequest(bundle: SpecialRequestModel?) {
        val specialRequest1 = resources.getString(R.string.special_request_smoking_room)
        val specialRequest2 = resources.getString(R.string.special_request_swimming_pool)
        val specialRequest3 = resources.getString(R.string.special_request_nonsmoking_room)
        val specialRequest4 = resources.getString(R.string.special_request_child_bed)
        val specialRequest5 = resources.getString(R.string.special_request_separated_bed)
        val specialRequest6 = resources.getString(R.string.special_request_remove_alcohol)
        setupSpecialRequestStrings(
            specialRequest1, specialRequest2, specialRequest3,
            specialRequest4, specialRequest5, specialRequest6
        )
        // A box is checked only when the model is non-null and its data map contains that box's
        // view id. For example, data {id of specialRequest3 to its label, 1 to "late arrival"}
        // checks only box 3 and puts "late arrival" in the text field.
        binding?.specialRequest1?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest1?.id
        ) == true
        binding?.specialRequest2?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest2?.id
        ) == true
        binding?.specialRequest3?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest3?.id
        ) == true
        binding?.specialRequest4?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest4?.id
        ) == true
        binding?.specialRequest5?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest5?.id
        ) == true
        binding?.specialRequest6?.isChecked = bundle != null && bundle.data?.containsKey(
            binding?.specialRequest6?.id
        ) == true
        // Key 1 is read as the free-text entry, mirroring where getSpecialRequest stores it.
        if (!StringUtils.isEmpty(bundle?.data?.get(1))) {
            binding?.etSpecialRequest?.setText(bundle?.data?.get(1))
        }
    }

    private fun setupSpecialRequestStrings(
        specialRequest1: String,
        specialRequest2: String,
        specialRequest3: String,
        specialRequest4: String,
        specialRequest5: String,
        specialRequest6: String
    ) {
        binding?.specialRequest1?.text = specialRequest1
        binding?.specialRequest2?.text = specialRequest2
        binding?.specialRequest3?.text = specialRequest3
        binding?.specialRequest4?.text = specialRequest4
        binding?.specialRequest5?.text = specialRequest5
        binding?.specialRequest6?.text = specialRequest6
    }

    private fun getSpecialRequest(): SpecialRequestModel {
        // LinkedHashMap keeps insertion order, so checked options appear in box order 1 to 6,
        // followed by the free text.
        val answers: LinkedHashMap<Int, String> = LinkedHashMap()
        if (binding?.specialRequest1?.isChecked == true) {
            // The stored value is the label shown on the box, taken from string resources. The
            // value is therefore in the current locale; only the id key is used when the screen is
            // pre-filled again.
            answers[binding?.specialRequest1?.id ?: 1] =
                binding?.specialRequest1?.text.toString()
        }
        if (binding?.specialRequest2?.isChecked == true) {
            answers[binding?.specialRequest2?.id ?: 1] =
                binding?.specialRequest2?.text.toString()
        }
        if (binding?.specialRequest3?.isChecked == true) {
            answers[binding?.specialRequest3?.id ?: 1] =
                binding?.specialRequest3?.text.toString()
        }
        if (binding?.specialRequest4?.isChecked == true) {
            answers[binding?.specialRequest4?.id ?: 1] =
                binding?.specialRequest4?.text.toString()
        }
        if (binding?.specialRequest5?.isChecked == true) {
            answers[binding?.specialRequest5?.id ?: 1] =
                binding?.specialRequest5?.text.toString()
        }
        if (binding?.specialRequest6?.isChecked == true) {
            answers[binding?.specialRequest6?.id ?: 1] =
                binding?.specialRequest6?.text.toString()
        }
        // Free-text request is stored under key 1
        if (!StringUtils.isEmpty(binding?.etSpecialRequest?.text.toString())) {
            answers[1] = binding?.etSpecialRequest?.text.toString()
        }
        // The model is always a new one built from the current widget state. If nothing is checked
        // and the text is empty, the map is empty rather than null.
        return SpecialRequestModel(answers)
    }

    override fun getViewBinding(): ActivitySpecialRequestBinding {
        return ActivitySpecialRequestBinding.inflate(layoutInflater)
    }

    companion object {
        // Intent extra key holding the special request model
        const val KEY_EXTRA_SPECIAL_REQUEST = "SpecialRequestActivity.SPECIAL_REQUEST_VALUE"

        /**
         * @param context The current context.
         * @param bundle  [SpecialRequestModel] Bundle of Special Requests.
         * @return Intent that starts [SpecialRequestActivity].
         */
        fun getIntent(context: Context, bundle: SpecialRequestModel?): Intent {
            // A null model is still put under the key, so the activity reads it back as null.
            val intent = Intent(context, SpecialRequestActivity::class.java)
            intent.putExtra(KEY_EXTRA_SPECIAL_REQUEST, bundle)
            return intent
        }

        /**
         * Handles retrieving extra's from activity result's [SpecialRequestActivity] intent.
         *
         * @param data `data` from onActivityResult
         * @return [SpecialRequestModel] holding the selected Special Requests.
         */
        fun getData(data: Intent): SpecialRequestModel? {
            // Returns null if the result intent lacks this extra.
            return data.getParcelableExtra(KEY_EXTRA_SPECIAL_REQUEST)
        }
    }
}
