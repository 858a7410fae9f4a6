package com.elnerel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.elnerel.home.HomeActivity
import com.elnerel.profile.profile.ProfileFragment
import com.facebook.internal.FacebookInitProvider
import com.newtravel.R
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
}

/** Runs the main looper until [done] holds; the app's Rx work on io threads finishes in between. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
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
    val end = System.currentTimeMillis() + 20000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }
}

/** Starts the activity that [from] asked for last, as the system would. */
fun <T : Activity> startNext(from: Activity, type: Class<T>): T {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup().get()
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
    home.findViewById<View>(R.id.btnHaveAccount).performClick()
    val login = home.findViewById<View>(R.id.loginView)
    login.findViewById<EditText>(R.id.inputEtLogin).setText("sara@example.com")
    login.findViewById<EditText>(R.id.inputEtPassword).setText("Travel2024!")
    login.findViewById<View>(R.id.btnLogin).performClick()
    waitUntil { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is ProfileFragment }
    return home
}
