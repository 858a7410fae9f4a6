/*
 * Robolectric tests for the More tab: language, dark mode, currency, prayer times, web links and
 * contact links. more() opens HomeActivity on the More tab and waits for its rows. A language
 * change is followed through restarted, which goes home to splash to a new home. After each test,
 * restore puts back English and day mode, because these settings are stored in PrefsManager or set
 * process-wide on AppCompatDelegate and would otherwise carry into later tests. Compose buttons
 * are found through views and their semantics.
 */
package com.elnerel.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.cache.PrefsManager
import com.elnerel.closeScreens
import com.elnerel.common.PriceManager
import com.elnerel.common.views.HomeNavigationView
import com.elnerel.home.HomeActivity
import com.elnerel.more.more.contactUs.ContactUsActivity
import com.elnerel.more.more.currency.CurrencyActivity
import com.elnerel.more.more.prayertimes.PrayerTimesActivity
import com.elnerel.splash.SplashActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Language (with the restart it causes), dark mode, currency, prayer times, web pages, contact us, all from the More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun restore() {
        closeScreens()
        PrefsManager.setLanguagePreference("en")
        // Both the stored DARK_MODE value and the live default night mode are reset, since a later
        // more() call reads back what the switch stored.
        PrefsManager.setInt("DARK_MODE", AppCompatDelegate.MODE_NIGHT_NO)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun more(): HomeActivity {
        val intent = HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, HomeActivity.TAB_MORE)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The language row exists only once the More content has been inflated.
        waitUntil { home.findViewById<View>(R.id.pivLanguage) != null }
        return home
    }

    /**
     * Pre-order list of v followed by all of its descendants; a view that is not a ViewGroup gives
     * just itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the Compose element that shows [label]. */
    private fun clickCompose(activity: Activity, label: String) {
        // Takes the first Compose root in the window and fails with an exception if there is none.
        // Unlike the exact match in WalletJobsTest, a node matches when any of its texts contains
        // label as a substring.
        val root = views(activity.window.decorView).first { it is RootForTest } as RootForTest
        val node = root.semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Restarts the app as the language row does, through the splash to the home screen. */
    private fun restarted(from: HomeActivity): HomeActivity {
        // The language row starts the splash from the home; the splash then starts a new home.
        val splash = startNext(from, SplashActivity::class.java)
        // The splash starts the home after it runs, so this waits until that start has been
        // queued.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return startNext(splash, HomeActivity::class.java)
    }

    /**
     * The bottom bar's More title comes from the activity's resources, so it shows which locale
     * the new home loaded.
     */
    private fun barTitle(home: HomeActivity) = home.findViewById<HomeNavigationView>(R.id.bottomNavMenu).menu.findItem(R.id.nav_more).title.toString()

    @Test
    fun languageRowRestartsTheAppInArabicAndBack() {
        val home = more()
        // The version line ends the More list.
        assertEquals(" V 1.0.0", home.findViewById<TextView>(R.id.tvCurrentVersion).shown().text.toString())
        // The language row switches between en and ar. It stores the new value, finishes the home
        // and queues a restart intent.
        home.findViewById<View>(R.id.pivLanguage).shown().performClick()
        assertEquals("ar", PrefsManager.getLanguagePreference())
        assertTrue(home.isFinishing)
        val restart = shadowOf(home).peekNextStartedActivity()
        // Bitwise test that FLAG_ACTIVITY_CLEAR_TOP is among the restart intent's flags.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        val again = restarted(home)
        assertEquals("ar", again.resources.configuration.locales[0].language)
        // Arabic also flips the layout direction to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.resources.configuration.layoutDirection)
        // The bottom bar and the More list read values-ar.
        assertEquals("المزيد", barTitle(again))
        // The restarted home is switched to the More tab by hand before its rows are read.
        again.findViewById<View>(R.id.nav_more).shown().performClick()
        waitUntil { again.findViewById<View>(R.id.pivCurrency) != null }
        assertEquals("تغيير العملة", again.findViewById<View>(R.id.pivCurrency).findViewById<TextView>(R.id.tvItemText).shown().text.toString())

        // A second tap on the same row switches back from ar to en, and the next restart shows the
        // English title.
        again.findViewById<View>(R.id.pivLanguage).shown().performClick()
        assertEquals("en", PrefsManager.getLanguagePreference())
        assertEquals("More", barTitle(restarted(again)))
    }

    @Test
    fun darkModeSwitchKeepsAndAppliesNightMode() {
        val home = more()
        // The switch both stores MODE_NIGHT_YES under "DARK_MODE" and applies it as the default
        // night mode.
        home.findViewById<SwitchCompat>(R.id.darkModeSwitch).shown().performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefsManager.getInt("DARK_MODE", AppCompatDelegate.MODE_NIGHT_NO))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new home must come up with a night uiMode and the switch already checked.
        val next = more()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(next.findViewById<SwitchCompat>(R.id.darkModeSwitch).shown().isChecked)
    }

    @Test
    fun chosenCurrencyBecomesTheDefault() {
        val home = more()
        // Arabic is stored before the currency screen opens, so that screen shows currency names
        // in Arabic while the home stays as it was.
        PrefsManager.setLanguagePreference("ar")
        home.findViewById<View>(R.id.pivCurrency).shown().performClick()
        val currency = startNext(home, CurrencyActivity::class.java)
        val list = currency.findViewById<RecyclerView>(R.id.rgSetting)
        // Row positions follow PriceManager's list order, so USD's index there is its child index.
        // childCount > usd ensures that row has been laid out.
        val usd = PriceManager.getCurrenciesList().indexOfFirst { it.code == "USD" }
        waitUntil { list.visibility == View.VISIBLE && list.childCount > usd }
        assertEquals("دولار أمريكي", list.getChildAt(usd).findViewById<TextView>(R.id.tvCurrencyName).shown().text.toString())
        list.getChildAt(usd).shown().performClick()
        // Apply stores the chosen code as the default, sets RESULT_OK and finishes the screen.
        currency.findViewById<View>(R.id.applyBtn).shown().performClick()
        assertEquals("USD", PriceManager.getDefaultCurrencyCode())
        assertEquals(Activity.RESULT_OK, shadowOf(currency).resultCode)
        assertTrue(currency.isFinishing)
        // The default currency outlives the test and restore does not reset it, so it is set back
        // to SAR here.
        PriceManager.setDefault("SAR")
    }

    @Test
    fun prayerTimesShownWhenLocationIsRefused() {
        val home = more()
        home.findViewById<View>(R.id.pivPrayerTimes).shown().performClick()
        val prayers = startNext(home, PrayerTimesActivity::class.java)
        // The screen asks for fine location as its only permission on start.
        val asked = shadowOf(prayers).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())
        // The denial is fed straight into the callback. The screen must still fill in prayer times
        // without a location.
        prayers.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { prayers.findViewById<TextView>(R.id.tvUpcomingPrayer).text.isNotEmpty() }

        // Text views under the Fajr row must include the label and a time; for example "4:32 AM"
        // matches the pattern of one or two digits, a colon, two digits, then anything.
        val times = views(prayers.findViewById<View>(R.id.pvFagr).shown()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(times.toString(), "Fajr" in times && times.any { Regex("\\d{1,2}:\\d{2}.*").matches(it) })
        assertTrue(prayers.findViewById<TextView>(R.id.tvUpcomingPrayer).shown().text.startsWith("Upcoming: "))
        assertTrue(prayers.findViewById<TextView>(R.id.tvDateInGregorian).shown().text.isNotBlank())
    }

    @Test
    fun aboutPrivacyTermsAndFaqOpenTheSiteInALanguage() {
        val home = more()
        // Each row maps to a site path. nextStartedActivity removes the intent it returns, so each
        // loop pass reads only the intent its own click started. The en path segment comes from
        // the English language that restore keeps.
        for ((row, path) in listOf(R.id.pivAboutUs to "about-us", R.id.pivPrivacy to "privacy-policy", R.id.pivTerms to "terms-conditions", R.id.pivFAQ to "faqs")) {
            home.findViewById<View>(row).shown().performClick()
            val tab = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals("https://travel.example/en/$path", tab.dataString)
        }
    }

    @Test
    fun contactUsOpensWhatsAppAndInstagram() {
        val home = more()
        home.findViewById<View>(R.id.pivContactUs).shown().performClick()
        val contact = startNext(home, ContactUsActivity::class.java)
        // Each click is followed by reading its intent, which removes it, so the second read sees
        // the second link.
        clickCompose(contact, "WhatsApp")
        assertEquals("https://wa.link/example1", shadowOf(contact).nextStartedActivity.dataString)
        clickCompose(contact, "Instagram")
        assertEquals("https://www.instagram.com/travelappone/", shadowOf(contact).nextStartedActivity.dataString)
    }
}
