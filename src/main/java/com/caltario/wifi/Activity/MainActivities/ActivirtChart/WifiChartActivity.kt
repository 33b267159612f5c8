/*
 * Shows details of the current Wi-Fi connection in text labels and draws a bar chart of the signal
 * levels of nearby access points. onCreate calls setupWifi when the device is connected, and so
 * does the NetworkStateLiveData observer on each true value. setupWifi checks the location
 * provider, fills the labels from connectionInfo and stores wifiManager. Scan results arrive later
 * through WifiStateReceiver, which is registered in onResume and unregistered in onPause. Each
 * broadcast reloads the list, removes duplicates and redraws the chart. While offline, every label
 * shows the R.string.str_lm text.
 */
package com.caltario.wifi.Activity.MainActivities.ActivirtChart

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResult
import com.caltario.wifi.R
import app.binding.BarChartBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import app.network.NetworkChecker
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback

class WifiChartActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate.
     */
    private val binding by lazy { BarChartBinding.inflate(layoutInflater) }


    private var stateLiveData: NetworkStateLiveData? = null
    private var wifiManager: WifiManager? = null
    /**
     * setupWifi replaces it with an empty list and loadScanResults with the device's scan list.
     * drawSignalChart reads it.
     */
    private var scanResults: ArrayList<ScanResult>? = null

    /**
     * Created in onCreate, so it is already set when onResume registers it.
     */
    private var wifiReceiver: WifiStateReceiver? = null

    private fun observeNetworkState() {
        // Observed with this activity as lifecycle owner, so values arrive only while the activity
        // is active.
        stateLiveData?.observe(this) {
            // true rebuilds the Wi-Fi info and shows the chart. false writes str_lm into every
            // label, hides the chart with INVISIBLE so its space stays reserved, and shows
            // statusText.
            if (it) {
                setupWifi()
                binding.barChart.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
            } else {
                binding.captionText.text = resources.getString(R.string.str_lm)
                binding.valueText.text = resources.getString(R.string.str_lm)
                binding.subtitleText.text = resources.getString(R.string.str_lm)
                binding.label.text = resources.getString(R.string.str_lm)
                binding.titleText.text = resources.getString(R.string.str_lm)
                binding.detailText.text = resources.getString(R.string.str_lm)
                binding.footerText.text = resources.getString(R.string.str_lm)
                binding.barChart.visibility = View.INVISIBLE
                binding.statusText.visibility = View.VISIBLE

            }

        }
    }

    private fun enableLocation() {
        hasGpsProvider(this)
        buildLocationClient()
    }

    private fun buildLocationClient() {
        // All setup, including the location-settings request, runs only while apiClient is null.
        // Later calls therefore reuse the first client and send no new request.
        if (apiClient == null) {
            apiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {}

                    override fun onConnectionSuspended(i: Int) {
                        apiClient!!.connect()
                    }
                }).addOnConnectionFailedListener {
                    logConnectionError(
                        it
                    )
                }.build()

            apiClient!!.connect()
            val locationRequest =
                LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(30000).setFastestInterval(5000)
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            builder.setAlwaysShow(true)
            LocationServices.SettingsApi.checkLocationSettings(apiClient!!, builder.build()).setResultCallback(object :
                ResultCallback<LocationSettingsResult> {
                override fun onResult(result: LocationSettingsResult) {
                    val status = result.status
                    // Only this status code leads to startResolutionForResult with this activity and
                    // resolutionCode. Any other code is ignored.
                    if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            status.startResolutionForResult(
                                this@WifiChartActivity,
                                resolutionCode
                            )
                        } catch (e: IntentSender.SendIntentException) {
                        }

                    }
                }
            })
        }
    }

    private var apiClient: GoogleApiClient? = null

    /**
     * Receives connection failures from the builder's connection-failed listener and only logs them.
     */
    private fun logConnectionError(connectionResult: ConnectionResult) {
        Log.d("Location error", "Location error " + connectionResult.errorMessage)
    }

    private val resolutionCode = 7172
    private fun updateWifiInfo() {

        try {
            var bssid = ""
            var labelBssid = ""
            val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo
            wifiInfo = manager.connectionInfo
            val wifiIp = wifiInfo.ipAddress
            // Requests fine location with EmptyAction as the callback, so a grant triggers nothing
            // further. The labels below are filled in the same pass whether or not permission is
            // granted.
            PermissionHelper.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                EmptyAction
            )


            // Each bssid read has its own try, so a failure leaves that value blank while the
            // other labels still get filled.
            try {
                bssid = wifiInfo.bssid

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                labelBssid = wifiInfo.bssid

            } catch (e: Exception) {
                e.printStackTrace()
            }

            val name = wifiInfo.getSSID()
            val speed = wifiInfo.linkSpeed
            val strength = wifiInfo.rssi
            val id = wifiInfo.networkId
            // The lowest byte of ipAddress is printed first. For example, 0x0101A8C0 gives
            // 192.168.1.1.
            val ip = String.format(
                "%d.%d.%d.%d",
                wifiIp and 255,
                wifiIp shr 8 and 255,
                wifiIp shr 16 and 255,
                wifiIp shr 24 and 255
            )


            binding.captionText.text = " :  $name"
            binding.valueText.text = " :  $ip"
            binding.subtitleText.text = " :  $bssid"
            binding.titleText.text = " :  $speed"
            binding.footerText.text = " :  $strength dBm"
            binding.detailText.text = " :  $id"
            binding.label.text = " :  $labelBssid"

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns whether a provider named "gps" appears in allProviders, enabled or not.
     */
    private fun hasGpsProvider(context: Context): Boolean {
        val mgr = context.getSystemService(LOCATION_SERVICE) as LocationManager
        val providers = mgr.allProviders
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    private fun setupWifi() {
        scanResults = ArrayList<ScanResult>()
        checkLocationProvider()
        updateWifiInfo()
        // Assigned last. Until setupWifi has run, wifiManager is null, so the cast in
        // loadScanResults fails and its catch only logs the error.
        wifiManager =
            applicationContext.getSystemService(WIFI_SERVICE) as WifiManager


    }

    private fun loadScanResults() {

        // Scan results are read only while fine location is granted. Otherwise a message is shown
        // and the chart is left unchanged.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            try {
                scanResults = wifiManager?.scanResults as ArrayList<ScanResult>

                // Passing the list through a HashSet removes entries that compare equal and
                // discards the scan order, so bar positions follow the set's order.
                val listWithoutDuplicates =
                    HashSet<ScanResult>()
                // A null list ends the method before anything is cleared or drawn.
                listWithoutDuplicates.addAll(scanResults ?: return)
                scanResults?.clear()
                scanResults?.addAll(listWithoutDuplicates)
                drawSignalChart()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            NetworkChecker.showMessage(this,"Need Location Permission For This Feature")

        }


    }

    inner class WifiStateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {


            // Defaults to false, so NETWORK_STATE_CHANGED_ACTION broadcasts, which lack this
            // extra, take the else branch. Both branches reload the results when connected.
            val success = intent.getBooleanExtra(
                WifiManager.EXTRA_RESULTS_UPDATED, false
            )
            if (success) {
                if (NetworkChecker.isConnected(this@WifiChartActivity)) {
                    loadScanResults()
                }
            } else {
                if (NetworkChecker.isConnected(this@WifiChartActivity)) {
                    loadScanResults()
                }
            }


        }


    }

    private fun drawSignalChart() {
        try {
            var yData = ArrayList<BarEntry>();
            var xVals = ArrayList<String>();
            // indices runs from 0 to size - 1. For an empty list, first (0) exceeds last (-1), so
            // the loop is skipped and the chart gets no entries.
            val range = scanResults?.indices!!
            var i = range.first
            val lastIndex = range.last
            if (i <= lastIndex) {
                while (true) {
                    val ssid = scanResults?.get(i)?.SSID
                    val level = scanResults?.get(i)?.let {
                        // Maps each RSSI into 40 levels, 0 to 39, so all bars share one scale. A
                        // missing result counts as 0f.
                        WifiManager.calculateSignalLevel(it.level, 40).toFloat()
                    } ?: 0f

                    // Each entry's x position is its index in the deduplicated list.
                    yData.add(BarEntry(i.toFloat(), level))

                    xVals.add(ssid.toString())


                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            val barDataSet = BarDataSet(yData, "Signal Strengths")
            barDataSet.setValueTextSize(6f)
            val barData = BarData(barDataSet)


            barDataSet.setColors(*ColorTemplate.COLORFUL_COLORS)
            binding.barChart.setDrawValueAboveBar(true)
            binding.barChart.setData(barData)
            // Each bar is labelled with its access point's SSID, by the bar's index.
            binding.barChart.xAxis.setValueFormatter(IndexAxisValueFormatter(xVals))
            binding.barChart.setFitBars(true)
            binding.barChart.animateY(3000)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Created before observeNetworkState so the observer attaches to a non-null stream.
        stateLiveData = NetworkStateLiveData(this.application)
        wifiReceiver = WifiStateReceiver()
        observeNetworkState()
        window.statusBarColor = resources.getColor(R.color.status_bar_color)

        // setupWifi runs here at once, and the observer also calls it on every true value, so it
        // may run more than once.
        if (NetworkChecker.isConnected(this)) {
            setupWifi()
        } else {
            binding.captionText.text = resources.getString(R.string.str_lm)
            binding.valueText.text = resources.getString(R.string.str_lm)
            binding.subtitleText.text = resources.getString(R.string.str_lm)
            binding.label.text = resources.getString(R.string.str_lm)
            binding.titleText.text = resources.getString(R.string.str_lm)
            binding.detailText.text = resources.getString(R.string.str_lm)
            binding.footerText.text = resources.getString(R.string.str_lm)
        }

        binding.icon.setOnClickListener { onBackPressed() }

    }

    /**
     * Only a disabled GPS provider leads on to enableLocation and the location-settings request.
     */
    fun checkLocationProvider() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled: Boolean
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            enableLocation()
        }
    }


    override fun onBackPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // Registered on every resume for both connection changes and finished scans. Either
        // broadcast reloads the chart through WifiStateReceiver.
        registerReceiver(wifiReceiver, intentFilter)

    }
}
