/*
 * Android view helpers are grouped in one stateless singleton: web view setup, visibility toggles,
 * fade and height animations, text styling, keyboard, clipboard, sharing and error dialogs. Most
 * methods accept nullable arguments and quietly return or do nothing when a required one is null.
 * Several public helpers delegate to private ones: the fades go through fadeViewInOut, scrollUp
 * through scroll, and the Context dpToPx through the Resources overload. showErrors splits server
 * errors into inline field errors and a single dialog for the rest.
 */
package com.elnerel.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView

import com.elnerel.common.LocaleManager
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.network.exception.ExceptionUtil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

object UiUtils {
    /**
     * Returns the object itself, so callers can reach the singleton through an instance property.
     */
    val instance get() = this
    /**
     * Applies the same web settings as initWebView plus default caching, then loads the given
     * HTML. A null data still gets settings and a chrome client but nothing is loaded.
     */
    fun initWebViewWithData(webView: WebView?, data: String?) {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // For Arabic the fragment is wrapped in an html element with dir set to rtl, so the page
        // lays out right to left.
        if (LocaleManager.isArabic()) {
            data?.let {
                webView?.loadData(
                    "<html dir=\"rtl\" lang=\"\"><body>$data</body></html>",
                    "text/html",
                    "UTF-8"
                )
            }
        } else {
            // Outside Arabic the data is loaded unwrapped, so its own markup decides direction.
            data?.let { webView?.loadData(data, "text/html", "utf-8") }
        }
        webView?.webChromeClient = WebChromeClient()
    }
    fun initWebView(webView: WebView?, url: String?, progressBar: ProgressBar?) {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        url?.let { webView?.loadUrl(url) }
        webView?.webChromeClient = object : WebChromeClient() {
            // Every progress callback hides the web view and shows the bar, and only progress 100
            // swaps them back, so the page stays invisible until loading completes. With a null
            // progressBar the web view's visibility is never touched.
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (progressBar != null) {
                    webView?.visibility = View.INVISIBLE

                    setVisible(progressBar, true)
                    if (progress == 100) {
                        setVisible(progressBar, false)
                        webView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun getDisplayMetrics(context: Context?): DisplayMetrics? {
        return context?.resources?.displayMetrics
    }

    /**
     * fullScroll is posted so it runs after pending layout passes; the try only covers the post
     * call, not the later scroll.
     */
    private fun scroll(v: NestedScrollView?, mode: Int) {
        if (v != null)
            try {
                v.post {
                    v.fullScroll(mode)
                }
            } catch (t: Throwable) {
                Logger.logE(t)
            }
    }

    /**
     * Hides with GONE, so the view gives up its space; the three-argument overload below uses
     * INVISIBLE instead.
     */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun dpToPx(dp: Float, context: Context): Int {
        return dpToPx(dp, context.resources)
    }

    /**
     * A null view counts as not visible, and INVISIBLE and GONE both give false.
     */
    fun isVisible(view: View?): Boolean {
        return view?.visibility == View.VISIBLE
    }

    /**
     * Stops at the first visible view; with no arguments, or all null, the result is false.
     */
    fun isAnyVisible(vararg views: View?): Boolean {
        views.forEach { if (isVisible(it)) return true }
        return false
    }

    /**
     * With a null context the subject is null and no chooser is started. Any exception from
     * building or starting the chooser is logged rather than thrown.
     */
    fun shareLink(context: Context?, link: String) {
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(
                Intent.EXTRA_SUBJECT,
                context?.resources?.getString(R.string.app_name)
            )
            share.putExtra(Intent.EXTRA_TEXT, link)
            context?.startActivity(
                Intent.createChooser(
                    share,
                    context.resources.getString(R.string.share_hotel_link)
                )
            )
        } catch (t: Throwable) {
            Logger.logE(t)
        }
    }

    /**
     * Returns a Point of 0 by 0 when the context is null.
     */
    @JvmStatic
    fun getScreenDimensions(context: Context?): Point {
        val displayMetrics = getDisplayMetrics(context)
        return Point(displayMetrics?.widthPixels ?: 0, displayMetrics?.heightPixels ?: 0)
    }

    fun fadeInView(
        view: View?,
        animatorListenerAdapter: AnimatorListenerAdapter? = null,
        startDelay: Int = 25
    ) {
        fadeViewInOut(view, 1f, animatorListenerAdapter, startDelay)
    }

    fun fadeOutView(view: View?, animatorListenerAdapter: AnimatorListenerAdapter?) {
        fadeViewInOut(
            view,
            0f,
            animatorListenerAdapter,
            25
        )
    }

    /**
     * Animates alpha to the target over 200 ms after the delay, with an accelerating curve. The
     * listener is set on the view's shared animator, so passing null clears one set by an earlier
     * call.
     */
    private fun fadeViewInOut(
        view: View?,
        alpha: Float,
        animatorListenerAdapter: AnimatorListenerAdapter?,
        startDelay: Int
    ) {
        view?.animate()?.alpha(alpha)
            ?.setStartDelay(startDelay.toLong())
            ?.setInterpolator(AccelerateInterpolator())
            ?.setDuration(200L)
            ?.setListener(animatorListenerAdapter)
    }

    fun scrollUp(v: NestedScrollView?) {
        scroll(v, View.FOCUS_UP)
    }

    /**
     * Returns without action for a null context, a null uri or an empty uri string; if launching
     * the tab throws, the error is logged and a generic error toast is shown.
     */
    fun openChromeTabForUri(context: Context?, uri: Uri?) {
        if (context == null || uri == null || uri.toString().isEmpty())
            return
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(context, uri)
        } catch (t: Throwable) {
            Logger.logE(t)
            Toast.makeText(context, R.string.ERROR_GLOBAL_ERROR, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Height starts at 1 and the view is made visible before animating, so it grows from almost
     * nothing rather than flashing at full size. At the last frame height becomes WRAP_CONTENT so
     * later content changes can still resize it. Duration is height in dp as milliseconds: a 300
     * px target at density 2 gives 150 ms.
     */
    fun expand(v: View, listener: Animation.AnimationListener?) {
        //set Visible
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight: Int = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Expansion speed of 1dp/ms
        a.duration =
            (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    /**
     * Shrinks from the current measured height: with 400 px, at interpolated time 0.25 the height
     * is 400 minus 100, so 300. On the last frame the view becomes GONE instead of taking height
     * 0. Duration follows the same 1 dp per ms rule as expand.
     */
    fun collapse(v: View, listener: Animation.AnimationListener?) {
        val initialHeight: Int = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Collapse speed of 1dp/ms
        a.duration =
            (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    /**
     * do some thing ounly once on Global Layout
     */
    fun runOnceOnGlobalLayout(view: View?, runnable: Runnable?) {
        if (view == null) return
        if (runnable == null) return
        // The listener removes itself after the first callback, so the runnable runs on the next
        // layout pass only.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                runnable.run()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Fades the text out over 100 ms, swaps in the new string once hidden, then fades back in over
     * 100 ms. The inner listener resets alpha to 1 at the end so the view ends fully opaque.
     */
    fun fadeInNewText(textView: TextView?, str: String?) {
        val alphaListener: AnimatorListenerAdapter =
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    textView?.alpha = 1f
                }
            }
        textView?.animate()?.alpha(0f)
            ?.setDuration(100)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    textView.text = str
                    textView.animate()?.alpha(1f)?.setDuration(100)
                        ?.setListener(alphaListener)
                }
            })
    }

    /**
     * Show the old price struck through
     */
    fun setOldPriceStyle(textView: TextView?, priceStr: String?) {
        // The text is cleared first, so an empty price leaves the view blank; visibility is
        // changed only when a price is shown.
        textView ?: return
        textView.text = null
        if (StringUtils.isEmpty(priceStr))
            return
        textView.text = priceStr
        // ORs the strike-through flag in, keeping any flags already set on the paint.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.visibility = View.VISIBLE
    }

    /**
     * Looks up the child by id inside the given view and uses INVISIBLE, so the child keeps its
     * layout space; a missing child is ignored.
     */
    fun setVisible(view: View?, id: Int, visible: Boolean) {
        view ?: return
        val child = view.findViewById<View>(id)
        child?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Non-empty text is parsed as HTML before display; empty or null text hides the view itself.
     */
    fun setTextOrHide(tv: TextView?, str: String?) {
        if (StringUtils.isEmpty(str))
            tv?.visibility = View.GONE
        else {
            tv?.visibility = View.VISIBLE
            tv?.text = StringUtils.fromHtml(str)
        }
    }

    /**
     * Like setTextOrHide, but the parent container is hidden or shown, so labels grouped with the
     * text go with it.
     */
    fun setTextOrHideLayout(parent: View?, tv: TextView?, str: String?) {
        if (StringUtils.isEmpty(str))
            parent?.visibility = View.GONE
        else {
            parent?.visibility = View.VISIBLE
            tv?.text = StringUtils.fromHtml(str)
        }

    }

    /**
     * Builds a string such as " V 2.3" from the package version name. Any exception leaves the
     * empty string, and a null context gives a null package info, so the version part is printed
     * as null.
     */
    fun getCurrentVersion(context: Context?): String? {
        var version = ""
        try {
            val pm = context?.packageManager
            val pInfo = if (context != null && pm != null) pm.getPackageInfo(context.packageName, 0) else null
            version =  " V ${pInfo?.versionName}"
        } catch (e: Throwable) { }
        return version
    }

    /**
     * Hide keyboard
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity == null || view == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hide keyboard
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Zero stars hides the bar; any other value only sets the count and does not make a hidden bar
     * visible again.
     */
    fun setNumStars(ratingBar: RatingBar?, numStars: Int) {
        if (numStars == 0) ratingBar?.visibility = View.GONE
        else ratingBar?.numStars = numStars
    }

    fun serUnderLineTextView(textView: TextView?) {
        textView ?: return
        // Assigns the flag instead of ORing it, so any other paint flags such as strike-through
        // are cleared.
        textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Measures with wrap content, draws into an ARGB bitmap of that size at the view's current
     * bounds, and returns null for a null view. The transparent background is set on the view
     * itself and stays after the call.
     */
    fun loadBitmapFromViewWithTransparentBg(v: View?): Bitmap? {
        if (null != v) {
            v.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val bitmap = Bitmap.createBitmap(
                v.measuredWidth, v.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            v.layout(
                v.left, v.top, v.right, v.bottom
            )
            v.background = ColorDrawable(Color.TRANSPARENT)
            v.draw(canvas)
            return bitmap
        }
        return null
    }

    /**
     * Picks the Arabic font under an Arabic locale and the regular font otherwise; if a font
     * resource is not found, it falls back to the regular font, and a null context gives null.
     */
    fun getTypeFace(context: Context?): Typeface? {
        return try {
            if (context != null)
                ResourcesCompat.getFont(
                    context,
                    if (LocaleManager.isArabic()) R.font.sf_rounded_arabic else R.font.rubik_regular
                )
            else
                null
        } catch (e: Resources.NotFoundException) {
            context?.let { ResourcesCompat.getFont(it, R.font.rubik_regular) }
        }
    }


    /**
     * Adds vertical margins only when the layout params carry margins: height 100 with margins 8
     * and 12 gives 120.
     */
    fun getHeightWithMargins(v: View): Int {
        var height = v.height
        val layoutParams = v.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val mLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            height += mLayoutParams.topMargin + mLayoutParams.bottomMargin
        }
        return height
    }

    /**
     * Copies only when both the message and the label are non-empty and the service is a
     * ClipboardManager; returns true only after the clip is set.
     */
    fun copyToClipBoard(msgToCopy: String?, Lable: String?, context: Context?): Boolean {
        context ?: return false
        if (!StringUtils.isEmpty(msgToCopy) && !StringUtils.isEmpty(Lable)) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
            if (clipboardManager is ClipboardManager) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(Lable, msgToCopy))
                return true
            }
        }
        return false
    }

    /**
     * Converts with the screen density and truncates: 3 dp at density 1.5 is 4.5, returned as 4.
     */
    private fun dpToPx(dp: Float, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }
    /**
     * Errors whose field names a known input layout are shown inline on that layout; the rest are
     * collected and shown together in one dialog with an OK button.
     */
    fun showErrors(
        context: Context?,
        errorFields: HashMap<String, TextInputLayout>,
        errors: List<GlobalResultError.Error?>?
    ) {
        context ?: return
        if (CollectionsUtil.isEmpty(errors)) return
        val errorAlert: MutableList<GlobalResultError.Error?> = ArrayList()
        for (error in errors ?: emptyList()) {
            if (error?.field != null && errorFields.containsKey(error.field)) {
                // A message that is a key in the error-message table is replaced by its string
                // resource; otherwise the server text is shown as is.
                if (ExceptionUtil.errorMessages.containsKey(error.message)) {
                    errorFields[error.field]?.error = ExceptionUtil.errorMessages[error.message]?.let { context.getString(it) }
                } else {
                    errorFields[error.field]?.error = error.message
                }
            } else {
                errorAlert.add(error)
            }
        }
        if (CollectionsUtil.isNotEmpty(errorAlert)) {
            val dialog = CustomLayoutDialog(context, true)
            dialog.withSubTitle(
                CustomLayoutDialog.generateErrorString(
                    context,
                    errorAlert
                )
            )
                .withPositiveButton(context.getString(R.string.ok)) {
                    dialog.dismiss()
                }
            dialog.build().show()
        }
    }

    /**
     * The dialog cannot be cancelled, so the button is the only way to close it; the action runs
     * before the dialog is dismissed.
     */
    fun showAlertDialogWithAction(
        context: Context,
        title: String?, message: String?,
        actionText: String,
        action: () -> Unit
    ) {
        val dialog = CustomLayoutDialog(context, false)
        dialog.withImgRes(R.drawable.ic_alert)
        dialog.setCancelable(false)
        if (title != null)
            dialog.withTitle(title)
        if (message != null)
            dialog.withDescription(message)
        dialog.withPositiveButton(actionText) {
            action.invoke()
            dialog.dismiss()
        }
        dialog.build().show()
    }
}
