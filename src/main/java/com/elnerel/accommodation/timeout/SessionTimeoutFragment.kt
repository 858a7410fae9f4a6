/*
 * Shows a dialog that cannot be cancelled, telling the user the session timed out, with one button
 * that runs a refresh callback and then dismisses the dialog. The companion helpers create the
 * dialog, show it from an activity or from an attached fragment, and then hand it the callback.
 * The callback lives only in a field, so onCreateView falls back to a host activity that
 * implements RefreshListener when no callback is set. onRefresh runs the callback at most once and
 * then clears it.
 */
package com.elnerel.accommodation.timeout

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.newtravel.R

class SessionTimeoutFragment : DialogFragment() {

    private var onRefreshCallback: (() -> Unit)? = null

    val layout = R.layout.layout_refresh_dialog

    companion object {

        fun newInstance() = SessionTimeoutFragment()

        /**
         * Does nothing when activity is null. The callback is set after show, and show commits its
         * transaction asynchronously, so onCreateView runs later and sees the callback.
         */
        fun startSessionTimeoutDialog(activity: AppCompatActivity?, res: (() -> Unit)?) {
            activity?.let {
                SessionTimeoutFragment.newInstance().apply {
                    show(it.supportFragmentManager, SessionTimeoutFragment::class.java.simpleName)
                    setCallback(res)
                }
            }
        }

        /**
         * The activity is already known to be non-null here, so the type check passes only for an
         * AppCompatActivity host.
         */
        fun startSessionTimeoutDialog(fragment: Fragment?, res: (() -> Unit)?) {
            if (fragment?.isAdded == true && fragment.activity != null) {
                if (fragment.activity is AppCompatActivity?) {
                    val activity = fragment.activity
                    SessionTimeoutFragment.newInstance().apply {
                        activity?.supportFragmentManager?.let {
                            show(
                                it,
                                SessionTimeoutFragment::class.java.simpleName
                            )
                        }
                        setCallback(res)
                    }
                }
            }
        }
    }

    /**
     * A host activity that refreshes its own timed-out session: a dialog recreated by the system (a
     * rotation) has lost its callback and refreshes through its host instead.
     */
    interface RefreshListener {
        fun onSessionTimeoutRefresh()
    }

    private fun setCallback(res: (() -> Unit)?) {
        this.onRefreshCallback = res
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layout, container).also {
            it.apply {

                dialog?.apply {
                    // Removes the default title bar. A window feature must be requested before the
                    // dialog's content is set, which DialogFragment does only after onCreateView.
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                }

                // Back presses and taps outside cannot dismiss the dialog, so the refresh button
                // is the only way out.
                isCancelable = false

                findViewById<View>(R.id.btnViewHotelDetails).setOnClickListener {
                    onRefresh()
                }

            }
        }
        // Keeps a callback that the helpers set. Otherwise, as after the system recreates the
        // dialog, it wraps the host's onSessionTimeoutRefresh. It stays null when the host is not
        // a RefreshListener, and then the button only dismisses.
        onRefreshCallback = onRefreshCallback ?: (activity as? RefreshListener)?.let { host -> { host.onSessionTimeoutRefresh() } }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.apply {
            window?.apply {
                // The transparent background replaces the default window background, and the
                // window spans the full width while its height wraps the content.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun onRefresh() {
        onRefreshCallback?.apply {
            this.invoke()
        }
        // Clearing it means a second tap before the dismissal completes cannot refresh twice, and
        // the lambda is not kept after the dialog closes.
        onRefreshCallback = null
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
