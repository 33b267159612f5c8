package com.caltario.wifi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.BarChartBinding
import app.binding.ListLoadingBinding
import app.binding.SpeedometerBinding
import app.binding.SwipeListBinding
import app.binding.TextPairBinding
import app.util.ToastUtils
import com.caltario.wifi.Activity.MainActivities.ActivirtChart.WifiChartActivity
import com.caltario.wifi.Activity.MainActivities.WiFiConnection.WiFiConnection
import com.caltario.wifi.Activity.MainActivities.WiFiListLuckUnlockActivty.AvailableWifiActivity
import com.caltario.wifi.Activity.WhoUsedMyWiFi.WhoUseMyWiFi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import scan.WifiScanner
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** A device hands out a fresh copy of its scan results on every read. */
@Implements(WifiManager::class)
class CopyingWifiManager : ShadowWifiManager() {
    /**
     * `ArrayList` copies the stored results, so a caller that sorts or edits the list does not
     * change what the next read returns.
     */
    @Implementation
    override fun getScanResults(): List<ScanResult> = ArrayList(super.getScanResults())
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CopyingWifiManager::class])
class WifiJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
    private val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    private val wifiNet = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)

    /**
     * Every access point sits at 2437 MHz, channel 6.
     */
    private fun ap(ssid: String, bssid: String, caps: String, level: Int) =
        ShadowScanResult.newInstance(ssid, bssid, caps, level, 2437)
    private val wpa = "[WPA2-PSK-CCMP][ESS]"
    /**
     * "Home" appears with two BSSIDs, so a list with one row per SSID shows it once. WPA2 and WEP
     * entries count as secured, and "[ESS]" alone counts as open.
     */
    private val aps = listOf(ap("Home", "02:00:00:00:00:01", wpa, -60), ap("Home", "02:00:00:00:00:02", wpa, -70),
        ap("Cafe", "02:00:00:00:00:03", "[ESS]", -50), ap("Office", "02:00:00:00:00:04", "[WEP][ESS]", -80),
        ap("Library", "02:00:00:00:00:05", "[ESS]", -90))

    private fun ip(address: String) = InetAddress.getByName(address).address.reversed()
        .fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 255) }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun <T : Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get().also { idle() }

    private fun online(up: Boolean) {
        // Unlike the setup in the signal tests, only the active network changes here; the screens
        // under test read nothing else.
        cm.setActiveNetworkInfo(if (up) wifiNet else null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** Title and subtitle of every row the list shows. */
    private fun rows(list: RecyclerView): List<Pair<String, String>> {
        // The 20,000 px height gives every row room, so all adapter rows exist as children when
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { i ->
            TextPairBinding.bind(list.getChildAt(i)).let { it.titleText.text.toString() to it.subtitleText.text.toString() }
        }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.first }

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("Home"); setBSSID("02:00:00:00:00:01"); setRssi(-60); setLinkSpeed(72)
            setFrequency(2437); setNetworkId(3); setInetAddress(InetAddress.getByName("127.0.0.3"))
        }
        wifi.setConnectionInfo(info)
        wifi.setDhcpInfo(DhcpInfo().apply {
            gateway = ip("127.0.0.1"); serverAddress = ip("127.0.0.1"); netmask = ip("255.255.255.0")
            dns1 = ip("127.0.0.53"); dns2 = ip("127.0.0.54"); leaseDuration = 3600
        })
        wifi.setScanResults(aps)
        online(true)
        // The time of the last click is reset to zero for every test.
        ToastUtils.setLastClickTime(0)
    }

    @Test
    fun availableNetworksListsSecuredAndOpenTabsOneRowPerSsidAndRefreshesOnRescanAndSwipe() {
        val b = SwipeListBinding.bind(root(start(AvailableWifiActivity::class.java)))
        idle(2000)
        // The secured tab shows "Home" and "Office"; the two open networks and the second "Home"
        // row do not appear.
        assertEquals(listOf("Home", "Office"), titles(b.listView))
        // a finished scan's broadcast shows its results
        wifi.setScanResults(aps + ap("Station", "02:00:00:00:00:08", wpa, -45))
        // The scan-results broadcast alone must bring "Station" into the list, with no refresh
        // action.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle()
        assertEquals(listOf("Home", "Office", "Station"), titles(b.listView))
        b.openNetworksTab.performClick()
        assertEquals(listOf("Cafe", "Library"), titles(b.listView))
        idle(2000)

        wifi.setScanResults(aps + ap("Airport", "02:00:00:00:00:06", "[ESS]", -40))
        b.refreshIcon.performClick()
        // The refresh icon shows the progress bar; three seconds later it is hidden and the list
        // includes the new open network "Airport".
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        idle(3000)
        assertEquals(View.GONE, b.progressBar.visibility)
        assertEquals(listOf("Cafe", "Library", "Airport"), titles(b.listView))

        b.securedNetworksTab.performClick()
        idle(2000)
        wifi.setScanResults(listOf(ap("Lab", "02:00:00:00:00:07", wpa, -40)))
        // The private `mListener` is read by reflection and its `onRefresh` is called, as a swipe
        // gesture would do.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(3000)
        // After the swipe the list holds only the latest scan, and the refresh spinner has
        // stopped.
        assertEquals(listOf("Lab"), titles(b.listView))
        assertFalse(b.swipeRefresh.isRefreshing)
    }

    @Test
    fun connectionScreenShowsRowsTextsAndGaugeThenNaWhenDisconnected() {
        val b = SpeedometerBinding.bind(root(start(WiFiConnection::class.java)))
        idle(2000)
        val shown = rows(b.recyclerView).toMap()
        // `toMap()` keys rows by label, so 15 entries also means no label repeats.
        assertEquals(15, shown.size)
        assertEquals("\"Home\"", shown["SSID:"])
        assertEquals("72 Mbps", shown["Speed:"])
        // The encryption comes from the WPA2 capabilities of the connected BSSID's scan result.
        assertEquals("WPA / WPA2", shown["Encryption:"])
        assertEquals("6", shown["Channel:"])
        assertEquals("127.0.0.3", shown["IP:"])
        assertEquals("127.0.0.1", shown["Gateway:"])
        assertEquals("127.0.0.53", shown["DNS1:"])
        assertEquals("3600", shown["DHCP lease:"])
        assertEquals("-60 dBm", b.valueText.text.toString())
        assertEquals("80%", b.titleText.text.toString())
        assertEquals("Connected to \"Home\"", b.subtitleText.text.toString())
        // -60 dBm is expected to show as 80% and to put the needle at 40.
        assertEquals(40.0, b.gauge.speed, 0.01)

        // readings past either end of the dial stop the needle at that end
        for ((rssi, end) in listOf(10 to 100.0, -120 to 0.0)) {
            shadowOf((app.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo).setRssi(rssi)
            app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            idle(2000)
            assertEquals(end, b.gauge.speed, 0.01)
        }

        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        idle(2000)
        // With no active network every row value reads "N/A", the subtitle shows the disconnected
        // text and the needle returns to 0.
        assertEquals(List(15) { "N/A" }, rows(b.recyclerView).map { it.second })
        assertEquals(app.getString(R.string.disconnected_bar), b.subtitleText.text.toString())
        assertEquals(0.0, b.gauge.speed, 0.01)
    }

    @Test
    fun wifiChartShowsConnectionLabelsAndOneBarPerAccessPointAtItsLevel() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val b = BarChartBinding.bind(root(start(WifiChartActivity::class.java)))
        // The IP and RSSI labels are filled on start, before any scan broadcast.
        assertEquals(" :  127.0.0.3", b.valueText.text.toString())
        assertEquals(" :  -60 dBm", b.footerText.text.toString())

        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle()
        val bars = b.barChart.data.getDataSetByIndex(0).values
        // One bar per access point, including both "Home" BSSIDs, at x positions 0 to 4.
        assertEquals(aps.indices.map { it.toFloat() }, bars.map { it.x }.sorted())
        // Each bar's height is the Android level on a 40-step scale; both sides are sorted, so bar
        // order does not matter.
        assertEquals(aps.map { WifiManager.calculateSignalLevel(it.level, 40).toFloat() }.sorted(), bars.map { it.y }.sorted())

        online(false)
        assertEquals("N/A", b.valueText.text.toString())
        // Offline, the chart is made invisible rather than gone.
        assertEquals(View.INVISIBLE, b.barChart.visibility)
    }

    /**
     * Polls in real time for up to 20 s, sleeping 20 ms and advancing the looper 100 ms per round.
     * It then asserts that the progress bar is gone, so a scan that never finishes fails here.
     */
    private fun awaitScan(b: ListLoadingBinding) {
        val end = System.currentTimeMillis() + 20000
        while (b.progressBar.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(100)
        }
        assertEquals(View.GONE, b.progressBar.visibility)
    }

    @Test
    fun whoUsesMyWifiFindsTheLoopbackHostsThatAnswerAndShowsNoDevicesWhenNone() {
        val first = ServerSocket(0, 5, InetAddress.getByName("127.0.0.2"))
        // Two listeners share one port on different loopback addresses, and the scanner probes
        // only that port, so exactly these two hosts should answer.
        val second = ServerSocket(first.localPort, 5, InetAddress.getByName("127.0.0.5"))
        WifiScanner.ports = intArrayOf(first.localPort)
        val b = ListLoadingBinding.bind(root(start(WhoUseMyWiFi::class.java)))
        awaitScan(b)
        // The titles are sorted because the two hosts may be found in either order.
        assertEquals(listOf("127.0.0.2", "127.0.0.5"), titles(b.itemsList).sorted())
        assertEquals(View.INVISIBLE, b.titleText.visibility)

        // With both listeners closed, a retry should find no host and show the no-devices text.
        first.close()
        second.close()
        idle(1000)
        b.retryButton.performClick()
        awaitScan(b)
        assertEquals(emptyList<String>(), titles(b.itemsList))
        assertEquals(View.VISIBLE, b.titleText.visibility)
        assertEquals(app.getString(R.string.noDevicesText), b.titleText.text.toString())
    }
}
