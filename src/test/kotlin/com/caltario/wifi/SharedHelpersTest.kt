package com.caltario.wifi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.Observer
import app.network.NetworkChecker
import app.util.NetworkStateLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private fun network(type: Int?) {
        cm.setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun networkCheckerTellsWifiFromOtherNetworksAndOffline() {
        network(ConnectivityManager.TYPE_MOBILE)
        assertTrue(NetworkChecker.isConnected(app))
        assertFalse(NetworkChecker.isWifiConnected(app))
        network(ConnectivityManager.TYPE_WIFI)
        assertTrue(NetworkChecker.isWifiConnected(app))
        network(null)
        assertFalse(NetworkChecker.isNetworkAvailable(app))
        assertFalse(NetworkChecker.isWifiConnected(app))
    }

    @Test
    fun networkStateEmitsCurrentStateThenOnlyChangesAndStopsListeningWhenUnobserved() {
        network(ConnectivityManager.TYPE_WIFI)
        val live = NetworkStateLiveData(app)
        val seen = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { seen.add(it) }
        live.observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        network(ConnectivityManager.TYPE_WIFI)
        network(null)
        assertEquals(listOf(true, false), seen)

        live.removeObserver(observer)
        network(ConnectivityManager.TYPE_WIFI)
        assertEquals(false, live.value)
    }
}
