/*
 * Turns connectivity broadcasts into one Boolean for the constructor's callback: true when the
 * active network is connected or connecting.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkReceiver(onNetworkChange: (Boolean) -> Unit) : BroadcastReceiver() {
    private val callback: (Boolean) -> Unit = onNetworkChange

    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A missing active network counts as disconnected.
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        callback(isConnected)
    }
}
