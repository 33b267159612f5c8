package com.caltario.wifi.Activity.MainActivities.WiFiRouterSetting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.caltario.wifi.R
import app.binding.DialogBinding
import app.binding.PlayerBinding
import app.network.NetworkChecker
import app.res.MiscResIds
import app.res.StyleResIds
import app.util.NetworkStateLiveData
import app.util.ToastUtils
import app.res.StringResIds

class WifiRouterSettingsActivity : AppCompatActivity() {
    companion object {
        // Router gateway IP, filled in by getCurrentSsid
        var gatewayAddress: String? = null
            private set
    }
    /**
     * Inflated on first access, which happens in onCreate's setContentView.
     */
    private val binding by lazy {
        PlayerBinding.inflate(layoutInflater)
    }
    private lateinit var stateLiveData: NetworkStateLiveData
    /**
     * Each showDialog call replaces this with a new Dialog, so dismissDialog and the error
     * callback close only the most recent one; touching it before the first showDialog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog



    private fun dismissDialog() {
        dialog.isShowing
        dialog.dismiss()
    }

    /**
     * Returns the connected network's SSID, or null when Wi-Fi is not connected. Its main effect
     * is storing the gateway IP in gatewayAddress, which is what every caller here uses; they
     * ignore the return value. The networkInfo!! throws when there is no Wi-Fi network info, and
     * callers catch that as a plain Exception.
     */
    @SuppressLint("WifiManagerLeak", "NewApi")
    fun getCurrentSsid(context: Context): String? {
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        var ssid: String? = null
        // No gateway is known until this lookup finds one, so an old network's is never loaded.
        gatewayAddress = null
        if (networkInfo!!.isConnected) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            // Prepending an empty string gives isEmpty a non-null String even when ssid is null.
            if (connectionInfo != null && !TextUtils.isEmpty("" + connectionInfo.ssid)) {
                 try {
                                val appWifiManager = this.applicationContext
                                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                                val dhcpInfo = appWifiManager.dhcpInfo
                                val gateway = Formatter.formatIpAddress(dhcpInfo.gateway)
                                val currentSsid = connectionInfo.ssid
                                val dns1 =
                                    Formatter.formatIpAddress(wifiManager.dhcpInfo.dns1)
                                // The DNS address is only logged and is never stored.
                                Log.e("WIFIADDRESS", "getCurrentSsid: $dns1")
                                // Both fields are assigned only after every lookup succeeds, so a
                                // failure leaves gatewayAddress null.
                                gatewayAddress = gateway
                                ssid = currentSsid
                            } catch (e: Exception) {
                                Log.e("TAG", "getCurrentSsid: ")
                            }


            }
        }
        return ssid
    }

    /**
     * Any exception inside the try, including the !! on a null gatewayAddress, is caught and
     * printed; the loading dialog is then closed and the user told that Wi-Fi is not connected.
     * Otherwise the dialog stays up until the page finishes loading or fails.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        stateLiveData = NetworkStateLiveData(application)
        window.statusBarColor = ContextCompat.getColor(this, MiscResIds.statusBarColor)
        // This listener is kept only when the network check below fails; otherwise it is replaced
        // twice.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        if (NetworkChecker.isNetworkAvailable(this)) {
            try {
                // Must run before loadUrl, because the URL is built from the gatewayAddress it
                // sets.
                getCurrentSsid(this@WifiRouterSettingsActivity)

                val dialogBinding = DialogBinding.inflate(layoutInflater)
                showDialog(this@WifiRouterSettingsActivity, dialogBinding)
                binding.backButton.setOnClickListener(BackClickListener())
                val webView = binding.webView
                webView.settings.javaScriptEnabled = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                // Passing true also clears disk files, so router pages are fetched again instead
                // of being served from cache.
                webView.clearCache(true)
                // Used together, these two settings zoom the page out to fit the screen width.
                webView.settings.useWideViewPort = true
                webView.settings.loadWithOverviewMode = true
                webView.webViewClient = RouterWebViewClient()
                webView.loadUrl("http://${gatewayAddress!!}")
                binding.reloadButton.setOnClickListener(ReloadClickListener())
                binding.backButton.setOnClickListener {
                    onBackPressed()
                }
                // loadUrl returns before the page finishes loading, so RouterWebViewClient closes
                // the dialog when the page has finished or failed.
            } catch (e: Exception) {
                e.printStackTrace()
                if (::dialog.isInitialized) dismissDialog()
                ToastUtils.showToast(this, getString(StringResIds.disconnected_bar))
            }
        }
    }

    /**
     * Refresh repeats onCreate's load sequence, and home goes back and finishes. The method
     * returns false only while finishing or when refresh finds no network; every other item,
     * including unhandled ones, returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isFinishing) return false
        if (item.itemId == R.id.refresh) {

            if (!NetworkChecker.isNetworkAvailable(this)) return false
            try {
                getCurrentSsid(this@WifiRouterSettingsActivity)

                val dialogBinding = DialogBinding.inflate(layoutInflater)
                showDialog(this@WifiRouterSettingsActivity, dialogBinding)
                binding.backButton.setOnClickListener(BackClickListener())
                val webView = binding.webView
                webView.settings.javaScriptEnabled = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.clearCache(true)
                webView.settings.useWideViewPort = true
                webView.settings.loadWithOverviewMode = true
                webView.webViewClient = RouterWebViewClient()
                webView.loadUrl("http://${gatewayAddress!!}")
                binding.reloadButton.setOnClickListener(ReloadClickListener())
                binding.backButton.setOnClickListener {
                    onBackPressed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (::dialog.isInitialized) dismissDialog()
                ToastUtils.showToast(this@WifiRouterSettingsActivity, getString(StringResIds.disconnected_bar))
            }
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
        }
        return true
    }



    inner class BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onBackPressed()
        }
    }

    /**
     * Each tap shows the dialog, looks up the gateway again and reloads the page. It also binds a
     * fresh ReloadClickListener to the reload button.
     */
    inner class ReloadClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // This load uses the address from the previous lookup and runs before the
            // load further down, which follows a new lookup.
            if (gatewayAddress != null) binding.webView.loadUrl("http://${gatewayAddress!!}")
            try {
                val dialogBinding = DialogBinding.inflate(layoutInflater)
                // Here the dialog is shown before the gateway lookup, which is the reverse of the
                // order in onCreate.
                showDialog(this@WifiRouterSettingsActivity, dialogBinding)
                getCurrentSsid(this@WifiRouterSettingsActivity)
                binding.backButton.setOnClickListener(BackClickListener())
                val webView = binding.webView
                webView.settings.javaScriptEnabled = true
                webView.clearCache(true)
                webView.settings.useWideViewPort = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.webViewClient = RouterWebViewClient()
                webView.loadUrl("http://${gatewayAddress!!}")
                binding.reloadButton.setOnClickListener(ReloadClickListener())
                binding.backButton.setOnClickListener {
                    onBackPressed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (::dialog.isInitialized) dismissDialog()
                ToastUtils.showToast(this@WifiRouterSettingsActivity, getString(StringResIds.disconnected_bar))
            }
        }
    }

    inner class RouterWebViewClient : WebViewClient() {
        /**
         * Loads the link, scheme and all, in the page view; returning true tells the WebView that
         * this call has taken the navigation over, so the request is not loaded twice.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            binding.webView.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            dismissDialog()
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Closes whichever dialog was shown last and blanks the WebView so no error page stays
            // visible.
            dismissDialog()
            binding.webView.clearView()
        }
    }

    /**
     * requestFeature has to come before setContentView, because Android rejects feature requests
     * once content has been added. Being cancelable means the back key can close the dialog.
     */
    private fun showDialog(context: Context, binding: DialogBinding) {
        dialog = Dialog(context, StyleResIds.dialogTheme)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(binding.root)
        dialog.show()
    }

}
