/*
 * Shows an overlay animation for loading, success and error states, driven entirely through
 * bindView. currentAnimationFile remembers the file of the last loading, success or error state
 * shown. allowBack and allowRemovingProgress read it to tell callers whether back navigation or
 * hiding is permitted. While loading, a main-thread Handler posts a delayed runnable that fades in
 * a processing message.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutLoadingViewBinding
import com.newtravel.R

class LoadingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutLoadingViewBinding =
        LayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first loading, success or error bind, and the hiding branch never changes it.
     */
    private var currentAnimationFile: String? = null

    private val processingHandler = Handler(Looper.getMainLooper())

    private val showProcessingMessage = Runnable {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        binding.processingMessageText.startAnimation(fadeInAnimation)
        binding.processingMessageText.visibility = View.VISIBLE
    }

    fun bindView(
        view: AnimationType,
        msg: String? = null,
        retryAction: () -> Unit = { },
    ) {

        // Cancelling first means a message still pending from an earlier loading state cannot
        // appear over a success, error or hidden view.
        processingHandler.removeCallbacks(showProcessingMessage)
        when (view) {
            AnimationType.ERROR, AnimationType.SUCCESS -> {
                binding.processingMessageText.visibility = View.GONE
                binding.animationView.setAnimation(view.loadingFile)
                binding.animationView.enableMergePathsForKitKatAndAbove(true)
                binding.animationView.playAnimation()
                binding.messageText.visibility = View.VISIBLE
                // The retry button is shown only for ERROR. For SUCCESS it is hidden, although its
                // click listener is still set below.
                UiUtils.setVisible(binding.retryButton, view == AnimationType.ERROR)
                binding.messageText.text = msg
                binding.retryButton.setOnClickListener {
                    retryAction()
                }

                currentAnimationFile = view.loadingFile
                visibility = View.VISIBLE
            }
            AnimationType.LOADING_ANIMATION -> {

                // When the same loading file is already set, it is replayed without calling
                // setAnimation again.
                if (currentAnimationFile != null && currentAnimationFile == view.loadingFile) {
                    binding.animationView.playAnimation()
                } else {
                    binding.animationView.setAnimation(view.loadingFile)
                    binding.animationView.playAnimation()
                }

                // Processing text fades in 10 seconds later. The callback is cancelled whenever
                // the view switches state.
                processingHandler.postDelayed(showProcessingMessage, 10000)

                visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the message's space in the layout while
                // loading.
                binding.messageText.visibility = View.INVISIBLE
                binding.retryButton.visibility = View.GONE

                currentAnimationFile = view.loadingFile

            }
            else -> {
                // Do not hide the progress when success
                if (currentAnimationFile != AnimationType.SUCCESS.loadingFile) {
                    binding.animationView.pauseAnimation()
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * False only while the last state shown was the loading animation.
     */
    fun allowBack(): Boolean =
        currentAnimationFile != AnimationType.LOADING_ANIMATION.loadingFile

    /**
     * False once a success state has been shown, matching the hiding branch in bindView that
     * leaves a success visible.
     */
    fun allowRemovingProgress(): Boolean =
        currentAnimationFile != AnimationType.SUCCESS.loadingFile
}
