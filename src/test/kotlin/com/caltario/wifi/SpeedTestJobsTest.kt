/*
 * Runs a full speed test against a local `SpeedTestServer` and checks the history screen that
 * lists, shows and deletes saved results. The speed test installs the server's client TLS context
 * as the JVM default and points `ServerListLoader` at the server, so every request stays local.
 * Because the test's work runs on background threads, `idleUntil` polls in real time while
 * draining the main looper. Before each test the `AndroidViewModelFactory` singleton is cleared,
 * and afterwards the server is stopped and the saved TLS defaults are restored, so no test leaks
 * into the next.
 */
package com.caltario.wifi

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.records.SelectableEntry
import app.speedtest.ServerListLoader
import app.util.ToastUtils
import app.viewmodel.HistoryStore
import com.caltario.wifi.Activity.MainActivities.HistoryActivity.HistoryActivity
import com.caltario.wifi.Activity.speedTest.WifiSpeedTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import speedserver.SpeedTestServer
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SpeedTestJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: SpeedTestServer? = null
    /**
     * The defaults are captured when the test instance is built, before any test replaces them, so
     * `tearDown` can restore them.
     */
    private val defaultContext = SSLContext.getDefault()
    private val defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    // AndroidViewModelFactory keeps the first test's Application for good; each test's view models
    // must store their history in this test's device.
    @Before
    fun resetViewModelFactory() {
        // The private static `sInstance` is set to null so that the next factory lookup builds a
        // new one for the current Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // `server` is null in tests that never start one, hence the safe call.
        server?.stop()
        SSLContext.setDefault(defaultContext)
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
    }

    /**
     * The condition is checked before each wait, so this returns at once if it already holds.
     * Otherwise it sleeps 50 ms and drains the main looper until the condition holds, and fails
     * with "timed out" after `seconds` of wall time (60 gives 60,000 ms).
     */
    private fun idleUntil(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying the list out at 1080×1920 px makes it create child rows without a
        // window; only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun speedTestMeasuresAgainstTheNearestServerAndSavesTheResult() {
        val server = SpeedTestServer.start(0).also { server = it }
        // Both the default `SSLContext` and the default `HttpsURLConnection` socket factory are
        // replaced, so either kind of HTTPS client trusts the local server.
        SSLContext.setDefault(server.clientContext)
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext.socketFactory)
        ServerListLoader.baseUrl = server.baseUrl()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The current history list is kept so a later save can be detected by identity (`!==`)
        // rather than by content.
        val before = HistoryStore.history.value
        val screen = Robolectric.buildActivity(WifiSpeedTestActivity::class.java).setup()
        val activity = screen.get()
        ToastUtils.setLastClickTime(0)
        // Two seconds of looper time let the screen finish its startup work before any button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val start = activity.findViewById<TextView>(R.id.actionButton)
        // History and back: Start is usable again
        activity.findViewById<View>(R.id.lineRightIcon).performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Going to history and back runs the activity through restart, after which Start must be
        // enabled again.
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(start.isEnabled)
        start.performClick()
        // Leaving and coming back during the run keeps Start locked on it.
        idleUntil(5) { !start.isEnabled }
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // A restart during the run must not unlock Start; its text stays on the running string.
        assertEquals(app.getString(R.string.test_running) to false, start.text to start.isEnabled)
        // The run is over once the button offers "Restart Test"; up to 60 s of real time is
        // allowed.
        idleUntil(60) { start.text == "Restart Test" }

        val ping = text(activity.window.decorView, R.id.chartTitle)
        val download = text(activity.window.decorView, R.id.lineValueText)
        val upload = text(activity.window.decorView, R.id.footerValue)
        // Each reading is used as its own failure message, so a non-numeric or zero value shows
        // what was displayed.
        assertTrue(ping, ping.toDouble() > 0)
        assertTrue(download, download.toDouble() > 0)
        assertTrue(upload, upload.toDouble() > 0)
        // Every download file was read from this server, and the upload sink took whole 150 KB posts.
        assertEquals(8_185_000L, server.downloadedBytes.get())
        // 153,600 bytes is 150 × 1024, so a total divisible by it means only whole posts reached
        // the sink.
        assertTrue(server.uploadedBytes.get() > 0 && server.uploadedBytes.get() % 153_600 == 0L)

        idleUntil(10) { HistoryStore.history.value !== before }
        // `single()` fails unless this run saved exactly one entry.
        val saved = HistoryStore.history.value!!.single()
        assertEquals("127.0.0.1:8080", saved.server)
        // The stored values are formatted with up to two decimals, as the screen is expected to
        // display them, so stored and shown readings must agree.
        val df = java.text.DecimalFormat("#.##")
        assertEquals(listOf(ping, download, upload),
            listOf(df.format(saved.ping.toDouble()), df.format(saved.download.toFloat()), df.format(saved.upload.toDouble())))
    }

    @Test
    fun historyListsNewestFirstShowsDetailsAndDeletesOnConfirmation() {
        val store = HistoryStore(app)
        // The titles the list shows are these first constructor values, and the second entry has
        // the later timestamp.
        store.insert(SelectableEntry("1.5", "20.25", "0.3", "127.0.0.1:8080", "127.0.0.5", "02:00:00:00:00:01", "1700000000000"))
        store.insert(SelectableEntry("2.5", "30.5", "0.4", "127.0.0.2:8080", "127.0.0.6", "02:00:00:00:00:02", "1700000100000"))
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.imageListRecycler)
        // "2.5" above "1.5" shows the newer timestamp listed first.
        assertEquals(listOf("2.5", "1.5"), rows(list).map { text(it, R.id.titleText) })

        // The older entry, second on screen, opens its own details.
        rows(list)[1].findViewById<View>(R.id.itemContainer).performClick()
        val details = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listRecyclerView)
        val detailRows = rows(details).map { text(it, R.id.twoTextFirst) + text(it, R.id.twoTextSecond) }
        assertEquals(7, detailRows.size)
        // The details show the host and the first value of the older entry, labelled Upload, which
        // proves the tap opened that entry rather than the top one.
        assertTrue(detailRows.toString(), "Host : 127.0.0.1:8080" in detailRows && "Upload : 1.5" in detailRows)
        ShadowDialog.getLatestDialog().dismiss()

        // Each pass deletes the top row and waits until the stored uploads match what should
        // remain: first only "1.5", then nothing.
        for (remaining in listOf(listOf("1.5"), emptyList())) {
            rows(list)[0].findViewById<View>(R.id.itemContainer).performLongClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil(10) { HistoryStore.history.value.orEmpty().map { it.upload } == remaining }
        }
        // With the history empty, the empty-state view is shown and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageListAction).visibility)
        assertEquals(View.GONE, list.visibility)
    }
}
