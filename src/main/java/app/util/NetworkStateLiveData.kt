/*
 * Connectivity as a Boolean, from a NetworkReceiver registered for CONNECTIVITY_ACTION while the
 * LiveData has active observers. The current state is posted each time it becomes active, like the
 * sticky broadcast a device delivers on every registration, and again on each broadcast, whether
 * or not it changed.
 */
package app.util

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.ui.NetworkReceiver

class NetworkStateLiveData(private val application: Application) : LiveData<Boolean>() {
    private val receiver = NetworkReceiver { isConnected -> postValue(isConnected) }

    override fun onActive() {
        application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        receiver.onReceive(application, null)
    }

    override fun onInactive() {
        application.unregisterReceiver(receiver)
    }
}
