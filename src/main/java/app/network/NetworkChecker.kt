/*
 * Connectivity checks on the active network, as NetworkReceiver makes them, and a short message
 * shown through ToastUtils.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.util.ToastUtils

object NetworkChecker {
    // A missing active network counts as disconnected.
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return isNetworkAvailable(context) && activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }

    fun showMessage(context: Context, message: String) {
        ToastUtils.showToastFromContext(context, context, message)
    }
}
