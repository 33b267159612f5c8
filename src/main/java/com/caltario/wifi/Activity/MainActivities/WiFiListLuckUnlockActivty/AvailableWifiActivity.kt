/*
 * Shows nearby Wi-Fi networks in a list, filtered to either open or secured ones, and lets the
 * user rescan or switch between the two groups. Every path ends in refreshLists, which reads the
 * manager's latest scan results, keeps one entry per SSID in the chosen group and installs a new
 * adapter over that group. The onCreate setup, the scan button, the swipe gesture and the two tabs
 * each call it. Most of them also schedule a second pass one second later through scheduleRefresh,
 * so results that arrive after a scan are picked up. The receiver, registered between onResume and
 * onPause, reads fresh results whenever scan or connection broadcasts arrive.
 */
package com.caltario.wifi.Activity.MainActivities.WiFiListLuckUnlockActivty

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SwipeListBinding
import app.network.NetworkChecker
import com.caltario.wifi.R
import app.util.ToastUtils
import app.util.setDebouncedClickListener
import wifi2.WifiListAdapter

class AvailableWifiActivity : AppCompatActivity() {

    private val binding by lazy { SwipeListBinding.inflate(layoutInflater) }
    /** Carries every delayed refresh, so onDestroy can drop the ones still pending. */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var wifiManager: WifiManager
    /**
     * scanResults holds every network from the last read, while freeResults and lockResults hold
     * only what refreshLists sorted into the open and secured groups.
     */
    lateinit var scanResults: ArrayList<ScanResult>
    lateinit var freeResults: ArrayList<ScanResult>
    lateinit var lockResults: ArrayList<ScanResult>
    lateinit var adapter: WifiListAdapter
    lateinit var wifiReceiver: WifiReceiver
    /**
     * When true, refreshLists keeps networks with no WPA or WEP in their capabilities; when false
     * it keeps secured ones. It is set from the Not_Free extra and by the two tab listeners.
     */
    private var showFreeNetworks: Boolean = false  // Initially show locked networks

    /**
     * Rebuilds the visible list from scratch. It clears all three lists first, so when the
     * location permission is missing it returns with them empty and leaves the adapter and
     * subtitle untouched.
     */
    private fun refreshLists() {
        // Clear the current lists
        scanResults.clear()
        freeResults.clear()
        lockResults.clear()

        // Check for location permission before proceeding
        if (ContextCompat.checkSelfPermission(
                this@AvailableWifiActivity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Fetch new Wi-Fi scan results
        // The cast assumes the platform returns an ArrayList, and the field is replaced with that
        // object rather than refilled.
        @Suppress("UNCHECKED_CAST") scanResults = wifiManager.scanResults as ArrayList<ScanResult>

        // Get details of the currently connected Wi-Fi network
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo

        // Track unique SSIDs already added to avoid duplicates
        val addedSSIDs = mutableSetOf<CharSequence>()

        // Categorize networks into free and locked based on their security
        for (result in scanResults) {
            val ssid = result.SSID

            // Skip empty SSIDs
            if (ssid.isNullOrEmpty()) continue

            val capabilities = result.capabilities
            Log.d("AvailableWifiActivity", "SSID: $ssid, Capabilities: $capabilities")

            if (showFreeNetworks) { // Display free networks
                // A capabilities string such as [ESS] contains none of the markers and counts as
                // open, while [WPA2-PSK-CCMP][ESS] contains WPA and counts as secured.
                if (!capabilities.contains("WPA") && !capabilities.contains("WPA2") && !capabilities.contains("WEP")) {
                    // Set.add returns false for an SSID already seen, so the first result for each
                    // name wins; two secured access points both named Home give one row.
                    if (addedSSIDs.add(ssid)) { // Add only if SSID is unique
                        freeResults.add(result)
                    }
                }
            } else { // Display locked (secured) networks
                if (capabilities.contains("WPA") || capabilities.contains("WPA2") || capabilities.contains("WEP")) {
                    if (addedSSIDs.add(ssid)) { // Add only if SSID is unique
                        lockResults.add(result)
                    }
                }
            }
        }

        // Determine which list to display in the adapter
        val displayList = if (showFreeNetworks) freeResults else lockResults

        // Set up the RecyclerView with the filtered list of Wi-Fi networks
        adapter = WifiListAdapter(this@AvailableWifiActivity, displayList)
        // A fresh layout manager and adapter are created on every call, so each refresh replaces
        // the previous adapter instead of updating it.
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter

        // Show or hide the empty-list text based on the list state
        if (displayList.isNotEmpty()) {
            binding.noNetworksText.visibility = View.GONE
        } else {
            binding.noNetworksText.visibility = View.VISIBLE
        }
    }


    /**
     * Posts one refresh to run a second later on the main thread. It does not repeat, and each
     * call adds to the handler's posts while earlier posts still run.
     */
    private fun scheduleRefresh() {
        handler.postDelayed({
            refreshLists()
        }, 1000)
    }

    /**
     * Asks the platform for a new scan. Only when startScan reports failure does it clear the
     * lists, read the cached results and rebuild the shown list; on success, new results reach
     * the screen through the receiver or a later refreshLists.
     */
    private fun scanAndRefresh() {
        val success = wifiManager.startScan()
        if (!success) {
            scanResults.clear()
            freeResults.clear()
            lockResults.clear()
            if (ContextCompat.checkSelfPermission(
                    this@AvailableWifiActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            scanResults = wifiManager.scanResults as ArrayList<ScanResult>
            refreshLists()
        }
    }

    private fun setupListeners() {

        binding.refreshIcon.setDebouncedClickListener {
            binding.noNetworksText.visibility = View.INVISIBLE
            // A visible progress bar means a delayed scan is still pending, so further taps are
            // ignored until it finishes.
            if (binding.progressBar.visibility != View.VISIBLE) {
                if (NetworkChecker.isConnected(this)) {
                    // Show progress bar
                    binding.listView.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.noNetworksText.visibility = View.INVISIBLE


                    // Start scanning for networks after showing the progress bar
                    handler.postDelayed({
                        // Runs three seconds after the tap: it rebuilds now, requests a scan, then
                        // rebuilds again one second later, so the list is built at about 3 and 4
                        // seconds.
                        refreshLists()
                        scanAndRefresh()
                        scheduleRefresh()

                        // Hide progress bar and show the list after scan
                        binding.swipeRefresh.isRefreshing = false
                        binding.listView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE

                    }, 3000)  // Wait for 3 seconds for the scan

                    ToastUtils.showToast(this, "Scanning in progress")
                } else {
                    val activity = this@AvailableWifiActivity
                    val noNetworkMsg = activity.resources.getString(R.string.no_internet)
                    ToastUtils.showToastFromContext(activity, activity, noNetworkMsg)
                }
            }
        }

        binding.backButton.setDebouncedClickListener {
           onBackPressed()
        }


        // The two tabs swap the same pair of background colors, set the mode, then rebuild at once
        // and again after a second. securedNetworksTab selects secured networks and
        // openNetworksTab selects open ones.
        binding.securedNetworksTab.setOnClickListener {
            binding.securedNetworksTab.setBackgroundColor(Color.parseColor("#0800FF"))
            binding.openNetworksTab.setBackgroundColor(Color.parseColor("#4C4B70"))
            showFreeNetworks = false
            refreshLists()
            scheduleRefresh()
        }

        binding.openNetworksTab.setOnClickListener {
            binding.openNetworksTab.setBackgroundColor(Color.parseColor("#0800FF"))
            binding.securedNetworksTab.setBackgroundColor(Color.parseColor("#4C4B70"))
            showFreeNetworks = true
            refreshLists()
            scheduleRefresh()
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Follows the same sequence as the scan button but without the progress bar or the
            // connectivity check, and stops the spinner only after the three-second delay.
            handler.postDelayed({
                refreshLists()
                scanAndRefresh()
                scheduleRefresh()
                binding.swipeRefresh.isRefreshing = false
            }, 3000)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // The manager and the three lists are lateinit and must be assigned before refreshLists
        // runs, because it clears the lists first.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        scanResults = ArrayList()
        freeResults = ArrayList()
        lockResults = ArrayList()
        wifiReceiver = WifiReceiver()
        binding.securedNetworksTab.setBackgroundColor(Color.parseColor("#0800FF"))
        binding.openNetworksTab.setBackgroundColor(Color.parseColor("#4C4B70"))

        // A missing Not_Free extra defaults to false, so the secured list is shown.
        showFreeNetworks = getIntent().getBooleanExtra("Not_Free", false)

        // Starts a scan, builds the list from cached results right away and schedules another
        // build a second later.
        wifiManager.startScan()
        refreshLists()
        scheduleRefresh()
        scanAndRefresh()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(wifiReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.e("AvailableWifiActivity", "onResume")
        // Listens for finished scans and for connection state changes, so the receiver also fires
        // when the current network changes.
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        registerReceiver(wifiReceiver, intentFilter)
    }

    /**
     * Handles both actions the same way: it replaces scanResults with the latest results and
     * rebuilds the open or secured list from them.
     */
    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("AvailableWifiActivity", "onReceive")

            if (ContextCompat.checkSelfPermission(
                    this@AvailableWifiActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            scanResults = wifiManager.scanResults as ArrayList<ScanResult>
            refreshLists()
        }
    }
}
