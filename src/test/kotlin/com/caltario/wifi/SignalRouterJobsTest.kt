/*
 * Drives the signal meter, Wi-Fi details, router info and router settings screens against a Wi-Fi
 * link set up in Robolectric's shadows. Each test starts from the `@Before` state, with Wi-Fi
 * connected, 5,000,000 received bytes and location granted. Tests then change the link through
 * `wifiUp` and `online` and advance the main looper with `idle` so polling, broadcast receivers
 * and delayed posts run before the views are read. Views are read by binding the generated binding
 * classes to the first child of the activity's content view.
 */
package com.caltario.wifi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.CardBinding
import app.binding.CardItemBinding
import app.binding.ImageListBinding2
import app.binding.PlayerBinding
import app.binding.TwoTextBinding
import app.res.StringResIds
import com.caltario.wifi.Activity.MainActivities.RouterInfoActivity.WifiPasswordInfoRouterActivity
import com.caltario.wifi.Activity.MainActivities.WiFiRouterSetting.WifiRouterSettingsActivity
import com.caltario.wifi.Activity.signalmeter.MoreWifiDetailsActivity
import com.caltario.wifi.Activity.signalmeter.SignalMeterActivity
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
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignalRouterJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One connected Wi-Fi `NetworkInfo` serves as the active network, as the TYPE_WIFI entry and
     * as the extra of the network-state broadcast, so every path the screens read agrees.
     */
    private val wifiNet = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)

    /** A Wi-Fi connection at loopback addresses: IP 127.0.0.2, gateway 127.0.0.1, DNS 127.0.0.3/4. */
    private fun wifiUp(ssid: String = "HomeNet", bssid: String = "02:00:00:00:00:01") {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            // 2437 MHz is channel 6 in the 2.4 GHz plan ((2437 − 2407) / 5 = 6), which the channel
            // assertions expect.
            setSSID(ssid); setBSSID(bssid); setFrequency(2437); setLinkSpeed(72)
            setInetAddress(InetAddress.getByName("127.0.0.2"))
        }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
            setConnectionInfo(info)
            // The single scan result carries the connected BSSID and frequency, so a lookup of the
            // connected access point among the scan results finds it.
            setScanResults(listOf(ScanResult().apply { BSSID = bssid; frequency = 2437 }))
            // `DhcpInfo` keeps each address as an int with the first octet in the lowest byte, so
            // the netmask 0x00FFFFFF is shown as 255.255.255.0.
            setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F; dns1 = 0x0300007F; dns2 = 0x0400007F; netmask = 0x00FFFFFF })
        }
    }

    private fun online(up: Boolean) {
        // Offline clears the active network and marks the TYPE_WIFI entry DISCONNECTED, so code
        // asking either way sees no Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(if (up) wifiNet else null)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, if (up) wifiNet else
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // The broadcast tells registered receivers about the change, and `idle()` delivers it
        // before the caller asserts.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /**
     * `idleFor` moves the main looper's clock forward by `ms` and runs every task due by then;
     * with 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T : Activity> start(cls: Class<T>): T {
        // `setup()` takes the activity through create, start, post-create, resume and visible; the
        // idle then runs whatever it posted.
        return Robolectric.buildActivity(cls).setup().get().also { idle() }
    }

    /**
     * The first child of `android.R.id.content` is the inflated layout root, which the binding
     * classes bind to.
     */
    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun TextView.str() = text.toString()

    @Before
    fun connect() {
        wifiUp()
        // The meter is expected to show this as "5.00 MB", so its megabyte is 1,000,000 bytes.
        ShadowTrafficStats.setTotalRxBytes(5_000_000)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        online(true)
    }

    @Test
    fun signalMeterShowsReadingsRefreshesEvery3sAndShowsNaOffline() {
        val activity = start(SignalMeterActivity::class.java)
        val b = CardBinding.bind(root(activity))
        // Three seconds is one refresh period of the meter, so the first poll has filled the card
        // by now.
        idle(3000)
        assertEquals("127.0.0.2", b.ipText.str())
        assertEquals("02:00:00:00:00:01", b.bssidText.str())
        assertEquals("2437 MHZ", b.frequencyText.str())
        assertEquals("6", b.channelText.str())
        assertEquals("100%", b.signalPercentText.str())
        assertEquals(100, b.progressBar.progress)
        assertEquals("5.00 MB", b.receivedBytesText.str())

        // A new BSSID after one more period shows that the card refreshes itself without any
        // broadcast.
        wifiUp(bssid = "02:00:00:00:00:02")
        idle(3000)
        assertEquals("02:00:00:00:00:02", b.bssidText.str())

        online(false)
        // The BSSID changes while offline; after two periods the card must show N/A rather than
        // the new value.
        wifiUp(bssid = "02:00:00:00:00:03")
        idle(6000)
        assertEquals("N/A", b.bssidText.str())
        assertEquals("N/A", b.ipText.str())
        // Offline, the signal bar drops to 0 as well as the texts.
        assertEquals(0, b.progressBar.progress)
    }

    @Test
    fun signalMeterShowsConnectedChannelAndRssiAndStopsPollingAtDestroy() {
        val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Two access points on different bands: the channel shown must come from the one whose
        // BSSID matches the connection (2437 MHz, channel 6), not from the 5180 MHz entry.
        shadowOf(wm).setScanResults(listOf("02:00:00:00:00:01" to 2437, "02:00:00:00:00:09" to 5180)
            .map { (id, mhz) -> ScanResult().apply { BSSID = id; frequency = mhz } })
        shadowOf(wm.connectionInfo).setRssi(-67)
        ShadowWifiManager.setSignalLevelInPercent(0.5f) // level 2 of 0..4
        val controller = Robolectric.buildActivity(SignalMeterActivity::class.java).setup()
        val b = CardBinding.bind(root(controller.get()))
        idle(3000)
        // The level is put back to full after the first poll has read it.
        ShadowWifiManager.setSignalLevelInPercent(1f)
        assertEquals("6", b.channelText.str())
        assertEquals("-67 dbm", b.rssiText.str())

        // After destroy, a BSSID change followed by a full period must leave the old value,
        // proving the polling stopped.
        controller.pause().stop().destroy()
        wifiUp(bssid = "02:00:00:00:00:02")
        idle(3000)
        assertEquals("02:00:00:00:00:01", b.bssidText.str())
    }

    @Test
    fun signalMeterDetailButtonsOpenDetailsOnlyOnline() {
        val activity = start(SignalMeterActivity::class.java)
        val b = CardBinding.bind(root(activity))
        b.wifiDetailsText.performClick()
        // `nextStartedActivity` takes the intent off the queue, so each click's check sees only
        // its own start.
        assertEquals(MoreWifiDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.wifiDetailsButton.performClick()
        assertEquals(MoreWifiDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        online(false)
        b.wifiDetailsText.performClick()
        b.wifiDetailsButton.performClick()
        // Offline, neither the text nor the button may start anything, so the queue stays empty.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun rows(activity: Activity): List<Pair<String, String>> {
        idle(100) // the next frame lays the list out
        val list = ImageListBinding2.bind(root(activity)).recyclerView
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, and the
        // `!!` then fails, so every adapter row must fit on screen.
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = TwoTextBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView)
            row.firstText.str() to row.secondText.str()
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // all 8 rows on screen
    fun moreDetailsShowsEightRowsAndBroadcastRewritesFirstValue() {
        val activity = start(MoreWifiDetailsActivity::class.java)
        val shown = rows(activity)
        assertEquals(8, shown.size)
        // `WifiInfo` returns the SSID in quotes, and the row shows it as given.
        assertEquals("Wifi Name :" to "\"HomeNet\"", shown[0])
        assertEquals("Wifi Status :" to "Connected", shown[1])
        assertEquals("IP Address :" to "127.0.0.2", shown[2])
        assertEquals("MAC Address :" to "02:00:00:00:00:01", shown[3])
        assertEquals("Wifi Speed :" to "72 Mbps", shown[4])
        // Rows 5 to 7 hold DNS1, DNS2 and netmask, read from the DHCP info set in `wifiUp`.
        assertEquals(listOf("127.0.0.3", "127.0.0.4", "255.255.255.0"), shown.drop(5).map { it.second })

        wifiUp(ssid = "Office")
        // Only the broadcast carries the new SSID to the screen; the test then checks that the
        // first row was rewritten.
        activity.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiNet))
        idle()
        assertEquals("Wifi Name :" to "\"Office\"", rows(activity)[0])

        online(false)
        val offline = rows(activity)
        assertEquals("Wifi Status :" to "Disconnected", offline[1])
        // Removing the status row leaves seven rows whose values must all be "N/A"; `distinct()`
        // collapses them to one.
        assertEquals(listOf("N/A"), (offline - offline[1]).map { it.second }.distinct())
    }

    @Test
    fun routerInfoShowsConnectionPlaceholdersOfflineAndRefreshesWhenBack() {
        val activity = start(WifiPasswordInfoRouterActivity::class.java)
        val b = CardItemBinding.bind(root(activity))
        // The card is filled 300 ms after start, so it is read only after that delay.
        idle(300)
        fun shown() = listOf(b.ssidText, b.ipText, b.bssidText, b.linkSpeedText, b.dns1Text, b.dns2Text, b.netmaskText).map { it.str() }
        val connected = listOf("HomeNet", "127.0.0.2", "02:00:00:00:00:01", "72 Mbps", "127.0.0.3", "127.0.0.4", "255.255.255.0")
        assertEquals(connected, shown())
        assertEquals("Connected", b.connectionStatusText.str())

        online(false)
        val placeholder = activity.getString(StringResIds.fieldPlaceholder)
        // All seven connection fields fall back to the same placeholder string when offline.
        assertEquals(List(7) { placeholder }, shown())
        assertEquals(activity.getString(StringResIds.disconnectedStatus), b.connectionStatusText.str())

        online(true)
        // Right after reconnecting the card stays hidden; it returns, refilled, only once the 300
        // ms delay has run.
        assertEquals(View.GONE, b.card.visibility)
        idle(300)
        assertEquals(View.VISIBLE, b.card.visibility)
        assertEquals(connected, shown())

        b.wifiSettingsButton.performClick()
        // The settings button opens the system Wi-Fi settings by action rather than by component.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun routerSettingsLoadsGatewayPageAndItsLinks() {
        val activity = start(WifiRouterSettingsActivity::class.java)
        val web = PlayerBinding.bind(root(activity)).webView
        // The admin page is loaded from the DHCP gateway, which `wifiUp` sets to 127.0.0.1.
        assertEquals("http://127.0.0.1", shadowOf(web).lastLoadedUrl)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing) // until the page has loaded
        // Calling the client's callback directly stands for the page finishing, which should close
        // the loading dialog.
        shadowOf(web).webViewClient.onPageFinished(web, "http://127.0.0.1/")
        assertFalse(loading.isShowing)

        // a link in the admin page is loaded once, as it is
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1/status.html"))
        // Returning true means the app took over the navigation and loaded the URL itself.
        assertEquals("http://127.0.0.1/status.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun routerSettingsOnMobileDataClosesItsDialogAndSaysWifiIsNotConnected() {
        start(WifiRouterSettingsActivity::class.java)
        online(false)
        // The active network is now mobile data, while the TYPE_WIFI entry stays DISCONNECTED from
        // `online(false)`.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val activity = start(WifiRouterSettingsActivity::class.java)
        // On mobile data the WebView never loads anything, the loading dialog is closed and a
        // toast explains that Wi-Fi is not connected.
        assertNull(shadowOf(PlayerBinding.bind(root(activity)).webView).lastLoadedUrl)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(StringResIds.disconnected_bar), ShadowToast.getTextOfLatestToast())
    }
}
