/*
 * Lists the devices found on the local Wi-Fi network. On create, and on each retry tap while no
 * scan is running, it clears the shared devices list and starts WifiScanner, which adds each found
 * device to that list. Half a second after the scan completes, it rebuilds the RecyclerView
 * adapter on the main looper. The progress bar's visibility serves as the "scan running" flag, and
 * the retry button is disabled and tinted for the length of a scan.
 */
package com.caltario.wifi.Activity.WhoUsedMyWiFi

import adapters.DeviceAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListLoadingBinding
import app.res.MiscResIds
import app.res.StringResIds
import scan.WifiDevice
import scan.WifiScanner
import app.util.NetworkStateLiveData
import app.util.setDebouncedClickListener

class WhoUseMyWiFi : AppCompatActivity() {
    lateinit var wifiManager: WifiManager
    var adapter: DeviceAdapter? = null
    /**
     * Filled only by onDeviceFound and wrapped by the adapter; the list that onScanComplete
     * receives is not used.
     */
    var devices = ArrayList<WifiDevice>()
    private lateinit var stateLiveData: NetworkStateLiveData

    private val binding by lazy {
        ListLoadingBinding.inflate(layoutInflater)
    }

    /**
     * Callers check that Wi-Fi is enabled before starting. The button is disabled first so a
     * second scan cannot begin while this one fills devices.
     */
    private fun startScan() {

        setViewEnabled(binding.retryButton, false)
        binding.retryButton.backgroundTintList = ColorStateList.valueOf(resources.getColor(MiscResIds.scanButtonDisabled))
        devices.clear()
        WifiScanner.instance(this).scan(object : WifiScanner.Callback {

            override fun onDeviceFound(device: WifiDevice) {
                devices.add(device)
            }
            override fun onScanComplete(devices: ArrayList<WifiDevice>) {
                // Posting to mainLooper keeps the view updates on the UI thread. The 500 ms delay
                // holds the results back briefly after the scan completes.
                Handler(mainLooper).postDelayed({
                    updateDeviceList(this@WhoUseMyWiFi)
                }, 500)
            }
        })

    }

    /**
     * A new adapter and layout manager are built on every call rather than reusing the existing
     * ones. Hiding the progress bar is what lets the retry listener accept taps again.
     */
    private fun updateDeviceList(activity: WhoUseMyWiFi) {
        binding.progressBar.visibility = View.GONE
        adapter = DeviceAdapter(this, devices)

        val layoutManager = LinearLayoutManager(this)
        binding.itemsList.layoutManager = layoutManager
        binding.itemsList.adapter = adapter
        binding.retryButton.backgroundTintList = ColorStateList.valueOf(resources.getColor(MiscResIds.scanButtonEnabled))

        setViewEnabled(binding.retryButton, true)

        if (devices.isEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText(StringResIds.noDevicesText)
        } else {
            binding.titleText.visibility = View.INVISIBLE
        }
    }



    private fun setViewEnabled(view: View?, enabled: Boolean) {
        // runOnUiThread runs the change immediately on the main thread and posts it from any other
        // thread.
        runOnUiThread { view?.isEnabled = enabled }
    }

    private fun setupScanButton() {
        binding.retryButton.setDebouncedClickListener {
            // A visible progress bar means a scan is in progress, so the tap is ignored.
            if (binding.progressBar.visibility != View.VISIBLE) {
                if (wifiManager.isWifiEnabled) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setText(StringResIds.scanningText)
                    try {
                        startScan()
                    } catch (e: IllegalAccessError) {
                        e.printStackTrace()
                        finish()
                    }
                }else
                {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {

        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The listener reads wifiManager only when tapped, so wiring it before the assignment
        // below does not touch the uninitialized property.
        setupScanButton()
        stateLiveData = NetworkStateLiveData(application)
        window.statusBarColor = ContextCompat.getColor(this, MiscResIds.statusBarColor)
        devices = ArrayList()
        wifiManager =this.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        devices = ArrayList()
        this.wifiManager = this.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With Wi-Fi off at launch no scan starts, and the user has to enable Wi-Fi and tap retry.
        if (wifiManager.isWifiEnabled) {

            binding.progressBar.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText(StringResIds.scanningText)
            try {
                startScan()
            } catch (e: IllegalAccessError) {
                e.printStackTrace()
            }
        }
    }
    override fun onResume() {
        super.onResume()

    }

}
