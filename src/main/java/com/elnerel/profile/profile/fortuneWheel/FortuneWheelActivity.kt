/*
 * Shows a prize wheel built from the FortuneWheelResponseData passed in the intent and lets the
 * user spin it. A button tap tells the view model to start spinning and asks the presenter to
 * spin. The presenter answers through stopTheWheel with the winning index, or through
 * handleSpinFailure. The Compose content watches the view model's startSpinning and stoppingIndex
 * values and moves the wheel to match. When the wheel finishes, it plays a celebration and opens
 * the result sheet. If the activity is not resumed at that moment, the sheet is put off until
 * onPostResume.
 */
package com.elnerel.profile.profile.fortuneWheel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elnerel.common.utils.Extensions.toColor
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.databinding.ActivityFortuneWheelBinding
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.fortuneWheel.views.FortuneWheelResponseBottomSheet
import com.elnerel.profile.profile.fortuneWheel.views.SpinWheelComponent
import com.elnerel.profile.profile.fortuneWheel.views.SpinWheelItem
import com.elnerel.profile.profile.fortuneWheel.views.rememberSpinWheelState
import com.newtravel.R
import kotlinx.collections.immutable.toPersistentList
import kotlin.text.Typography

class FortuneWheelActivity :
    BaseActivity<FortuneWheelPresenter, ActivityFortuneWheelBinding>(),
    FortuneWheelView {
    // Set when the result sheet was requested while paused; shown again on resume
    private var pendingResponseSheet = false
    /**
     * True only between onPostResume and onPause. Showing a DialogFragment after the state has
     * been saved throws IllegalStateException, so the result sheet is committed only while this is
     * true.
     */
    private var resumed2 = false
    private val viewModel: FortuneWheelViewModel by viewModels()

    companion object {
        private const val EXTRA_FORTUNE_WHEEL = "FORTUNE_WHEEL_DATA"

        // The data travels as a Parcelable extra under EXTRA_FORTUNE_WHEEL. onActivityCreated
        // reads it back under the same key to build the presenter.
        fun getIntent(context: Context?, fortuneWheelData: FortuneWheelResponseData): Intent {
            return Intent(context, FortuneWheelActivity::class.java)
                .putExtra(EXTRA_FORTUNE_WHEEL, fortuneWheelData)
        }
    }

    override fun getActivityTitle() = getString(R.string.winning_wheel)

    override fun getViewBinding(): ActivityFortuneWheelBinding {
        return ActivityFortuneWheelBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding?.closeIcon?.setOnClickListener {
            finish()
        }

        // The presenter gets the wheel data read from the intent. If the extra is missing, it gets
        // null.
        presenter = Injection.presenter(
            this,
            intent.getParcelableExtra(EXTRA_FORTUNE_WHEEL)
        )
        // The button is disabled and tinted grey before spinTheWheel is called, so a second tap
        // cannot start another spin. In the code shown, only handleSpinFailure enables it again.
        binding?.button?.setOnClickListener {
            viewModel.startSpinning()
            binding?.button?.isEnabled = false
            binding?.button?.backgroundTintList = AppCompatResources.getColorStateList(this, R.color.colorPrimaryDisabled)
            binding?.primaryText?.text = getString(R.string.good_luck)
            binding?.animationView?.visibility = View.VISIBLE
            binding?.animationView?.playAnimation()
            presenter?.spinTheWheel()
        }
    }

    /**
     * Passes the presenter's winning index and response to the view model. The composition in
     * initView reads them back through stoppingIndex and the false branch of startSpinning, and
     * stops the wheel on that slice.
     */
    override fun stopTheWheel(index: Int, spinFortuneWheelResponse: SpinFortuneWheelResponse) {
        viewModel.stopSpinning(index, spinFortuneWheelResponse)
    }

    /**
     * The sheet always takes the response the view model holds right now. When the activity is not
     * resumed, this instance is dropped and only the flag is kept. onPostResume then calls back
     * here and builds a new sheet from the latest value.
     */
    private fun showWheelResponseBottomSheet() {
        FortuneWheelResponseBottomSheet.newInstance(viewModel.spinFortuneWheelResponse.value)
            .run {
                if(resumed2) {
                    show(supportFragmentManager, "")
                    pendingResponseSheet = false
                } else
                    pendingResponseSheet = true
            }
    }

    /**
     * Returns the screen to its state before the spin: hides both animations, enables the button,
     * restores the prompt and snaps the wheel to slice 0. It still opens the result sheet with
     * whatever response the view model currently holds.
     */
    override fun handleSpinFailure() {
        binding?.animationView?.visibility = View.GONE
        binding?.animationView?.pauseAnimation()
        binding?.celebrationView?.visibility = View.GONE
        binding?.celebrationView?.pauseAnimation()
        binding?.button?.isEnabled = true
        binding?.button?.backgroundTintList = AppCompatResources.getColorStateList(this, R.color.buttonColor)
        binding?.primaryText?.text = getString(R.string.tap_the_button_to_spin_the_wheel)
        viewModel.snapWheelToStart()
        showWheelResponseBottomSheet()
    }

    /**
     * onPostResume runs after the fragments have resumed, so committing the sheet that was put off
     * is allowed here. The flag is set before the retry, so showWheelResponseBottomSheet takes its
     * show branch.
     */
    override fun onPostResume() {
        super.onPostResume()
        resumed2 = true
        if(pendingResponseSheet)
            showWheelResponseBottomSheet()
    }

    override fun onPause() {
        super.onPause()
        resumed2 = false
    }

    override fun initView(fortuneWheelData: FortuneWheelResponseData) {
        binding?.fortuneWheel?.apply {
            // Keeps the composition alive until the activity's view tree lifecycle is destroyed,
            // not merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Given to the wheel state as its completion callback. It runs after the wheel
                // comes to rest on the stopping index.
                val onCompleted = {
                    binding?.celebrationView?.visibility = View.VISIBLE
                    binding?.celebrationView?.playAnimation()
                    binding?.primaryText?.text = getString(R.string.congratulations)
                    showWheelResponseBottomSheet()
                }
                val items =
                    remember {
                        // The remember has no keys, so the slice list is built once per
                        // composition. Each slice's index is its position in items. A null entry
                        // or a missing colour gives a black slice; for example, an item whose
                        // backgroundColor is null is drawn as Color.Black. Label and icon read
                        // items by that same index.
                        fortuneWheelData.items.orEmpty()
                            .mapIndexed { index, wheelItem ->
                                SpinWheelItem(
                                    index = index,
                                    color = wheelItem?.backgroundColor?.toColor()
                                        ?: Color.Black,
                                    content = {
                                        Column(
                                            modifier = Modifier,
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Each label is capped at a quarter of the width it is
                                            // given, and its text is centred.
                                            MainText(
                                                modifier = Modifier.fillMaxWidth(0.25f),
                                                text =
                                                    fortuneWheelData.items?.get(index)
                                                        ?.bladeName.orEmpty(),
                                                color = colorResource(R.color.white),
                                                style = Typography.getBoldText(),
                                                align = TextAlign.Center,
                                                textSizeRes = R.dimen.large_text_view
                                            )
                                            // The icon is loaded from itemIcon at a fixed 33dp.
                                            // The slice name serves as its content description.
                                            AsyncImage(
                                                model = fortuneWheelData.items?.get(index)?.itemIcon,
                                                contentDescription =
                                                    fortuneWheelData.items?.get(index)
                                                        ?.bladeName,
                                                modifier =
                                                    Modifier
                                                        .padding(top = 6.dp)
                                                        .size(33.dp)
                                            )
                                        }
                                    }
                                )
                            }.toPersistentList()
                    }
                // The wheel state is built from the remembered slice list, so it sees the same
                // list on every recomposition.
                val wheelState =
                    rememberSpinWheelState(items = items, onCompleted = onCompleted)
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 1.dp, vertical = 0.dp)
                                .padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = 1.dp
                                ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SpinWheelComponent(wheelState)
                    }
                }

                // Both values come in as Compose state. Any change to them recomposes this block
                // and runs the when below again.
                val isSpinning by viewModel.startSpinning.collectAsState()
                val stoppingIndex by viewModel.stoppingIndex.collectAsState()

                // Maps the spin state onto the wheel: null means no spin has started and the wheel
                // rests on slice 0. true keeps it turning. false stops it on stoppingIndex.
                when (isSpinning) {
                    null -> {
                        wheelState.goTo(0)
                    }
                    true -> {
                        wheelState.launchInfinite() // start spinning
                    }
                    false -> {
                        wheelState.stopWheel(stoppingIndex)
                    }
                }
            }
        }
        // The wheel and spin button are shown only when there is at least one item. A null or
        // empty list shows the placeholder and the countdown text instead.
        if (fortuneWheelData.items != null && fortuneWheelData.items?.isNotEmpty() == true) {
            binding?.button?.visibility = View.VISIBLE
            binding?.opportunityOverText?.visibility = View.GONE
            binding?.nextOpportunityText?.visibility = View.GONE
            binding?.fanLayout?.visibility = View.VISIBLE
            binding?.fortuneWheelPlaceholder?.visibility = View.GONE
        } else {
            binding?.button?.visibility = View.GONE
            binding?.opportunityOverText?.visibility = View.VISIBLE
            binding?.nextOpportunityText?.visibility = View.VISIBLE
            binding?.fortuneWheelPlaceholder?.visibility = View.VISIBLE
            // The fan layout is INVISIBLE rather than GONE, so it still takes up its space in the
            // layout while hidden.
            binding?.fanLayout?.visibility = View.INVISIBLE
            // Builds the countdown from the hours and minutes parts, each formatted with its own
            // plural resource chosen by the value as an Int. For example, hours 2 and minutes 30
            // give the hours text, a space and the minutes text. A null part is left out.
            binding?.nextOpportunityText?.text =
                resources.run {
                    getString(
                        R.string.the_next_opportunity_is_in,
                        StringBuilder().apply {
                            fortuneWheelData.hours?.let {
                                append(
                                    StringUtils.formatWith(
                                        getQuantityString(R.plurals.numberOfHours, it.toInt()),
                                        it
                                    )
                                )
                            }
                            // The space is always appended. When either part is null, trim removes
                            // the stray space at the start or end. When both are null, trim leaves
                            // an empty argument.
                            append(" ")
                            fortuneWheelData.minutes?.let {
                                append(
                                    StringUtils.formatWith(
                                        getQuantityString(
                                            R.plurals.numberOfMinutes,
                                            it.toInt()
                                        ),
                                        it
                                    )
                                )
                            }
                        }.toString().trim()
                    )
                }
        }
    }
}
