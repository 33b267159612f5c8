/*
 * Shows details of the current Wi‑Fi connection (SSID, IP address, BSSID, link speed, DNS servers
 * and netmask) and keeps them in step with connectivity. refreshWifiInfo reads ConnectivityManager
 * and WifiManager and writes straight into the binding. It runs on create, on every resume and
 * through the refresh button. NetworkStateLiveData is observed so that a lost connection fills
 * every field with a placeholder, while a regained one triggers the refresh button's click. Other
 * buttons open the system Wi‑Fi settings or close the screen.
 */
package com.caltario.wifi.Activity.MainActivities.RouterInfoActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.CardItemBinding
import app.res.MiscResIds
import app.res.StringResIds
import app.util.NetworkStateLiveData

class WifiPasswordInfoRouterActivity : AppCompatActivity() {
    private val binding by lazy { CardItemBinding.inflate(layoutInflater) }
    private var stateLiveData: NetworkStateLiveData? = null
    /**
     * Hides the card and, 300 ms later on the main looper, refills the fields before showing it
     * again; updateConnectionStatus reaches this path through performClick.
     */
    inner class RefreshClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            binding.card.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                refreshWifiInfo(this@WifiPasswordInfoRouterActivity)
                binding.card.visibility = View.VISIBLE
            }, 300)
        }
    }

    private fun observeConnection() {
        stateLiveData?.observe(this) { isConnected ->
            updateConnectionStatus(isConnected)
        }
    }

    private fun setupListeners() {
        binding.wifiSettingsButton.setOnClickListener(WifiSettingsClickListener())
        binding.refreshButton.setOnClickListener(RefreshClickListener())
        binding.backButton.setOnClickListener { v -> navigateBack(v) }
    }

    private fun navigateBack(v: View) {
        onBackPressed()
    }

    /**
     * Returns the raw SSID, still quoted, when connected with connection info available, else
     * null; on a disconnected network it only recolors the status text and leaves the other fields
     * as they are.
     */
    fun refreshWifiInfo(context: Context):String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
        if (!networkInfo.isConnected) {
            binding.connectionStatusText.setTextColor(resources.getColor(MiscResIds.disconnectedColor))
            return null
        }
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        var ssid: String? = null
        if (null != connectionInfo && !TextUtils.isEmpty("" + connectionInfo.ssid)) {
            ssid = connectionInfo.ssid
            binding.connectionStatusText.text = "Connected"
            binding.connectionStatusText.setTextColor(resources.getColor(MiscResIds.connectedColor))
            if (ssid.length > 0) {
                // Strip the surrounding quotes of the SSID
                binding.ssidText.text = ssid.removeSurrounding("\"")
            }
            binding.ipText.text = Formatter.formatIpAddress(connectionInfo.ipAddress)
            var bssid: String
            // Any exception while reading the BSSID is printed and an empty string is shown
            // instead.
            try {
                bssid = connectionInfo.bssid
            } catch (e: Exception) {
                e.printStackTrace()
                bssid = ""
            }
            binding.bssidText.text = bssid
            binding.linkSpeedText.text = connectionInfo.linkSpeed.toString() + " Mbps"
            binding.dns1Text.text = Formatter.formatIpAddress(wifiManager.dhcpInfo.dns1)
            binding.dns2Text.text = Formatter.formatIpAddress(wifiManager.dhcpInfo.dns2)
            binding.netmaskText.text = Formatter.formatIpAddress(wifiManager.dhcpInfo.netmask)
        }
        return ssid
    }

    inner class WifiSettingsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun onBackPressed() {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        stateLiveData= NetworkStateLiveData(application)
        window.statusBarColor = ContextCompat.getColor(this, MiscResIds.statusBarColor)
        setupListeners()
        observeConnection()
        refreshWifiInfo(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item finishes the activity but still falls through to the default
        // handling.
        if (item.itemId == android.R.id.home) this.finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshing on resume picks up changes made while the user was in the system Wi‑Fi settings.
     */
    override fun onResume() {
        super.onResume()
        refreshWifiInfo(this)
    }

    /**
     * Disconnected: every detail field and the SSID label get the placeholder, and the status
     * switches to the disconnected text and color. Connected: the refresh button's click is
     * simulated, so the same delayed reload as a manual refresh runs.
     */
    private fun updateConnectionStatus(isConnected: Boolean) {
        if (!isConnected) {
            binding.ssidText.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.connectionStatusText.text=getString(StringResIds.disconnectedStatus)
            binding.connectionStatusText.setTextColor(resources.getColor(MiscResIds.disconnectedColor))
            binding.ipText.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.bssidText.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.linkSpeedText.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.dns1Text.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.dns2Text.text=resources.getString(StringResIds.fieldPlaceholder)
            binding.netmaskText.text=resources.getString(StringResIds.fieldPlaceholder)

        } else {
            binding.refreshButton.performClick()
        }
    }
}
