/*
 * Robolectric tests that drive the app's screens as a user would, from the splash and privacy
 * consent through home, its tiles, the drawer and the exit screen. The helpers fake connectivity,
 * location and clicks. Connectivity is faked by setting the active network and broadcasting the
 * change. The shared click gate is reset before taps. The main looper is idled after each step, so
 * that work the app posted has run before the next assertion. Started activities and dialogs are
 * read back from Robolectric's shadows. Static state that outlives a test is reset in setUp and
 * tearDown.
 */
package com.caltario.wifi

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.caltario.wifi.Activity.MainActivities.ActivirtChart.WifiChartActivity
import com.caltario.wifi.Activity.MainActivities.MainActivity
import com.caltario.wifi.Activity.MainActivities.PrivacyActivity
import com.caltario.wifi.Activity.MainActivities.RateUsClass
import com.caltario.wifi.Activity.MainActivities.RouterInfoActivity.WifiPasswordInfoRouterActivity
import com.caltario.wifi.Activity.MainActivities.SplashActivity
import com.caltario.wifi.Activity.MainActivities.WiFiConnection.WiFiConnection
import com.caltario.wifi.Activity.MainActivities.WiFiListLuckUnlockActivty.AvailableWifiActivity
import com.caltario.wifi.Activity.MainActivities.WiFiRouterSetting.WifiRouterSettingsActivity
import com.caltario.wifi.Activity.WhoUsedMyWiFi.WhoUseMyWiFi
import com.caltario.wifi.Activity.signalmeter.SignalMeterActivity
import com.caltario.wifi.Activity.speedTest.WifiSpeedTestActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeJobsTest {
    /**
     * This is a getter rather than a stored value, so it always reads the application that
     * RuntimeEnvironment holds for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a Wi-Fi NetworkInfo that is either connected or disconnected and makes it the active
     * network. Receivers registered for CONNECTIVITY_ACTION then learn of the change from the
     * broadcast, and idle delivers it before the caller asserts.
     */
    private fun setOnline(online: Boolean) {
        val info = ShadowNetworkInfo.newInstance(
            if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        )
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** Clicks through the shared one-second click gate. */
    private fun tap(view: View) {
        // The gate's last click is moved back to -1000 ms, so the click that follows counts as
        // more than a second after it and is not dropped.
        ToastUtils.setLastClickTime(-1000L)
        view.performClick()
        idle()
    }

    /**
     * setup runs create, start and resume. GPS is set after that, so the gpsOn value applies to
     * checks made later, such as tile taps. The default is GPS on.
     */
    private fun home(gpsOn: Boolean = true): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        idle()
        return activity
    }

    private fun tile(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.mainRecyclerView)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.itemContainer))
    }

    /** Runs the drawer's slide animation to its end (Robolectric does not draw frames). */
    private fun settle(drawer: DrawerLayout) {
        // The clock is advanced first, so the computeScroll calls that follow find the slide's
        // time elapsed. computeScroll is what moves the drawer when no frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(2) { drawer.computeScroll() }
        idle()
    }

    /**
     * Each call removes the intent it returns, so a start is seen only once. Null means that
     * nothing was started since the last read.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Counts the points in the chart's first data set. The casts fail when the chart holds no
     * data, so the offline checks test data for null directly.
     */
    private fun entries(chart: LineChart) = ((chart.data as LineData).getDataSetByIndex(0) as LineDataSet).values.size

    /** A user toggle: the switch listener only answers pressed changes. */
    private fun press(switch: SwitchCompat) {
        switch.isPressed = true
        switch.performClick()
        // The pressed flag is cleared right after the click, so the switch is not left pressed for
        // later steps.
        switch.isPressed = false
        idle()
    }

    @Before
    fun setUp() {
        // AppCompat still counts earlier tests' activities as running: a night-mode change would recreate them
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        // Every test starts online, and the offline cases switch over themselves.
        setOnline(true)
    }

    @After
    fun tearDown() {
        // The signal level and the default night mode are static and outlive the test, so both are
        // put back to their starting values.
        ShadowWifiManager.setSignalLevelInPercent(1f)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun launchOpensPrivacyOnFirstRunAndHomeAfterConsent() {
        val firstRun = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(started(firstRun))
        Thread.sleep(6300)                                         // the splash waits 6 s off the main thread
        // idle runs what the background wait posted back to the main looper.
        idle()
        assertEquals(PrivacyActivity::class.java.name, started(firstRun)!!.component!!.className)
        assertTrue(firstRun.isFinishing)
        // commit writes at once, so the second splash reads the consent.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
            .putBoolean("privacy_value", true).commit()
        val afterConsent = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Thread.sleep(6300)
        idle()
        assertEquals(MainActivity::class.java.name, started(afterConsent)!!.component!!.className)
    }

    @Test
    fun acceptingPrivacyStoresConsentAndOpensHome() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        privacy.findViewById<View>(R.id.btn_accept).performClick()
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("privacy_value", false))
        assertEquals(MainActivity::class.java.name, started(privacy)!!.component!!.className)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun liveStatsShowDeviceValuesOnlineAndClearOffline() {
        ShadowWifiManager.setSignalLevelInPercent(0.75f)           // level 3 of 0..4
        // These first totals are only a baseline, because the first refresh has nothing to
        // subtract them from.
        ShadowTrafficStats.setTotalRxBytes(50 * 1024 * 1024)
        ShadowTrafficStats.setTotalTxBytes(10 * 1024 * 1024)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get().also { idle() }
        val status = activity.findViewById<TextView>(R.id.chartSubtitleText)
        val rx = activity.findViewById<TextView>(R.id.firstLabel)
        val tx = activity.findViewById<TextView>(R.id.secondLabel)
        val download = activity.findViewById<LineChart>(R.id.firstChart)
        val upload = activity.findViewById<LineChart>(R.id.secondChart)
        val signal = activity.findViewById<LineChart>(R.id.chartLineChart)
        assertEquals("75%", status.text.toString())
        assertEquals("0 B/s", rx.text.toString())               // no earlier total to measure from
        assertEquals(3, entries(signal))

        // the loop refreshes every 3 s: 30 MiB received and 15 MiB sent since the last tick
        ShadowTrafficStats.setTotalRxBytes(80 * 1024 * 1024)
        ShadowTrafficStats.setTotalTxBytes(25 * 1024 * 1024)
        // Moving the clock by 3 s runs exactly one refresh tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The rates are per-second values in decimal megabytes with three significant digits.
        // Received: 30 MiB is 31,457,280 bytes, and over 3 s that is 10,485,760 B/s, shown as 10.5
        // MB/s. Sent: 15 MiB is 15,728,640 bytes, or 5,242,880 B/s, shown as 5.24 MB/s.
        assertEquals(listOf("10.5 MB/s", "5.24 MB/s"), listOf(rx, tx).map { it.text.toString() })
        assertEquals(listOf(10, 5), listOf(entries(download), entries(upload)))

        setOnline(false)
        // When offline, the screen shows 0% and a lowercase "0 b/s", unlike the online "0 B/s",
        // and all three charts lose their data.
        assertEquals(listOf("0%", "0 b/s", "0 b/s"), listOf(status, rx, tx).map { it.text.toString() })
        assertTrue(listOf(download, upload, signal).all { it.data == null })
        ShadowTrafficStats.setTotalRxBytes(200 * 1024 * 1024)
        // Two ticks' worth of time passes with traffic rising, but the text stays at zero while
        // offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("0 b/s", rx.text.toString())

        // leaving home while online stops the loop
        setOnline(true)
        home.pause().stop().destroy()
        // The text is captured after destroy. Two more ticks with a higher total must leave it
        // unchanged, which shows that no refresh ran.
        val shown = rx.text.toString()
        ShadowTrafficStats.setTotalRxBytes(300 * 1024 * 1024)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(shown, rx.text.toString())
    }

    @Test
    fun eachTileOpensItsScreenWhenPermissionsGpsAndNetworkAllow() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val activity = home()
        val targets = listOf(
            AvailableWifiActivity::class.java, WiFiConnection::class.java, WifiSpeedTestActivity::class.java,
            WifiChartActivity::class.java, WhoUseMyWiFi::class.java, WifiRouterSettingsActivity::class.java,
            WifiPasswordInfoRouterActivity::class.java, SignalMeterActivity::class.java
        )
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.mainRecyclerView).childCount)
        targets.forEachIndexed { position, target ->
            tile(activity, position)
            // Because started removes each intent, every tile's check sees only the screen that
            // tile opened.
            assertEquals(target.name, started(activity)!!.component!!.className)
        }
        // a second tap within a second of the last one is dropped
        val list = activity.findViewById<RecyclerView>(R.id.mainRecyclerView)
        tap(list.getChildAt(0).findViewById(R.id.itemContainer))
        // This read only clears the intent from the allowed tap.
        started(activity)
        // Neither the gate nor the clock moves between the two clicks, so this click falls within
        // the second.
        list.getChildAt(1).findViewById<View>(R.id.itemContainer).performClick()
        assertNull(started(activity))
    }

    @Test
    fun tilesTakeTheConsentPermissionSettingsGpsAndOfflinePaths() {
        val activity = home(gpsOn = false)
        // never asked: consent dialog, allow requests both permissions, a grant opens the screen
        tile(activity, 3)
        val consent = latestDialog()
        assertTrue(consent is app.ui.ConsentDialog && consent.isShowing)
        consent.findViewById<View>(R.id.actionButton).performClick()
        assertEquals("Ask Permission...", ShadowToast.getTextOfLatestToast())
        // Under Robolectric, the permission request shows up as a started activity with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(activity)!!.action)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The result is fed in by hand. 0 is PackageManager.PERMISSION_GRANTED for both
        // permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        idle()
        assertEquals(WifiChartActivity::class.java.name, started(activity)!!.component!!.className)

        // granted but GPS off: GPS dialog, then the settings prompt, then location settings
        tile(activity, 0)
        // With GPS off, the tap opens a dialog instead of the screen.
        assertNull(started(activity))
        latestDialog().findViewById<View>(R.id.secondButton).performClick()
        idle()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity)!!.action)

        // GPS on but offline: the no-internet dialog instead of the screen
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        setOnline(false)
        // Closing the latest dialog first means the showing check after the tap depends on the tap
        // itself.
        latestDialog().dismiss()
        tile(activity, 0)
        assertNull(started(activity))
        assertTrue(latestDialog().findViewById<View>(R.id.btn_wifi_settings) != null && latestDialog().isShowing)

        // rationale for both: consent dialog, allow opens this app's settings; deny does nothing
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true)
        tile(activity, 0)
        latestDialog().findViewById<View>(R.id.checkBox).performClick()
        // Nothing is started through this path.
        assertNull(started(activity))
        tile(activity, 0)
        latestDialog().findViewById<View>(R.id.actionButton).performClick()
        val settings = started(activity)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app through a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun noInternetDialogShowsOfflineAndClosesOnline() {
        setOnline(false)
        val activity = home()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_wifi_settings).performClick()
        // The Wi-Fi settings button starts the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(activity)!!.action)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        setOnline(false)
        assertTrue(dialog.isShowing)
        setOnline(true)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun drawerEntriesDoWhatTheySay() {
        val activity = home()
        val drawer = activity.findViewById<View>(R.id.mainContent).parent as DrawerLayout
        activity.findViewById<View>(R.id.headerButton).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The top frame is visible only while the drawer is open. The check near the end sees it
        // GONE after the drawer closes.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mainTopFrame).visibility)

        // rate us: 1-3 stars thanks, 4-5 the store page
        tap(activity.findViewById(R.id.rateUs))
        val rating = latestDialog()
        assertTrue(rating.isShowing)
        val bar = rating.findViewById<RatingBar>(R.id.rating_bar)
        // The listener is called directly with fromUser set to true, as a user's touch would do.
        // Two stars shows the thanks toast and closes the dialog.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 2f, true)
        assertEquals(activity.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        assertFalse(rating.isShowing)
        // Five stars opens the store page for this package, through the same listener after the
        // dialog has closed.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        assertEquals("market://details?id=${activity.packageName}", started(activity)!!.dataString)

        tap(activity.findViewById(R.id.shareApp))
        val chooser = started(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share chooser wraps a send intent whose text ends with this app's store details
        // path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${activity.packageName}"))
        tap(activity.findViewById(R.id.moreApp))
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", started(activity)!!.dataString)
        tap(activity.findViewById(R.id.privacypolicy))
        assertEquals("https://policy.example/privacy", started(activity)!!.dataString)
        // By the end of these entries the drawer has closed.
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mainTopFrame).visibility)

        // theme: cancel restores the switch, confirm stores and applies night mode
        val switch = activity.findViewById<SwitchCompat>(R.id.themeSwitch)
        press(switch)
        latestDialog().findViewById<View>(R.id.buttonBarNegativeButton).performClick()
        // Cancelling puts the switch back to unchecked.
        assertFalse(switch.isChecked)
        press(switch)
        latestDialog().findViewById<View>(R.id.buttonBarPositiveButton).performClick()
        // Confirming stores "themeNight" in the default preferences and sets MODE_NIGHT_YES.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("themeNight", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the next launch applies the stored theme
        idle()
        // The mode is reset here, so only the splash launch can bring MODE_NIGHT_YES back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        idle()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun backFromHomeOpensTheExitScreen() {
        val activity = home()
        activity.onBackPressed()
        // Back on home starts RateUsClass and leaves home running.
        assertEquals(RateUsClass::class.java.name, started(activity)!!.component!!.className)
        assertFalse(activity.isFinishing)

        val exit = Robolectric.buildActivity(RateUsClass::class.java).setup().get()
        val bar = exit.findViewById<RatingBar>(R.id.rating_bar)
        // On the exit screen too, three stars thanks the user and four stars opens the store page.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 3f, true)
        assertEquals(exit.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        assertEquals("market://details?id=${exit.packageName}", started(exit)!!.dataString)
        exit.onBackPressed()
        assertTrue(exit.isFinishing)
        // A new instance is used so that the exit button is tested on an activity that is not
        // already finishing.
        val other = Robolectric.buildActivity(RateUsClass::class.java).setup().get()
        other.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(other.isFinishing)
    }
}
