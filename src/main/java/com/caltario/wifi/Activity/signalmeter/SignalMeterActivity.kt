/*
 * Displays live Wi-Fi readings: IP, BSSID, frequency, channel, a five-level signal bar and a
 * formatted received-byte total. A Handler on the main looper reruns refreshSignal every three
 * seconds. NetworkStateLiveData starts another polling chain when it reports true; when it reports
 * false, the views are reset to N/A and every pending callback is removed. onResume resets the
 * views and registers a receiver that rewrites the BSSID and SSID on network-state broadcasts, and
 * onPause unregisters it; onDestroy removes the pending callbacks. The two detail buttons open
 * MoreWifiDetailsActivity only when NetworkChecker reports online.
 */
package com.caltario.wifi.Activity.signalmeter

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.TrafficStats
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.format.Formatter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network.NetworkChecker
import app.binding.CardBinding
import app.res.MiscResIds
import app.res.StringResIds
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import wifi.WifiUtils
import kotlin.math.ln
import kotlin.math.pow

class SignalMeterActivity : AppCompatActivity() {
    /**
     * Holds the channel of the scan result whose BSSID is the connected one. It stays 0 until a
     * scan list holds that network.
     */
    private var channel: Int = 0
    private var stateLiveData: NetworkStateLiveData? = null
    private lateinit var wifiStateReceiver: WifiStateReceiver
    private val bindingLazy = lazy { CardBinding.inflate(layoutInflater) }
    /**
     * Drives the polling loop; because it is bound to the main looper, its runnables execute on
     * the UI thread.
     */
    val refreshHandler = Handler(Looper.getMainLooper())

    private val SignalMeterActivity.binding: CardBinding
        get() = bindingLazy.value


    /**
     * On true, a new polling chain starts. On false, the placeholders are written and
     * removeCallbacksAndMessages(null) drops every queued runnable, which ends all chains at once.
     */
    private fun observeWifiState() {
        stateLiveData?.observe(this) { isConnected ->
            if (isConnected) {
                startSignalPolling()
            } else {
                binding.receivedBytesText.text = getString(StringResIds.naLabel)
                binding.frequencyText.text = getString(StringResIds.naLabel)
                binding.channelText.text = getString(StringResIds.naLabel)
                binding.bssidText.text = getString(StringResIds.naLabel)
                binding.rssiText.text = getString(StringResIds.naLabel)
                binding.ipText.text = getString(StringResIds.naLabel)
                binding.signalPercentText.text = getString(StringResIds.percentPlaceholder)
                binding.progressBar.progress = 0
                refreshHandler.removeCallbacksAndMessages(null) // Stops polling
            }
        }
    }

    /**
     * Each call posts its own self-rescheduling runnable, so onCreate and each true emission each
     * add a chain until the callbacks are removed. A chain reposts itself every 3000 ms even while
     * offline, and ends when the callbacks are removed (offline or at onDestroy) or if something
     * in the try throws before postDelayed.
     */
    private fun startSignalPolling() {
        refreshHandler.post(object : Runnable {
            override fun run() {
                try {
                    if (NetworkChecker.isOnline(this@SignalMeterActivity)) {
                        PermissionHelper.requestPermissions(
                            this@SignalMeterActivity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                        // The runnable already runs on the main looper, and runOnUiThread runs the
                        // block immediately when called from the UI thread, so the refresh happens
                        // inline.
                        runOnUiThread {
                            this@SignalMeterActivity.refreshSignal(this@SignalMeterActivity)
                        }
                    }
                    refreshHandler.postDelayed(this, 3000) // ✅ Re-run every 3 seconds
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    @SuppressLint("SetText")
    private fun SignalMeterActivity.refreshSignal(activity: SignalMeterActivity) {
        try {
            val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            val numberOfLevels = 5
            // With five levels, calculateSignalLevel maps the RSSI to 0..4.
            val level = WifiManager.calculateSignalLevel(connectionInfo.rssi, numberOfLevels)

            val connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val downSpeed = (capabilities?.linkDownstreamBandwidthKbps ?: 0) / 1000
            val upSpeed = (capabilities?.linkUpstreamBandwidthKbps ?: 0) / 1000

            val freq = connectionInfo.frequency
            val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
            var macAddress = ""
            try {
                macAddress = connectionInfo.bssid ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val scanResults = wifiManager.scanResults
            // The channel kept is the one of the entry with the connected BSSID. Without such an
            // entry, the previous value stays, initially 0.
            for (scanResult in scanResults.filter { it.BSSID == macAddress }) {
                val channel = WifiUtils.channelFromFrequency((scanResult.frequency))
                activity.setChannel(channel)
            }

            activity.binding.run {
                val byteCount = TrafficStats.getTotalRxBytes() // total devices incoming
                ipText.text = ipAddress
                receivedBytesText.text = activity.formatBytes(byteCount, true)
                frequencyText.text = "$freq MHZ"
                channelText.text = activity.getChannel().toString()
                bssidText.text = macAddress

                // Level 0..4 becomes 0, 25, 50, 75 or 100 for both the percent label and the
                // progress bar; for example, level 3 shows 75%.
                val signalStrength = level * 25
                signalPercentText.text = "$signalStrength%"
                progressBar.progress = signalStrength

                // The connection's RSSI, for example -67 dbm.
                val signalDbm = "${connectionInfo.rssi} dbm"
                rssiText.text = signalDbm
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun setupClickListeners() {
        binding.apply {
            imageView.setOnClickListener(::onBackClicked)
            wifiDetailsText.setOnClickListener(::onWifiDetailsClicked)
            wifiDetailsButton.setOnClickListener(::onWifiDetailsButtonClicked)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onWifiDetailsClicked(view: View) {
        if (NetworkChecker.isOnline(this)) {
            startActivity(Intent(this, MoreWifiDetailsActivity::class.java))
        } else {
            NetworkChecker.showMessage(this, "No Internet Found")
        }
    }

    private fun onWifiDetailsButtonClicked(view: View) {
        if (NetworkChecker.isOnline(this)) {
            startActivity(Intent(this, MoreWifiDetailsActivity::class.java))
        } else {
            NetworkChecker.showMessage(this, "No Internet Found")
        }
    }

    fun getChannel(): Int {
        return channel
    }

    fun setChannel(channel: Int) {
        this.channel = channel
    }

    /**
     * Scales bytes by 1000 per prefix when si is true, else by 1024. For example,
     * 2,500,000,000 bytes give exp = floor(ln 2500000000 / ln 1000) = 3, prefix G and value 2.5,
     * so the result is 2.50 GB.
     */
    fun formatBytes(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return bytes.toString() + " B"
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        val symbols = if (si) "kMGTPE" else "KMGTPE"
        val pre = (symbols[exp - 1].toString()) + (if (si) "" else "i")
        val value = bytes / unit.toDouble().pow(exp.toDouble())
        val decimals = if (value < 10) 2 else 1
        return String.format("%.${decimals}f %sB", value, pre)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupClickListeners()
        wifiStateReceiver = WifiStateReceiver()
        stateLiveData = NetworkStateLiveData(application)

        window.statusBarColor = resources.getColor(MiscResIds.statusBarColor)
        startSignalPolling()
        observeWifiState()
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume. Unregistering a receiver that was never registered
        // throws IllegalArgumentException, so the two must stay paired.
        unregisterReceiver(wifiStateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(wifiStateReceiver, filter)
        // Show "N/A" in UI immediately
        binding.run {
            receivedBytesText.text = getString(StringResIds.naLabel)
            frequencyText.text = getString(StringResIds.naLabel)
            channelText.text = getString(StringResIds.naLabel)
            bssidText.text = getString(StringResIds.naLabel)
            rssiText.text = getString(StringResIds.naLabel)
            ipText.text = getString(StringResIds.naLabel)
            signalPercentText.text = getString(StringResIds.percentPlaceholder)
            progressBar.progress = 0
        }

    }

    /**
     * Handles network-state broadcasts while the activity is resumed. It changes the views only
     * when NetworkChecker reports online and the extra describes a Wi-Fi network.
     */
    internal inner class WifiStateReceiver : BroadcastReceiver() {
        @SuppressLint("SetText")
        override fun onReceive(context: Context, intent: Intent) {

            if (NetworkChecker.isOnline(this@SignalMeterActivity)) {

                val networkInfo = intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as? NetworkInfo
                // The extra must be present, since the force-unwrap sits outside the try.
                if (ConnectivityManager.TYPE_WIFI == networkInfo!!.type) {
                    try {
                        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val connectionInfo = wifiManager.connectionInfo
                        val wifiSsid = connectionInfo.ssid


                        binding.run {
                            // Each poll also writes bssidText, so whichever runs last decides
                            // what is shown.
                            bssidText.text = connectionInfo.bssid
                            // Strips the quotes WifiInfo puts around a UTF-8 SSID, so a quoted
                            // Home becomes Home; an unquoted SSID stays as it is.
                            ssidText.text = wifiSsid.removeSurrounding("\"")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
