/*
 * Shows details of the current Wi-Fi connection as a list of labelled rows and a signal gauge.
 * buildWifiDetails reads WifiManager connection info, scan results and DHCP info. On the way it
 * updates the gauge, the text views and a SignalChart, then returns LabelItem rows for
 * LabelAdapter. It runs once in onCreate, again when WifiStateReceiver gets a network-state
 * broadcast, and when NetworkStateLiveData reports a disconnect. wifiManager, connectionInfo,
 * lastResetTime and cache are shared by all these paths, so onCreate must set wifiManager and the
 * adapter before any callback fires.
 */
package com.caltario.wifi.Activity.MainActivities.WiFiConnection

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.adapters.LabelAdapter
import app.binding.SpeedometerBinding
import app.models.LabelItem
import app.network.NetworkChecker
import app.res.MiscResIds
import app.res.StringResIds
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import wifi.WifiUtils
import org.achartengine.model.XYMultipleSeriesDataset
import org.achartengine.model.XYSeries
import org.achartengine.renderer.XYMultipleSeriesRenderer
import org.achartengine.renderer.XYSeriesRenderer
import org.achartengine.chart.PointStyle
import org.achartengine.ChartFactory
import org.achartengine.GraphicalView

class WiFiConnection : AppCompatActivity() {
    companion object {
    }


    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use
     * reaches the same views.
     */
    private val binding by lazy {
        SpeedometerBinding.inflate(layoutInflater)
    }

    /**
     * Holds at most one series, always under the key "KEY". Because SignalChart is an inner class
     * using this map, points pile up across the many short-lived SignalChart objects until the
     * time axis resets.
     */
    private val cache: MutableMap<String, XYSeries> = HashMap()
    private var wifiManager: WifiManager? = null
    private var wifiStateReceiver: WifiStateReceiver? = null
    /**
     * Base for the chart's elapsed seconds; it starts at 0, so the first elapsed value is
     * System.nanoTime() in seconds, and if that exceeds 300 the first point triggers a reset.
     */
    private var lastResetTime = 0L
    private var connectionInfo: WifiInfo? = null
    private var lastSsid = ""
    private var stateLiveData: NetworkStateLiveData? = null
    /**
     * Assigned late in onCreate; LiveData only delivers to a lifecycle owner once it is started,
     * so the observer registered before this assignment still finds it set.
     */
    private lateinit var connectionsItemAdapter: LabelAdapter

    /**
     * Reads string resources and applicationContext in its init, so it can only be built on a
     * created activity; buildWifiDetails makes a fresh one on every call.
     */
    private inner class SignalChart {
        private val seriesDataset: XYMultipleSeriesDataset = XYMultipleSeriesDataset()
        private val renderer: XYMultipleSeriesRenderer = XYMultipleSeriesRenderer()
        private val xLabel: String
        private val yLabel: String
        private var chartView: GraphicalView

        /**
         * Must run before addDataPoint; -100 and 300 here equal the RSSI floor in buildWifiDetails
         * and the time limit in addDataPoint.
         */
        fun configureChart() {
            renderer.setMarginsColor(Color.argb(0, 255, 0, 0))
            renderer.setPanEnabled(false, false)
            renderer.setYAxisMax(-40.0)
            renderer.setYAxisMin(-100.0)
            renderer.setYLabels(3)
            renderer.setYTitle(yLabel)
            renderer.setXAxisMin(0.0)
            renderer.setXAxisMax(300.0)
            renderer.setXLabels(15)
            renderer.setXTitle(xLabel)
            renderer.Q(true)
            renderer.T(true)
            renderer.V(false)
            renderer.N(true)
        }

        /**
         * timestamp is whole seconds since lastResetTime. Past 300 the base moves to now and the
         * cache empties, so 301 becomes a point at 0 in a brand-new series. Otherwise the point is
         * added to the cached series. The series and a new per-series renderer then go to index 0.
         */
        fun addDataPoint(timestamp: Long, rssi: Int, ssid: String?) {
            var time = timestamp
            // Restart the time axis once it runs past 300 seconds
            if (time > 300) {
                lastResetTime = System.nanoTime()
                time = 0
                cache.clear()
            }
            val seriesRenderer = XYSeriesRenderer()
            seriesRenderer.setColor(Color.BLUE)
            seriesRenderer.setDisplayChartValues(true)
            seriesRenderer.setLineWidth(1.0f)
            seriesRenderer.setPointStyle(PointStyle.CIRCLE)
            seriesRenderer.setPointStrokeWidth(1.0f)
            val series: XYSeries
            // Removing and re-putting the same key still leaves exactly one entry in the map.
            if (cache.containsKey("KEY")) {
                series = cache["KEY"]!!
                series.add(time, rssi)
                cache.remove("KEY")
                cache["KEY"] = series
            } else {
                // The series name comes from the SSID only when the cache is empty, so a later
                // SSID change keeps the old name until the next reset.
                series = XYSeries(ssid)
                series.add(time, rssi)
                cache["KEY"] = series
            }
            seriesDataset.addSeries(0, series)
            this.renderer.addSeriesRenderer(0, seriesRenderer)
        }

        /**
         * Kotlin runs initializers in declaration order, so seriesDataset and renderer already
         * exist when chartView is built from them.
         */
        init {
            xLabel = getString(StringResIds.sg_labelx)
            yLabel = getString(StringResIds.sg_labely)
            chartView = ChartFactory.getLineChartView(applicationContext, seriesDataset, renderer)
        }
    }


    private inner class WifiStateReceiver : BroadcastReceiver() {
        /**
         * Connected: rebuild the rows. Otherwise buildWifiDetails, finding no Wi-Fi, returns the
         * N/A placeholder rows.
         */
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("WiFiConnection", "onReceive")

            if (NetworkChecker.isWifiConnected(this@WiFiConnection)) {
                refreshAdapter()
            } else {
                binding.subtitleText.setText(getString(StringResIds.disconnected_bar))
                connectionsItemAdapter.setData(buildWifiDetails())
                binding.gauge.setSpeed(0.0, 1000, 0)
            }
        }
    }

    /**
     * Three outcomes: connected with info gives the full rows; connected with null info gives an
     * empty list; not connected gives the N/A rows. An exception in the inner try keeps the rows
     * added so far. Each call also requests location permission and updates the gauge and texts.
     */
    private fun buildWifiDetails(): java.util.ArrayList<LabelItem> {
        val items = java.util.ArrayList<LabelItem>()

        try {
            items.clear()
            connectionInfo = wifiManager?.connectionInfo
            if (NetworkChecker.isWifiConnected(this)) {
                if (connectionInfo != null) {
                    try {
                        var clampedRssi: Double?
                        var rssi: Int
                        var seriesName: String? = connectionInfo?.ssid
                        // With no BSSID, the chart series name becomes a fixed string instead of
                        // the SSID.
                        if (connectionInfo?.bssid == null) {
                            seriesName = "EXAMPLE"
                        }
                        // Clamped so the gauge never goes below zero, e.g. -105 dBm becomes -100
                        // and then 0 on the gauge.
                        clampedRssi = (connectionInfo?.rssi?.toDouble())
                        if (clampedRssi != null && clampedRssi < -100) {
                            clampedRssi = -100.0
                        }
                        val chart = SignalChart()
                        chart.configureChart()
                        // Integer division by one billion keeps whole seconds, e.g. 12.7 s elapsed
                        // gives 12.
                        var elapsedSeconds = (System.nanoTime() - lastResetTime) / 1000000000
                        if (clampedRssi != null) {
                            rssi = clampedRssi.toInt()
                            chart.addDataPoint(elapsedSeconds, rssi, seriesName)
                        }
                        // The gauge shows the RSSI shifted by +100, so -100 dBm sits at 0
                        binding.gauge.setSpeed((clampedRssi?.plus(100) ?: 0) as Double, 1000, 0)
                        binding.valueText.setText(String.format(this.resources.getString(StringResIds.cinf_strength_bar_view), connectionInfo?.rssi))
                        binding.titleText.setText(String.format(this.resources.getString(StringResIds.percent_textView), connectionInfo?.let {
                            WifiUtils.rssiToPercent(it.rssi).toString()
                        }))


                        PermissionHelper.requestPermissions(this@WiFiConnection,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                        // The subtitle uses the raw SSID string from WifiInfo.
                        binding.subtitleText.setText(String.format(this.getString(StringResIds.connected_bar), connectionInfo?.ssid))
                        var capabilities: String? = ""
                        var frequency = 1
                        // Scans for the result whose BSSID matches the connected one, and the last
                        // match wins. With no match, capabilities stays "" and frequency stays 1,
                        // and those defaults feed the Encryption and Channel rows.
                        val scanResults: MutableList<ScanResult> = wifiManager!!.scanResults
                        var j = 0
                        val size = scanResults.size
                        while (j < size) {
                            try {
                                val deviceMacAddress = scanResults[j].BSSID
                                if (deviceMacAddress == connectionInfo?.bssid) {
                                    capabilities = scanResults[j].capabilities
                                    frequency = scanResults[j].frequency
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            j++
                        }
                        // A second WifiManager from applicationContext. Netmask and DNS are read
                        // from it through fresh dhcpInfo calls, while gateway, server and lease
                        // come from the dhcpInfo captured on the next line.
                        val manager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val dhcpInfo = wifiManager!!.dhcpInfo
                        connectionInfo?.ssid?.let { items.add(LabelItem("SSID:", it)) }
                        connectionInfo?.bssid?.let { items.add(LabelItem("BSSID:", it)) }
                        // The MAC row repeats the BSSID value.
                        connectionInfo?.bssid?.let { items.add(LabelItem("MAC:", it)) }
                        items.add(LabelItem("Speed:", String.format(this.getString(StringResIds.Mbps_textView), connectionInfo?.linkSpeed)))
                        items.add(LabelItem("Strength:", String.format(this.getString(StringResIds.dBm_textView), connectionInfo?.rssi)))
                        items.add(LabelItem("Encryption:", WifiUtils.describeSecurity(capabilities!!)))
                        items.add(LabelItem("Channel:", WifiUtils.channelFromFrequency(frequency).toString()))
                        items.add(LabelItem("Frequency:", frequency.toString()))
                        // Formatter turns the int address into dotted form; the row is left out
                        // when connectionInfo is null.
                        connectionInfo?.ipAddress?.let { Formatter.formatIpAddress(it) }?.let { items.add(LabelItem("IP:", it)) }
                        items.add(LabelItem("Netmask:", Formatter.formatIpAddress(manager.dhcpInfo.netmask)))
                        items.add(LabelItem("Gateway:", Formatter.formatIpAddress(dhcpInfo.gateway)))
                        items.add(LabelItem("DHCP-Server:", Formatter.formatIpAddress(dhcpInfo.serverAddress)))
                        items.add(LabelItem("DNS1:", Formatter.formatIpAddress(manager.dhcpInfo.dns1)))
                        items.add(LabelItem("DNS2:", Formatter.formatIpAddress(manager.dhcpInfo.dns2)))
                        items.add(LabelItem("DHCP lease:", dhcpInfo.leaseDuration.toString()))
                    } catch (networkError: java.lang.Exception) {
                        networkError.printStackTrace()
                    }
                }


            } else {
                // Same labels and order as the connected branch, so the list keeps its shape when
                // the link drops.
                val na: String = this.resources.getString(StringResIds.naLabel)
                items.add(LabelItem("SSID:", na))
                items.add(LabelItem("BSSID:", na))
                items.add(LabelItem("MAC:", na))
                items.add(LabelItem("Speed:", na))
                items.add(LabelItem("Strength:", na))
                items.add(LabelItem("Encryption:", na))
                items.add(LabelItem("Channel:", na))
                items.add(LabelItem("Frequency:", na))
                items.add(LabelItem("IP:", na))
                items.add(LabelItem("Netmask:", na))
                items.add(LabelItem("Gateway:", na))
                items.add(LabelItem("DHCP-Server:", na))
                items.add(LabelItem("DNS1:", na))
                items.add(LabelItem("DNS2:", na))
                items.add(LabelItem("DHCP lease:", na))
            }

        } catch (exception: java.lang.Exception) {
            // Logs the failure and still returns whatever rows were collected.
            Log.e("Exception", "buildWifiDetails: $exception")
        }
        return items
    }

    /**
     * Reset to zero on each call; it runs at create time and again whenever LiveData reports a
     * connection.
     */
    private fun setupSpeedometer() {
        binding.gauge.setLabelConverter { progress, maxProgress ->
            formatSpeedLabel(progress, maxProgress)
        }

        // A maximum of 100 matches the +100 shift, so the dial spans -100 to 0 dBm.
        binding.gauge.maxSpeed = 100.0

        binding.gauge.majorTickStep = 10.0

        binding.gauge.minorTicks = 5

        binding.gauge.addColoredRange(0.0, 25.0, Color.CYAN)
        binding.gauge.addColoredRange(25.0, 50.0, Color.DKGRAY)
        binding.gauge.addColoredRange(50.0, 100.0, Color.RED)

        binding.gauge.labelTextSize = 15

        binding.gauge.speed = 0.0
    }

    // Turns a gauge value back into dBm for the tick labels
    private fun formatSpeedLabel(progress: Double, maxProgress: Double): String {
        // Rounds first, so a tick at 34.6 shows as "-65".
        return (Math.round(progress).toInt() - 100).toString()
    }

    /**
     * Order matters: wifiManager must exist before buildWifiDetails runs at the adapter line.
     * Wi-Fi is enabled and a scan started so scanResults can match the connected BSSID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        stateLiveData = NetworkStateLiveData(application)
        window.statusBarColor = ContextCompat.getColor(this, MiscResIds.statusBarColor)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiStateReceiver = WifiStateReceiver()


        wifiManager?.let { WifiUtils.enableWifi(it) }

        wifiManager?.startScan()

        setupSpeedometer()

        stateLiveData?.observe(this) { isConnected ->
            onWifiStateChanged(isConnected)
        }

        // buildWifiDetails does not touch the adapter, so calling it before the assignment is
        // fine.
        connectionsItemAdapter = LabelAdapter(buildWifiDetails(), this, {})

        binding.recyclerView.adapter = connectionsItemAdapter
        binding.recyclerView.setHasFixedSize(true)


        // The back icon ends the activity through onBackPressed.
        binding.icon.setOnClickListener(this::onBackButtonClicked)
    }


    /**
     * On connect only the gauge is reset. The rows are refreshed by WifiStateReceiver, while a
     * disconnect rebuilds them here.
     */
    private fun onWifiStateChanged(isConnected: Boolean) {
        if (isConnected) {
            val filter = IntentFilter()
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            setupSpeedometer()
        } else {
            connectionsItemAdapter.setData(buildWifiDetails())
        }
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    private fun refreshAdapter() {
        connectionsItemAdapter.setData(buildWifiDetails())
    }

    /**
     * Finishes directly rather than using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun onPause() {
        super.onPause()
        // Removes the receiver that onResume registers.
        unregisterReceiver(wifiStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // Registered on every resume for network-state broadcasts, which drive WifiStateReceiver's
        // refresh.
        registerReceiver(wifiStateReceiver, intentFilter)
    }
}
