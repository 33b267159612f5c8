/*
 * Shows Wi-Fi connection details as label and value rows, which buildDetailsList produces and a
 * NameAdapter displays. The whole list is rebuilt each time NetworkStateLiveData emits. Between
 * onResume and onPause, a broadcast receiver rewrites only the first row's value when the network
 * state changes. Both branches of buildDetailsList yield the same eight rows in the same order,
 * and the receiver's update of position 0 depends on that.
 */
package com.caltario.wifi.Activity.signalmeter

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Parcelable
import android.text.format.Formatter
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.NameAdapter
import app.models.EditableItem
import app.network.NetworkChecker
import app.binding.ImageListBinding2
import app.res.MiscResIds
import app.res.StringResIds
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import kotlin.math.ln
import kotlin.math.pow

class MoreWifiDetailsActivity : AppCompatActivity() {
    private val bindingLazy = lazy { ImageListBinding2.inflate(layoutInflater) }
    private lateinit var wifiStateReceiver: WifiStateReceiver
    private lateinit var moreDetailsItemAdapter: NameAdapter

    private var stateLiveData: NetworkStateLiveData? = null

    private val binding: ImageListBinding2
        get() = bindingLazy.value

    /**
     * Returns a new list on every call. When online, it reads the WifiManager's connection and
     * DHCP info. Otherwise every value except the status is the N/A string. The row order must
     * match in both branches because WifiStateReceiver treats index 0 as the Wi-Fi name.
     */
    private fun buildDetailsList(): ArrayList<EditableItem> {
        val itemList = ArrayList<EditableItem>()
        itemList.clear()
        if (NetworkChecker.isOnline(this)) {
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            val wifiManager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
            // If reading the BSSID or SSID fails, that value becomes an empty string and the rest
            // of the list is still built.
            val macAddress: String = try {
                connectionInfo.bssid
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val scanResults = wifiManager.scanResults
            val wifiSsid: String = try {
                connectionInfo.ssid
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val dns1 = wifiManager.dhcpInfo.dns1
            val networkMask = wifiManager.dhcpInfo.netmask
            val dns2 = wifiManager.dhcpInfo.dns2

            itemList.add(EditableItem("Wifi Name :", wifiSsid))
            // The status follows whether the active network is Wi-Fi.
            itemList.add(
                if (NetworkChecker.isWifiConnected(this))
                    EditableItem("Wifi Status :", "Connected")
                else EditableItem("Wifi Status :", "Disconnected")
            )
            itemList.add(EditableItem("IP Address :", ipAddress))
            itemList.add(EditableItem("MAC Address :", macAddress))
            itemList.add(EditableItem("Wifi Speed :", "${connectionInfo.linkSpeed} Mbps"))
            itemList.add(EditableItem("DNS 1 :", Formatter.formatIpAddress(dns1)))
            itemList.add(EditableItem("DNS 2 :", Formatter.formatIpAddress(dns2)))
            itemList.add(EditableItem("Mask :", Formatter.formatIpAddress(networkMask)))
        } else {
            itemList.add(EditableItem("Wifi Name :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("Wifi Status :", "Disconnected"))
            itemList.add(EditableItem("IP Address :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("MAC Address :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("Wifi Speed :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("DNS 1 :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("DNS 2 :", getString(StringResIds.naLabel)))
            itemList.add(EditableItem("Mask :", getString(StringResIds.naLabel)))
        }
        return itemList
    }

    private fun observeWifiState() {
        stateLiveData?.observe(this) { isConnected ->
            updateDetailsList(isConnected)
        }
    }

    /**
     * The flag is not consulted; every emission replaces the adapter's data with a full rebuild.
     */
    private fun updateDetailsList(isConnected: Boolean) {
        moreDetailsItemAdapter.setData(buildDetailsList())
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }


    /**
     * Scales bytes by 1000 (si) or 1024 per prefix step. With si true, 5,000,000 bytes give
     * exp = floor(ln 5000000 / ln 1000) = 2, prefix M and value 5.0, so the result is 5.00 MB.
     * By contrast, 500 bytes are below 1000, so the result is 500 B.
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
        stateLiveData = NetworkStateLiveData(application)
        wifiStateReceiver = WifiStateReceiver()

        window.statusBarColor = resources.getColor(MiscResIds.statusBarColor)
        // LiveData calls observers only after the activity starts, which is after onCreate
        // returns, so moreDetailsItemAdapter is assigned below before updateDetailsList can run.
        observeWifiState()
        val initialList = buildDetailsList()
        moreDetailsItemAdapter = NameAdapter(initialList, this, NoOpIntConsumer)

        binding.apply {
            imageView.setOnClickListener(::onBackClicked)
            recyclerView.apply {
                adapter = moreDetailsItemAdapter
                setHasFixedSize(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls must stay in matching callbacks.
        unregisterReceiver(wifiStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(wifiStateReceiver, filter)
    }

    /**
     * Refreshes only the Wi-Fi name row, and only when the broadcast's EXTRA_NETWORK_INFO
     * describes a Wi-Fi network. The extra must be present because it is force-unwrapped.
     */
    internal inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val networkInfo = intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo?
            if (ConnectivityManager.TYPE_WIFI == networkInfo!!.type) {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiSsid = wifiManager.connectionInfo.ssid
                Log.e("MoreWifiDetailsActivity", "onReceive: $wifiSsid")
                // Position 0 is the Wifi Name row in both branches of buildDetailsList. trim
                // removes whitespace but leaves any quotes the platform puts around the SSID.
                moreDetailsItemAdapter.updateName(0,wifiSsid.trim())

            }
        }
    }


}
