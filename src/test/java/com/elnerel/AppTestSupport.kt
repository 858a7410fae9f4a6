package com.elnerel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.view.inspector.WindowInspector
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.common.MtaarApp
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.home.HomeActivity
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.HotelBooking
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.profile.profile.ProfileFragment
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.newtravel.R
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The backend replacement, started once for the test run (the app's client follows System property "backend.url"),
 * and the content providers that a device would start with the app but Robolectric creates only on request.
 */
object Backend {
    private val server: BackendServer by lazy { BackendServer.start() }
    fun start() {
        server
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.newtravel.com.squareup.picasso")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.newtravel.FacebookInitProvider")
    }

    /** Started, and emptied of what earlier tests left: bookings, mail, a gateway set to pay. */
    fun fresh() {
        start()
        BackendServer.reset()
    }
}

/** Runs the main looper until [done] holds; the app's Rx work on io threads finishes in between. */
fun waitUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(25)
    }
}

/**
 * Like waitUntil, but frames come only as the clock is moved on here: the loading and success animations ask for frames
 * without end, so the looper is never idle while they run.
 */
fun waitWithClock(done: () -> Boolean) {
    ShadowChoreographer.setPaused(true)
    val end = System.currentTimeMillis() + 30000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }
}

/**
 * [this] brought into sight the way a user scrolls to it (each scrolling parent moves it on screen), then checked to be
 * shown: visible, taller than 0 px and inside the screen. The job tests tap, type into and read their views through it.
 */
fun <T : View> T.shown(): T {
    // with frames paused (waitWithClock), a view just made visible is laid out only as the clock moves on by a frame
    val frame = { if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) else shadowOf(Looper.getMainLooper()).idle() }
    // laid out first, so that the scroll goes to where it stands now and not where it stood before it was shown
    if (isLayoutRequested) frame()
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    frame()
    val seen = Rect()
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
    check(isShown && height > 0 && getGlobalVisibleRect(seen) && seen.height() > 0) { "$name is not shown: a user can't see it" }
    return this
}

/** Taps row [index] of [list] (after its header rows) once it is scrolled into sight and shown. */
fun tapRow(list: RecyclerView, index: Int) {
    val position = index + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
    list.scrollToPosition(position)
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.shown().performClick()
}

/** Starts the activity that [from] asked for last, as the system would. */
fun <T : Activity> startNext(from: Activity, type: Class<T>): T {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * [activity] recreated as on a rotation: its state saved as it stops, then restored in a new instance, which is returned.
 * (Robolectric's own recreate also waits for the new window's first frame, which never comes while frames are paused.)
 */
fun <T : Activity> recreated(activity: T): T {
    val state = Bundle()
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(activity)
    instrumentation.callActivityOnStop(activity)
    instrumentation.callActivityOnSaveInstanceState(activity, state)
    instrumentation.callActivityOnDestroy(activity)
    return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
}

/** Saves what [view] shows as a PNG under target/screenshots. */
fun screenshot(view: View, name: String): File {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screenshots/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The home screen opened on [tab], as the app's own intent asks. */
fun homeOn(tab: Int = HomeActivity.TAB_HOME): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java,
    HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, tab)).setup().get()

/** Signs in as the registered user through the Profile tab's login form; returns the home screen showing the profile. */
fun signInThroughProfileTab(home: HomeActivity = homeOn(HomeActivity.TAB_PROFILE)): HomeActivity {
    waitUntil { home.findViewById<View>(R.id.btnHaveAccount)?.isShown == true }
    home.findViewById<View>(R.id.btnHaveAccount).shown().performClick()
    val login = home.findViewById<View>(R.id.loginView)
    login.findViewById<EditText>(R.id.inputEtLogin).shown().setText("sara@example.com")
    login.findViewById<EditText>(R.id.inputEtPassword).shown().setText("Travel2024!")
    login.findViewById<View>(R.id.btnLogin).shown().performClick()
    waitUntil { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is ProfileFragment }
    return home
}

/**
 * Sara's booking of hotel [hotelId] in [request]'s city, made with the calls HotelDetails and GuestDetails make (rooms, cart,
 * booking) on the first package, or the first refundable one; the booking the backend answers.
 */
fun bookHotel(request: HotelSearchRequest, hotelId: Int, refundable: Boolean = false): HotelBooking {
    val repo = MtaarApp.repository!!.hotelDataRepository
    val rooms = repo.hotelRoomsV4(RoomsRequest(hotelId, null, null, request, null), 10, 0).blockingGet().data!!
    val pkg = rooms.searchGroupsResults!!.flatMap { listOf(it.defaultPackage) + it.packages.orEmpty() }.first { !refundable || it.isRefundable }.packageId
    val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
    val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Alharbi", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
    return repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, hotelId, guest, null)).blockingGet().data!!
}

/** Pays hotel booking [key] in full with the signed-in user's wallet points: two vouchers charged, 4000 points held, "book now". */
fun payWithPoints(key: String) {
    val app = MtaarApp.repository!!
    for (code in listOf("GIFT500", "TRAVEL1000")) app.baseApiRepository.applyInstantCharge(InstantChargeRequest(code, ChargeProvider.VOUCHER.value)).blockingGet()
    app.hotelDataRepository.redeemWalletPoints(RedeemPointsRequest(key, 4000)).blockingGet()
    app.hotelDataRepository.reserveCartNow(key).blockingGet()
}

/** The payment of [pay]'s booking as the backend has it now. */
fun paymentInfo(pay: BasePaymentActivity<*, *>) = MtaarApp.repository!!.baseApiRepository.getPaymentInfo(pay.presenter!!.paymentId).blockingGet()

/** "Confirm payment" (what the compose bar's button calls) with the card option chosen: the card form, once shown. */
fun cardForm(pay: BasePaymentActivity<*, *>): View {
    pay.onNext()
    waitWithClock { pay.findViewById<View>(R.id.cardNumberEditText)?.isLayoutRequested == false }
    return pay.findViewById<View>(R.id.cardNumberEditText).rootView
}

/** Types a card into [form] (the one-card form or the split-card one) and taps its pay button [button]. */
fun payWithCard(form: View, holder: String, number: String = "4111 1111 1111 1111", expiry: String = "12/30", cvv: String = "123", button: Int = R.id.rvPayBtn) {
    form.findViewById<EditText>(R.id.cardNumberEditText).shown().setText(number)
    form.findViewById<EditText>(R.id.cardHolderEditText).shown().setText(holder)
    form.findViewById<EditText>(R.id.cardExpiryEditText).shown().setText(expiry)
    form.findViewById<EditText>(R.id.cardCvvEditText).shown().setText(cvv)
    form.findViewById<View>(button).shown().performClick()
}

/** Firebase Analytics in a test that asks for it (@Config(shadows = [LoggedAnalytics::class])): each event the app logs is kept here, not sent. */
@Implements(FirebaseAnalytics::class)
class LoggedAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) { events += name to params }

    companion object {
        val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/**
 * Closes what a test opened, as the system does when the app's task ends: each activity still open is paused, stopped and
 * destroyed (its presenter drops its Rx work, its compositions end and their timers with them), every window left (the
 * activities', dialogs', popups') is removed, and frames are run by the clock until none is asked for. So nothing of the
 * test asks for frames, posts to the main looper or is laid out while Robolectric sets up the next test in the JVM, and
 * Compose's frame dispatch is not left waiting on a frame the reset drops. Test classes call it from an @After.
 */
fun closeScreens() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    val open = listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)
        .flatMap { stage -> monitor.getActivitiesInStage(stage).map { it to stage } }
    for ((activity, stage) in open) {
        if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
        if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnDestroy(activity)
    }
    for (root in WindowInspector.getGlobalWindowViews()) WindowManagerGlobal.getInstance().removeView(root, true)
    // Frames paused, so that nothing left can spin the looper; each frame still asked for comes as the clock moves on.
    ShadowChoreographer.setPaused(true)
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (ShadowChoreographer.getNextVsyncTimeNanos() == 0L) return
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
    }
}
