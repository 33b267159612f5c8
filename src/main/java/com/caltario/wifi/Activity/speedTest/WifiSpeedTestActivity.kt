/*
 * Runs a network speed test screen. A tap asks for fine-location permission and checks that the
 * GPS provider is on, then a plain worker thread runs the whole test. That thread waits for
 * ServerListLoader to finish and picks the nearest server that is not skipped, by straight-line
 * distance. It runs PingTest and DownloadTest together, starts UploadStats once the download ends,
 * and polls all three in one loop. Every view change is posted back with runOnUiThread, while one
 * shared result entry is filled field by field and finally stored through SpeedTestViewModel on an
 * IO coroutine.
 */
package com.caltario.wifi.Activity.speedTest

import com.github.mikephil.charting.components.YAxis
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonsBinding
import app.binding.LineChartBinding
import app.records.SelectableEntry
import app.network.NetworkChecker
import app.res.MiscResIds
import app.res.StringResIds
import app.res.StyleResIds
import app.speedtest.DownloadTest
import app.speedtest.PingTest
import app.speedtest.ServerListLoader
import app.speedtest.UploadStats
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import app.util.setSafeOnClickListener
import app.util.showToast
import app.viewmodel.SpeedTestViewModel
import org.achartengine.ChartFactory
import org.achartengine.model.XYMultipleSeriesDataset
import org.achartengine.model.XYSeries
import org.achartengine.renderer.XYMultipleSeriesRenderer
import org.achartengine.renderer.XYSeriesRenderer
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.charts.LineChart
import com.caltario.wifi.Activity.AnlalogSpeedoMeter.SpeedTestAnalog
import com.caltario.wifi.Activity.MainActivities.HistoryActivity.HistoryActivity
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiSpeedTestActivity : AppCompatActivity() {
    /**
     * Created in onCreate before observeNetworkState attaches to it; while it is null no state
     * changes are observed.
     */
    private var networkState: NetworkStateLiveData? = null
    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate, so every later
     * view lookup uses that same inflated layout.
     */
    private val binding: LineChartBinding by lazy { LineChartBinding.inflate(layoutInflater) }
    /**
     * One entry is reused for every run. Ping and download are written as samples arrive, and
     * time, server, IP and MAC address are written when all three tests finish, so a restart
     * overwrites the previous values.
     */
    private val result = SelectableEntry("", "", "", "", "", "", "")
    /**
     * Started in onCreate so the server list is often ready before the first tap. It is reset to
     * null when the wait for it times out, so the next start creates and starts a fresh loader.
     */
    var serverListLoader: ServerListLoader? = null
    /**
     * Used by drawSpeedChart as the number of random points plotted, not as an axis limit.
     */
    var chartPointCount: Int = 35
    /**
     * Saved as the result's server, with "empty" used while it is null.
     */
    var serverHost: String? = null
    private lateinit var viewModel: SpeedTestViewModel
    private lateinit var prefs: SharedPreferences
    /**
     * Set true on a start tap, false once the GPS check lets the test start, and true again when a
     * test completes; onResume reads it to decide whether to lock the start button.
     */
    private var keepStartOnResume: Boolean = false
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var locationManager: LocationManager
    /**
     * A server whose info list holds, at index 5, a value found in this set is left out of the
     * nearest-server search; the set starts empty in onCreate.
     */
    var skippedSponsors: HashSet<String>? = null
    /**
     * Loaded from assets in onCreate before setupChart runs, and passed both to the left axis and
     * to the chart data built in drawSpeedChart.
     */
    private var chartTypeface: Typeface? = null
    private lateinit var chart: LineChart
    /**
     * Holds either "start_test" or "restart_test". The state observer reads it to choose the start
     * button label, and a completed test switches it to "restart_test".
     */
    private var pendingAction: String = "start_test"


    /**
     * Passed as the callback to PermissionHelper.requestPermissions for fine location. It carries
     * the DecimalFormat made at tap time on to startSpeedTest, so every displayed value uses one
     * format.
     */
    private inner class GpsPermissionCheck(
        private val activity: WifiSpeedTestActivity,
        private val format: DecimalFormat
    ) : () -> Unit {
        override fun invoke() {
            checkGpsAndStart()
        }

        /**
         * With the GPS provider on, this clears keepStartOnResume and starts the test at once. Otherwise
         * only the enable-GPS dialog is shown, and nothing here starts the test afterwards, so the
         * user must tap start again.
         */
        private fun checkGpsAndStart() {
            val locationManager = activity.locationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                activity.keepStartOnResume = false
                Log.d("speedTest", "onPermissionSuccess: else")
                activity.startSpeedTest(format)
            } else {
                val dialogBinding = ButtonsBinding.inflate(activity.layoutInflater)
                activity.showGpsDialog(activity, dialogBinding)
            }
        }
    }

    /**
     * Sets up the line chart once: touch, drag, scale and pinch are off, there is no grid
     * background and the no-data text is shown until drawSpeedChart installs data. chartTypeface
     * is handed to the left axis, so it must already be loaded.
     */
    private fun setupChart() {
        title = "CubicLineChartActivity"

        chart = binding.linechart
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.setBackgroundColor(chart.resources.getColor(MiscResIds.chart_background))


        chart.description.setEnabled(false)

        chart.setTouchEnabled(false)

        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        chart.setNoDataText("Start Speed Test")

        chart.setDrawGridBackground(false)
        chart.setMaxHighlightDistance(300f)

        chart.xAxis.setEnabled(false)

        val y = chart.axisLeft
        y.setTypeface(chartTypeface)
        y.setLabelCount(6, false)
        y.setTextColor(resources.getColor(MiscResIds.chart_background))
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        y.setDrawGridLines(false)
        y.setAxisLineColor(Color.WHITE)

        // Disabling the Right Y-Axis
        chart.axisRight.setEnabled(false)

        // Disabling the legend
        chart.legend.setEnabled(false)

        chart.animateXY(2000, 2000)

        chart.invalidate()

    }

    /**
     * Returns false when there is no active network, so a missing network and a disconnected one
     * are treated alike; startSpeedTest and the history button both rely on this.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }



    private fun createCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Order matters here. The layout is set before click listeners reach into the binding,
     * networkState exists before observeNetworkState attaches to it, and chartTypeface is loaded
     * before setupChart uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
        // Initialize the SharedPreferences
        prefs = getSharedPreferences("speedTest", Context.MODE_PRIVATE)
        networkState = NetworkStateLiveData(this.application)
        window.statusBarColor = resources.getColor(MiscResIds.statusBarColor)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        viewModel = ViewModelProvider(this).get(SpeedTestViewModel::class.java)
        // Observe the network state
        observeNetworkState()
        chartTypeface = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        setupChart()
        skippedSponsors = HashSet()
        // The server list starts loading as soon as the screen opens, so startSpeedTest usually
        // finds it finished or nearly so.
        serverListLoader = ServerListLoader()
        serverListLoader!!.start()
        // Registered during creation because the activity result API only accepts registrations
        // before the activity reaches the started state.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only a RESULT_OK outcome is acted on; any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }
        // History opens only while the start button is enabled. Without a network the button is
        // enabled first, so history stays reachable offline. During a running test the button is
        // disabled, so a please-wait message is shown instead.
        binding.historyButton.setOnClickListener {
            if (!isNetworkConnected()) {
                binding.startSpeedButtonIv.setEnabled(true)
            }
            if (binding.startSpeedButtonIv.isEnabled) {
                val intent = Intent(this, HistoryActivity::class.java)
                startActivity(intent)
            } else {
                NetworkChecker.showMessage(this, getString(StringResIds.please_wait))
            }
        }

        // Taps are ignored while the button shows the test-running text; otherwise the location
        // permission is requested and the flow continues in GpsPermissionCheck.
        binding.startSpeedButtonIv.setSafeOnClickListener {
            // "#.##" keeps at most two decimals and drops trailing zeros, so 12.3456 shows as
            // "12.35" and 5.0 as "5".
            val df = DecimalFormat("#.##")
            if (binding.startSpeedButtonIv.text != getString(StringResIds.test_running)) {
                keepStartOnResume = true
                PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), GpsPermissionCheck(this, df))
            }
        }
    }




    /**
     * Builds a title-less dialog on a transparent background from the given button layout. Its
     * second button calls promptEnableGps and then closes this dialog, so only the follow-up
     * prompt stays on screen; back also dismisses it.
     */
    private fun showGpsDialog(context: Context, dialogBinding: ButtonsBinding) {
        val alertDialog = Dialog(context, StyleResIds.dialogTheme)
        alertDialog.run {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(dialogBinding.root)

            dialogBinding.secondButton.setOnClickListener {
                promptEnableGps()
                dismiss()
            }
        }
        alertDialog.show()
    }

    /**
     * Without a network only a "No Internet" message is shown. With one, the whole test runs on a
     * new thread. An exception there is printed and ends the run, while the outer catch covers
     * only the setup on the calling thread.
     */
    private fun startSpeedTest(df: DecimalFormat) {
        Log.d("speedTest", "startSpeedTest:")
        try {
            if (isNetworkConnected()) {
                // A loader dropped after a timed-out wait is replaced here, so the wait below
                // always has a loader to poll.
                if (serverListLoader == null) {
                    serverListLoader = ServerListLoader()
                    serverListLoader!!.start()
                }


                Thread {
                    try {
                        runOnUiThread {
                            try {
                                val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                                anim.duration = 650
                                anim.startOffset = 20
                                anim.repeatMode = Animation.REVERSE
                                anim.repeatCount = Animation.INFINITE
                                // The start tap and the history button both check this disabled
                                // state and test-running text, which blocks a second run and the
                                // history screen while a test is in progress.
                                binding.startSpeedButtonIv.setEnabled(false)
                                binding.startSpeedButtonIv.text = getString(StringResIds.test_running)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Wait for the server list, giving up after about a minute
                        var retriesLeft = 600
                        while (!serverListLoader?.isFinished()!!) {
                            retriesLeft--
                            try {
                                Thread.sleep(100)
                            } catch (ignored: InterruptedException) {
                            }
                            // On giving up, Start comes back with the label it had before the tap.
                            if (retriesLeft <= 0) {
                                runOnUiThread {
                                    this@WifiSpeedTestActivity.showToast("No Connection...")
                                    binding.startSpeedButtonIv.isEnabled = true
                                    binding.startSpeedButtonIv.text = if (pendingAction == "restart_test") "Restart Test" else "Start Speed Test"
                                }
                                serverListLoader = null
                                return@Thread
                            }
                        }

                        // Both maps share the same server keys. mirrors gives the mirror URL, and serversInfo
                        // gives a list of strings per server, read at index 0 and 1 as latitude
                        // and longitude, at 5 as the value checked against skippedSponsors, and at
                        // 6 as the ping host.
                        val mirrors = serverListLoader?.getMirrors()
                        val serversInfo = serverListLoader?.getServersInfo()

                        // Finding location with shortest distance from the phone

                        val myLatitude = serverListLoader?.getLatitude()
                        val myLongitude = serverListLoader?.getLongitude()
                        var myLocation: Location
                        var serverLocation: Location
                        // The first server closer than this starting value becomes the candidate.
                        // If every server is skipped, key 0 stays selected.
                        var minDistance = 19349458.0
                        var nearestKey = 0

                        // Distance comes from Location.distanceTo between the loader's coordinates
                        // and each server's. A null latitude or longitude leaves that coordinate
                        // at Location's default of 0, and because the test is strict, ties keep
                        // the key seen first.
                        for (k in mirrors?.keys!!) {

                            if (!skippedSponsors?.contains(serversInfo?.get(k)?.get(5))!!) {
                                myLocation = Location("Source")
                                if (myLatitude != null) {
                                    myLocation.latitude = myLatitude
                                }
                                if (myLongitude != null) {
                                    myLocation.longitude = myLongitude
                                }
                                val serverInfo: List<String>? = serversInfo?.get(k)
                                serverLocation = Location("Dest")
                                serverLocation.latitude = serverInfo?.get(0)?.toDouble()!!
                                serverLocation.longitude = serverInfo.get(1).toDouble()
                                val distance: Double = myLocation.distanceTo(serverLocation).toDouble()
                                if (minDistance > distance) {
                                    minDistance = distance
                                    nearestKey = k
                                }

                            }
                        }

                        // The chosen mirror URL is switched from http to https before any test
                        // uses it.
                        val bestMirror = mirrors[nearestKey]!!.replace("http://", "https://")
                        val nearestInfo: List<String>? = serversInfo?.get(nearestKey)
                        // If the chosen key has no info list, the thread ends without changing the
                        // screen, leaving the button in its test-running state.
                        if (nearestInfo == null) {
                            runOnUiThread {
                            }
                            return@Thread
                        }
                        // The chosen server's host is what the saved result names.
                        serverHost = nearestInfo[6]

                        // The three renderers get identical settings except the pan flags, which
                        // are true for ping and false for download and upload. The download
                        // renderer is the one passed to the chart call in the download branch.
                        val multiPingRenderer = XYMultipleSeriesRenderer()
                        multiPingRenderer.setXLabels(0)
                        multiPingRenderer.setYLabels(0)
                        multiPingRenderer.setZoomEnabled(false)
                        multiPingRenderer.setXAxisColor(Color.parseColor("#647488"))
                        multiPingRenderer.setYAxisColor(Color.parseColor("#2F3C4C"))
                        multiPingRenderer.setPanEnabled(true, true)
                        multiPingRenderer.setZoomButtonsVisible(false)
                        multiPingRenderer.setMarginsColor(Color.argb(0, 255, 0, 0))
                        val pingSeriesRenderer = XYSeriesRenderer()
                        val pingFillLine = XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL)
                        pingFillLine.setColor(Color.parseColor("#4d5a6a"))
                        pingSeriesRenderer.addFillOutsideLine(pingFillLine)
                        pingSeriesRenderer.setFillPoints(false)
                        pingSeriesRenderer.setShowLegendItem(false)
                        pingSeriesRenderer.setColor(Color.parseColor("#4d5a6a"))
                        pingSeriesRenderer.setLineWidth(5f)
                        multiPingRenderer.addSeriesRenderer(pingSeriesRenderer)

                        val multiDownloadRenderer = XYMultipleSeriesRenderer()
                        multiDownloadRenderer.setXLabels(0)
                        multiDownloadRenderer.setYLabels(0)
                        multiDownloadRenderer.setZoomEnabled(false)
                        multiDownloadRenderer.setXAxisColor(Color.parseColor("#647488"))
                        multiDownloadRenderer.setYAxisColor(Color.parseColor("#2F3C4C"))
                        multiDownloadRenderer.setPanEnabled(false, false)
                        multiDownloadRenderer.setZoomButtonsVisible(false)
                        multiDownloadRenderer.setMarginsColor(Color.argb(0, 255, 0, 0))
                        val downloadSeriesRenderer = XYSeriesRenderer()
                        val downloadFillLine = XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL)
                        downloadFillLine.setColor(Color.parseColor("#4d5a6a"))
                        downloadSeriesRenderer.addFillOutsideLine(downloadFillLine)
                        downloadSeriesRenderer.setFillPoints(false)
                        downloadSeriesRenderer.setColor(Color.parseColor("#4d5a6a"))
                        downloadSeriesRenderer.setShowLegendItem(false)
                        downloadSeriesRenderer.setLineWidth(5f)
                        multiDownloadRenderer.addSeriesRenderer(downloadSeriesRenderer)

                        val multiUploadRenderer = XYMultipleSeriesRenderer()
                        multiUploadRenderer.setXLabels(0)
                        multiUploadRenderer.setYLabels(0)
                        multiUploadRenderer.setZoomEnabled(false)
                        multiUploadRenderer.setXAxisColor(Color.parseColor("#647488"))
                        multiUploadRenderer.setYAxisColor(Color.parseColor("#2F3C4C"))
                        multiUploadRenderer.setPanEnabled(false, false)
                        multiUploadRenderer.setZoomButtonsVisible(false)
                        multiUploadRenderer.setMarginsColor(Color.argb(0, 255, 0, 0))
                        val uploadSeriesRenderer = XYSeriesRenderer()
                        val uploadFillLine = XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL)
                        uploadFillLine.setColor(Color.parseColor("#4d5a6a"))
                        uploadSeriesRenderer.addFillOutsideLine(uploadFillLine)
                        uploadSeriesRenderer.setFillPoints(false)
                        uploadSeriesRenderer.setColor(Color.parseColor("#4d5a6a"))
                        uploadSeriesRenderer.setShowLegendItem(false)
                        uploadSeriesRenderer.setLineWidth(5f)
                        multiUploadRenderer.addSeriesRenderer(uploadSeriesRenderer)

                        // Labels are reset to the placeholder text before the first sample
                        // arrives, so numbers from a previous run don't linger on screen.
                        runOnUiThread {
                            binding.pingValue.text = resources.getString(StringResIds.result_placeholder)
                            binding.downloadValue.text = resources.getString(StringResIds.result_placeholder)
                            binding.uploadValue.text = resources.getString(StringResIds.result_placeholder)
                        }

                        val pingRateList = Collections.synchronizedList(ArrayList<Double>())
                        val downloadRateList = Collections.synchronizedList(ArrayList<Double>())
                        val uploadRateList = ArrayList<Double>()

                        // The ping target is the info entry at index 6 with every ":8080" removed,
                        // so "abc:8080" becomes "abc".
                        val pingTest = PingTest(
                            nearestInfo[6].replace(
                                ":8080",
                                ""
                            ), 3
                        )
                        // Download gets the mirror URL with its last path segment removed, so
                        // "a/b/c.php" becomes "a/b/", while upload gets the full URL. replace
                        // drops every occurrence of that segment's text, not just the last one.
                        val downloadTest = DownloadTest(bestMirror.replace(bestMirror.split(Regex("/")).toTypedArray()[bestMirror.split(Regex("/")).toTypedArray().size - 1], ""))
                        val uploadTest = UploadStats(bestMirror)

                        // The *Started flags make each test start exactly once. Upload is held back
                        // until downloadFinished, so it never overlaps the download.
                        var pingStarted = false
                        var downloadStarted = false
                        var uploadStarted = false
                        var downloadFinished = false
                        var pingFinished = false
                        // One polling loop drives everything: it starts pending tests, publishes a
                        // sample or final value and then checks completion. The loop exits only
                        // through the all-finished return or an exception.
                        while (true) {

                            if (!pingStarted) {
                                pingTest.start()
                                pingStarted = true
                            }
                            if (!downloadStarted) {
                                downloadTest.start()
                                downloadStarted = true
                            }
                            if (downloadFinished && !uploadStarted) {
                                uploadTest.start()
                                uploadStarted = true
                            }

                            // After ping finishes, the average round trip is shown again on every
                            // pass, not just once. An average of exactly 0.0 is treated as a
                            // failed ping and only logged.
                            if (pingFinished) {
                                if (pingTest.getAvgRtt() == 0.0) {
                                    println("Ping error...")
                                } else {
                                    runOnUiThread {
                                        result.ping = pingTest.getAvgRtt().toString()
                                        binding.pingValue.text = df.format(pingTest.getAvgRtt())
                                        drawSpeedChart(
                                            chartPointCount,
                                            pingTest.getAvgRtt().toFloat()
                                        )
                                        chart.invalidate()
                                        binding.speedValue.text = df.format(pingTest.getAvgRtt())
                                        binding.speedUnit.text = "MS"
                                    }
                                }
                            } else {
                                // Until ping finishes, each pass records and shows the instant
                                // round trip, while result.ping keeps taking the running average.
                                pingRateList.add(pingTest.getInstantRtt())
                                runOnUiThread {
                                    result.ping = pingTest.getAvgRtt().toString()
                                    binding.pingValue.text = df.format(pingTest.getInstantRtt())
                                    binding.speedValue.text = df.format(pingTest.getInstantRtt())
                                    binding.speedUnit.text = "MS"
                                    drawSpeedChart(
                                        chartPointCount,
                                        pingTest.getInstantRtt().toFloat()
                                    )
                                    chart.invalidate()
                                }
                                // pingRateList is copied before the loop because the worker thread
                                // keeps appending to it while this block runs on the UI thread.
                                runOnUiThread {
                                    val pingSeries = XYSeries("")
                                    pingSeries.setTitle("")
                                    var sampleIndex = 0
                                    for (value in ArrayList(pingRateList)) {
                                        pingSeries.add(sampleIndex.toDouble(), value)
                                        sampleIndex++
                                    }
                                    val dataset = XYMultipleSeriesDataset()
                                    dataset.addSeries(pingSeries)
                                }
                            }

                            // Download is sampled only after ping has finished, even though the
                            // download test was started together with ping.
                            if (pingFinished) {
                                if (downloadFinished) {
                                    // A final rate of exactly 0 is treated as a failed download
                                    // and only logged; otherwise the final rate replaces the live
                                    // figure.
                                    if (downloadTest.getFinalDownloadRate() == 0f) {
                                        println("Download error...")
                                    } else {
                                        runOnUiThread {
                                            result.download = downloadTest.getFinalDownloadRate().toString()
                                            binding.downloadValue.text = df.format(downloadTest.getFinalDownloadRate())
                                            binding.speedValue.text = df.format(downloadTest.getFinalDownloadRate())
                                            binding.speedUnit.text = "Mbps"
                                        }
                                    }
                                } else {
                                    val downloadRate = downloadTest.getInstantDownloadRate()
                                    downloadRateList.add(downloadRate)
                                    // The sample is turned into a gauge angle by gaugeAngle and
                                    // published as SpeedTestAnalog.targetAngle.
                                    SpeedTestAnalog.targetAngle = gaugeAngle(downloadRate)

                                    runOnUiThread {
                                        Log.e(
                                            "SPEEDTEST", "run: $" + SpeedTestAnalog.needleAngle
                                        )

                                        // The needle turns from 15 degrees to
                                        // SpeedTestAnalog.needleAngle around its own center over 5
                                        // seconds, with no repeat, and its rotation property is
                                        // set to that same angle.
                                        val anim: Animation = RotateAnimation(
                                            15f,
                                            SpeedTestAnalog.needleAngle,
                                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                                        )
                                        anim.duration = 5000
                                        anim.startOffset = 20
                                        anim.repeatMode = Animation.REVERSE
                                        anim.repeatCount = 0
                                        anim.interpolator = LinearInterpolator()
                                        binding.speedNeedle.startAnimation(anim)
                                        binding.speedNeedle.rotation = SpeedTestAnalog.needleAngle
                                        binding.downloadValue.text = df.format(downloadTest.getInstantDownloadRate())
                                        binding.speedValue.text = df.format(downloadTest.getInstantDownloadRate())
                                        binding.speedUnit.text = "Mbps"
                                    }
                                    SpeedTestAnalog.needleAngle = SpeedTestAnalog.targetAngle.toFloat()
                                    runOnUiThread {
                                        val downloadSeries = XYSeries("")
                                        downloadSeries.setTitle("")
                                        var sampleIndex = 0
                                        // The sample list is copied for the same reason as the
                                        // ping list: the worker thread may still be appending
                                        // while this runs.
                                        for (value in ArrayList(downloadRateList)) {
                                            downloadSeries.add(sampleIndex.toDouble(), value)
                                            sampleIndex++
                                        }
                                        val dataset = XYMultipleSeriesDataset()
                                        dataset.addSeries(downloadSeries)
                                        ChartFactory.getLineChartView(baseContext, dataset, multiDownloadRenderer)
                                    }
                                }
                            }

                            // Once upload has started, its instant rate is shown until it finishes.
                            if (uploadStarted && !uploadTest.isFinished()) {
                                val uploadRate = uploadTest.getInstantUploadRate()
                                uploadRateList.add(uploadRate)
                                runOnUiThread { binding.uploadValue.text = df.format(uploadRate) }
                            }

                            // Completion needs all three tests, and upload's isFinished is checked
                            // directly because no flag is kept for it. The block below runs once
                            // per test because the thread returns right after it.
                            if (pingFinished && downloadFinished && uploadTest.isFinished()) {
                                // Save the finished test to the history
                                runOnUiThread {
                                    // IP and MAC address are read from the current Wi-Fi
                                    // connection; Formatter.formatIpAddress turns the integer
                                    // address into dotted text.
                                    val manager =
                                        applicationContext
                                            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                    val wifiInfo = manager.connectionInfo
                                    val ip =
                                        Formatter.formatIpAddress(manager.connectionInfo.ipAddress)
                                    val macAddress = wifiInfo.macAddress

                                    // The timestamp is saved as epoch milliseconds in text form.
                                    result.timestamp = (createCalendar().timeInMillis).toString()

                                    result.server = serverHost ?: "empty"
                                    result.upload = uploadTest.getFinalUploadRate().toString()
                                    binding.uploadValue.text = df.format(uploadTest.getFinalUploadRate())
                                    result.ipAddress = ip
                                    result.macAddress = macAddress
                                    Log.e("HISTORY", "run: $result")

                                    try {
                                        // The insert runs on an IO coroutine, so the storage call
                                        // stays off the UI thread.
                                        CoroutineScope(Dispatchers.IO).launch {
                                            viewModel.insertResult(result)
                                        }

                                    } catch (e: Exception) {
                                    }

                                    // The button comes back as "Restart Test", and pendingAction
                                    // is set to match, so the state observer keeps that label when
                                    // it next updates.
                                    keepStartOnResume = true
                                    binding.startSpeedButtonIv.isEnabled = true
                                    binding.startSpeedButtonIv.text = "Restart Test"
                                    pendingAction = "restart_test"
                                }
                                return@Thread
                            }

                            //thread checking for ping test
                            if (pingTest.isFinished()) {
                                Log.e("speedTest", "run: ping finished")
                                pingFinished = true
                            }
                            //thread checking for download test
                            if (downloadTest.isFinished()) {
                                Log.e("speedTest", "run: download finished")
                                downloadFinished = true
                            }
                            //thread checking for upload test
                            if (uploadTest.isFinished()) {
                                Log.e("speedTest", "run: upload finished")
                            }

                            // Sleeps 300 ms between passes while ping is still running and 100 ms
                            // afterwards, so download and upload are sampled three times as often
                            // as ping.
                            if (pingStarted && !pingFinished) {
                                try {
                                    Thread.sleep(300)
                                } catch (ignored: InterruptedException) {
                                }
                            } else {
                                try {
                                    Thread.sleep(100)
                                } catch (ignored: InterruptedException) {
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            } else {
                NetworkChecker.showMessage(this, "No Internet")
            }
        } catch (e: Exception) {
        }
    }

    // Maps a rate in Mbps onto the gauge needle angle
    private fun gaugeAngle(rate: Double): Int {
        var angle = 0
        // Piecewise linear: up to 1 at 30 per unit, reaching 30; up to 10 at 6 per unit, reaching
        // 90; up to 30 at 3, reaching 150; up to 50 at 1.5, reaching 180; up to 100 at 1.2,
        // reaching 240. Above 100 it stays 240. For example 0.5 gives 15, 5 gives 60, 20 gives 120
        // and 75 gives 210. toInt truncates, and negative input gives a negative angle.
        if (rate <= 1) {
            angle = (rate * 30).toInt()
        } else if (rate <= 10) {
            angle = (rate * 6).toInt() + 30
        } else if (rate <= 30) {
            angle = ((rate - 10) * 3).toInt() + 90
        } else if (rate <= 50) {
            angle = ((rate - 30) * 1.5).toInt() + 150
        } else if (rate <= 100) {
            angle = ((rate - 50) * 1.2).toInt() + 180
        } else {
            angle = 240
        }
        return angle
    }

    // Fills the chart with random points around the given value
    private fun drawSpeedChart(pointCount: Int, value: Float) {
        // Builds pointCount points with x from 0 to pointCount-1 and a random y in [20, 21 + value).
        // With pointCount = 35 and value = 12 that gives 35 points between 20 and 33, so the curve
        // only loosely follows value.
        val values = java.util.ArrayList<Entry?>()

        for (x in 0 until pointCount) {
            val valueY = (Math.random() * (1 + value)).toFloat() + 20

            values.add(Entry(x.toFloat(), valueY))
        }

        val dataSet: LineDataSet
        // The first call builds and styles a new LineDataSet and installs it with setData. Later
        // calls, once chart data exists, pass the new values to the existing first set through
        // setValues and then notify the data and the chart, so the styling is applied only once.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            dataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.setValues(values)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            dataSet = LineDataSet(values, "DataSet 1")
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            dataSet.setCubicIntensity(0.2f)
            dataSet.setDrawFilled(true)
            dataSet.setDrawCircles(false)
            dataSet.setLineWidth(1.8f)
            dataSet.setCircleRadius(4f)
            dataSet.setCircleColor(resources.getColor(MiscResIds.chart_line))
            dataSet.setColor(resources.getColor(MiscResIds.chart_line))
            dataSet.setFillColor(resources.getColor(MiscResIds.chart_fill))
            dataSet.setFillAlpha(100)
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setFillFormatter { _, _ -> chart.axisLeft.axisMinimum }


            // create a data object with the data sets
            val data = LineData(dataSet)
            data.setValueTypeface(chartTypeface)
            data.setValueTextSize(9f)
            data.setDrawValues(false)

            // set data
            chart.setData(data)
        }
    }


    /**
     * "Yes" opens the system location source settings and "No" just cancels. Nothing restarts the
     * test when the user comes back.
     */
    private fun promptEnableGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton("No") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * networkState emits a Boolean. False locks the start button with the location-disabled text,
     * zeroes every value and hides the chart. True re-enables the button with the label chosen by
     * pendingAction and shows the chart, unless the button shows a running test.
     */
    private fun observeNetworkState() {
        // Observe the network state LiveData
        networkState?.observe(this, androidx.lifecycle.Observer { isConnected ->
            binding.apply {
                if (!isConnected) {
                    // Show GPS-related message if the network is not connected
                    binding.startSpeedButtonIv.text = getString(StringResIds.location_disabled)
                    binding.startSpeedButtonIv.isEnabled = false
                    binding.pingValue.text = "0"
                    binding.downloadValue.text = "0"
                    binding.uploadValue.text = "0"
                    binding.speedValue.text = "0 "
                    binding.linechart.visibility = View.GONE
                } else if (binding.startSpeedButtonIv.text != getString(StringResIds.test_running)) {
                    // Enable buttons and reset button text based on pendingAction
                    runOnUiThread {
                        when (pendingAction) {
                            "start_test" -> {
                                binding.startSpeedButtonIv.isEnabled = true
                                binding.startSpeedButtonIv.text = "Start Speed Test"
                                pendingAction = "start_test"
                            }
                            "restart_test" -> {
                                binding.startSpeedButtonIv.isEnabled = true
                                binding.startSpeedButtonIv.text = "Restart Test"
                                pendingAction = "restart_test"
                            }
                            else -> {
                                binding.startSpeedButtonIv.isEnabled = true
                                binding.startSpeedButtonIv.text = "Start Speed Test"
                                pendingAction = "start_test"
                            }
                        }
                    }
                    binding.linechart.visibility = View.VISIBLE
                }
            }
        })
    }





    override fun onResume() {
        super.onResume()
        // When keepStartOnResume is false, the start button is locked on every resume; only the state
        // observer, a finished test or a given-up server-list wait enables it again.
        if (!keepStartOnResume) {
            Log.d("speedTest", "onResume: ")
            binding.startSpeedButtonIv.isEnabled = false
        }
    }


}
