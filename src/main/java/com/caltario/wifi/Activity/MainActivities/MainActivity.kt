/*
 * Home screen activity that combines a navigation drawer of eight feature entries, three live line
 * charts (download, upload, signal) and dialogs for lost connectivity, rating, theme choice and
 * GPS. While the network state is connected, a main-looper handler loop calls refreshStats every 3
 * seconds. refreshStats reads the Wi-Fi signal level and TrafficStats byte totals, writes the text
 * fields, and feeds updateDownloadChart, updateUploadChart and updateSignalChart. A disconnect
 * clears all three charts and stops the loop. Tapping a drawer entry stores its index in
 * selectedItem, and openSelectedScreen runs the location-permission, GPS and connectivity checks
 * before mapping that index to an activity. permissionLauncher repeats the same mapping after a
 * runtime grant. The chart fields and typeface are lateinit, so the setup calls in onCreate must
 * run before any refresh touches them.
 */
package com.caltario.wifi.Activity.MainActivities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.caltario.wifi.Activity.MainActivities.ActivirtChart.WifiChartActivity
import com.caltario.wifi.Activity.speedTest.WifiSpeedTestActivity
import com.caltario.wifi.Activity.MainActivities.RouterInfoActivity.WifiPasswordInfoRouterActivity
import com.caltario.wifi.Activity.MainActivities.WiFiConnection.WiFiConnection
import com.caltario.wifi.Activity.MainActivities.WiFiListLuckUnlockActivty.AvailableWifiActivity
import com.caltario.wifi.Activity.MainActivities.WiFiRouterSetting.WifiRouterSettingsActivity
import com.caltario.wifi.Activity.WhoUsedMyWiFi.WhoUseMyWiFi
import com.caltario.wifi.Activity.signalmeter.SignalMeterActivity
import app.adapters.ColorAdapter
import app.models.DrawerItem
import app.network.NetworkChecker
import app.binding.ButtonBarBinding
import app.binding.ButtonsBinding
import app.binding.DrawerLayoutBinding
import app.util.PreferenceStore as PreferencesHelper
import com.caltario.wifi.R
import services.ServiceClient
import services.ServiceClientFactory
import app.ui.ConsentDialog
import app.ui.NetworkReceiver
import app.util.NetworkStateLiveData
import app.util.PermissionHelper
import app.util.ToastUtils.getLastClickTime
import app.util.setDebouncedClickListener
import app.util.ToastUtils.setLastClickTime
import app.util.ToastUtils.showToast
import java.util.ArrayList
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Owns a single main-looper handler and three chart views that every refresh path shares. All view
 * access goes through the lazily inflated DrawerLayoutBinding.
 */
class MainActivity : AppCompatActivity() { // MainActivity class

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later
     * binding.mainLayout or binding.navView lookup reuses this same view tree.
     */
    private val binding: DrawerLayoutBinding by lazy { DrawerLayoutBinding.inflate(layoutInflater) } // Lazy initialization of binding

    private lateinit var networkStateLiveData: NetworkStateLiveData // NetworkStateLiveData instance
    private lateinit var locationManager: LocationManager
    /**
     * Shared by the stats loop in observeNetworkState. removeCallbacksAndMessages(null) clears
     * every pending post on it, and both the disconnect branch and onPause rely on that to stop
     * the loop. So does onStop.
     */
    val handler = Handler(Looper.getMainLooper())
    /** Byte totals and time of the previous refresh tick, from which refreshStats works out the speeds. */
    private var lastRxBytes = 0L
    private var lastTxBytes = 0L
    private var lastTickTime = -1L
    private lateinit var homeDrawerItemAdapter: ColorAdapter
    private lateinit var typeface: Typeface
    private lateinit var downloadChart: LineChart // LineChart variables
    private lateinit var uploadChart: LineChart // LineChart variables
    private lateinit var signalChart: LineChart // LineChart variables
    /**
     * One list instance that updateSignalChart clears and refills on every call, and that is also
     * handed to the signal dataset as its values.
     */
    private val signalEntries = ArrayList<Entry>()
    /**
     * Position of the last tapped drawer entry, from 0 to 7 in buildDrawerItems order. Both
     * openSelectedScreen and the permissionLauncher callback read it to choose the target
     * activity, and any other value maps to null, so nothing starts.
     */
    private var selectedItem: Int = 0
    /**
     * Built once on the first call to showConnectionDialog and reused afterwards; it stays null
     * until the device is first seen offline.
     */
    private var connectionDialog: Dialog? = null // Dialog for network connection
    private lateinit var networkChangeReceiver: NetworkReceiver // NetworkReceiver for network changes
    /**
     * Assigned in setupRatingDialog during onCreate and shown by the rate-us drawer entry. That
     * click can only arrive after onCreate returns, so the field is set by then.
     */
    private lateinit var ratingDialog: AlertDialog // Custom dialog for rating
    private lateinit var serviceClient: ServiceClient
    /**
     * Set to true in the permission result callback when any requested permission is granted.
     * Nothing shown here sets it back to false, so an earlier grant in this activity instance
     * still counts on later results.
     */
    private var permissionGranted = false
    private val eventNames = ArrayList<String>() // List for event names
    private val eventValues = ArrayList<String>()
    private var themeChanged: Boolean = false // Boolean for theme change
    /**
     * In-memory copy of the "themeNight" preference, reloaded in setupThemeSwitch and again when
     * the theme dialog is cancelled.
     */
    private var nightTheme: Boolean = false // Boolean for night theme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupNavigation()
        // If the device is offline at launch, this puts the no-internet dialog up right away
        // instead of waiting for a broadcast.
        updateConnectionDialog()
        window.statusBarColor = ContextCompat.getColor(this, R.color.purple_500)
        eventNames.add("wifi_iapp_1")
        eventValues.add("")
        // The receiver is only created here. onStart registers it and onStop unregisters it, so
        // its callback only fires while the activity is visible.
        networkChangeReceiver = NetworkReceiver { isConnected ->
            if (isConnected) {
                connectionDialog?.dismiss()
            } else {
                showConnectionDialog()
            }
        }
        networkStateLiveData = NetworkStateLiveData(application)
        serviceClient = ServiceClientFactory.create(this)
        // openSelectedScreen needs this to check whether the GPS provider is enabled before it
        // opens any feature screen.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Observation is registered before the charts exist. The chart setup below must finish
        // before the first connected or disconnected value reaches the lateinit chart fields.
        observeNetworkState()
        setupRatingDialog()
        setupDrawerAdapter()
        // Must be loaded before the three chart setups, which apply it to the left-axis labels;
        // the update methods later apply it to value text.
        typeface = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        // Each setup assigns its lateinit chart field from the binding. refreshStats and
        // clearCharts depend on all three being assigned.
        setupDownloadChart()
        setupUploadChart()
        setupSignalChart()
        setupThemeSwitch()
        setupDrawerListener()
    }

    /**
     * Registered as a property initializer so the registration happens while the activity is
     * constructed, which the Activity Result API requires before the activity reaches STARTED. The
     * result maps each permission to its grant flag. A single grant is enough: if fine location is
     * denied but coarse is granted, the flag becomes true and the flow continues.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        for ((_, isGranted) in result) {
            if (isGranted) {
                permissionGranted = true
            }
        }
        // Unlike openSelectedScreen, this path skips the GPS provider check and goes straight to
        // the connectivity check.
        if (permissionGranted) {
            if (!isNetworkConnected()) {
                updateConnectionDialog()
            } else {
                // The index-to-activity table must match both the order of buildDrawerItems and
                // the identical when in openSelectedScreen. Changing one without the others opens
                // the wrong screen.
                val intent = when (selectedItem) {
                    0 -> Intent(this, AvailableWifiActivity::class.java)
                    1 -> Intent(this, WiFiConnection::class.java)
                    2 -> Intent(this, WifiSpeedTestActivity::class.java)
                    3 -> Intent(this, WifiChartActivity::class.java)
                    4 -> Intent(this, WhoUseMyWiFi::class.java)
                    5 -> Intent(this, WifiRouterSettingsActivity::class.java)
                    6 -> Intent(this, WifiPasswordInfoRouterActivity::class.java)
                    7 -> Intent(this, SignalMeterActivity::class.java)
                    else -> null
                }
                if (intent != null) startActivity(intent)
            }
        }
    }

    /**
     * Each true value posts a self-rescheduling runnable. Each false value clears the charts,
     * zeroes the three text fields and removes every pending callback, which ends the loop.
     * A new runnable replaces any pending one, and the LiveData posts true again at each onStart.
     */
    private fun observeNetworkState() {
        networkStateLiveData.observe(this) { isConnected ->
            if (isConnected) {
                // Refresh the stats every 3 seconds while connected
                handler.removeCallbacksAndMessages(null)
                handler.post(object : Runnable {
                    override fun run() {
                        // The handler uses the main looper, so this already runs on the UI thread
                        // and runOnUiThread executes the block immediately, inline.
                        runOnUiThread {
                            refreshStats(this@MainActivity)
                        }
                        handler.postDelayed(this, 3000)
                    }
                })
            } else {
                // Nulling the chart data makes each chart fall back to its no-data text, and it
                // forces the next update to build a fresh dataset.
                clearCharts()
                binding.mainLayout.footerSection.firstLabel.text = "0 b/s"
                binding.mainLayout.footerSection.secondLabel.text = "0 b/s"
                binding.mainLayout.chartSection.subtitleText.text = "0%"
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Always called with this@MainActivity as context. If no network is available, only the text
     * fields are zeroed and the charts keep whatever they last showed.
     */
    private fun refreshStats(context: MainActivity) {
        if (NetworkChecker.isNetworkAvailable(context)) {
            val wm = context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // calculateSignalLevel with 5 levels returns a bucket from 0 to 4 derived from the
            // current RSSI.
            val level = WifiManager.calculateSignalLevel(wm.connectionInfo.rssi, 5)
            // TrafficStats totals are cumulative byte counts since device boot, not per-interval
            // deltas. Each speed is the bytes per second since the previous tick (0 on the first).
            val now = SystemClock.elapsedRealtime()
            val txBytes = TrafficStats.getTotalTxBytes()
            val rxBytes = TrafficStats.getTotalRxBytes()
            val seconds = if (lastTickTime < 0 || now <= lastTickTime) 0.0 else (now - lastTickTime) / 1000.0
            val upSpeed = if (seconds > 0) ((txBytes - lastTxBytes) / seconds).toLong() else 0L
            val downSpeed = if (seconds > 0) ((rxBytes - lastRxBytes) / seconds).toLong() else 0L
            lastTickTime = now; lastTxBytes = txBytes; lastRxBytes = rxBytes
            // The Long division by 1048576 truncates to whole MiB, and the later division by 10 is
            // integer division, so the result equals that whole MiB count. For example, 5,500,000
            // bytes gives 5, then 50, then 50, then 5. This count becomes the number of points
            // drawn.
            val downSpeedMib = ((downSpeed / (1024L * 1024L)) * 10).toDouble().roundToInt() / 10
            val upSpeedMib = ((upSpeed / (1024L * 1024L)) * 10).toDouble().roundToInt() / 10
            // The level is shown as a percentage in steps of 25, so levels 0 to 4 display as 0% to
            // 100%; level 3 shows "75%".
            binding.mainLayout.chartSection.subtitleText.text = "${level * 25}%"
            binding.mainLayout.footerSection.firstLabel.text = "${context.formatBytes(downSpeed, true)}/s"
            binding.mainLayout.footerSection.secondLabel.text = "${context.formatBytes(upSpeed, true)}/s"
            // The animate flag is false here, which selects linear mode and random point heights in
            // updateDownloadChart.
            context.updateDownloadChart(downSpeedMib, downSpeedMib.toFloat(), false)
            // Each chart is invalidated right after its data changes so the new points are redrawn
            // on this tick.
            downloadChart.invalidate()
            context.updateUploadChart(upSpeedMib, upSpeedMib.toFloat())
            uploadChart.invalidate()
            context.updateSignalChart(level, level.toFloat())
            signalChart.invalidate()
        } else {
            binding.mainLayout.footerSection.firstLabel.text = "0 b/s"
            binding.mainLayout.footerSection.secondLabel.text = "0 b/s"
            binding.mainLayout.chartSection.subtitleText.text = "0%"
        }
    }

    private fun setupDrawerListener() {
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The overlay stays visible for any partial opening and hides only when the drawer
                // is fully closed at offset 0.
                binding.mainLayout.topFrame.visibility = if (slideOffset > 0) View.VISIBLE else View.GONE
            }
        })
    }


    private fun setupThemeSwitch() {
        // Every onCreate writes "Mbps" for "UNIT" into the "setting" preferences, replacing any
        // stored value.
        val settingsEditor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
        settingsEditor.putString("UNIT", "Mbps")
        settingsEditor.apply()
        nightTheme = PreferencesHelper(this).read("themeNight")
        binding.navView.themeSwitch.isChecked = nightTheme
        // The isPressed check ignores programmatic changes, such as the isChecked line above and the
        // restore in the theme dialog's negative button, so only a real user toggle reaches the dialog.
        binding.navView.themeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // A non-null tag makes the listener swallow exactly one pressed change and clear
                // the tag.
                if (binding.navView.themeSwitch.tag != null) {
                    binding.navView.themeSwitch.tag = null
                } else {
                    val buttonBarBinding = ButtonBarBinding.inflate(layoutInflater)
                    showThemeDialog(
                        this,
                        buttonBarBinding,
                        binding,
                        binding.navView.themeSwitch.isChecked
                    )
                }
            }
        }
    }

    /**
     * Overrides back without calling super. An open drawer is closed first; otherwise RateUsClass
     * is started, and this activity is not finished here.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            startActivity(Intent(this, RateUsClass::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Must stay paired with the unregisterReceiver in onStop. Unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(networkChangeReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        // The refresh loop is stopped only when no network is available; while online it keeps
        // posting during pause.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, for example after returning from Wi-Fi settings, so the
        // dialog closes once connectivity is back.
        updateConnectionDialog()
        Log.e("devTest", "isFromSplash : ${SplashActivity.isSplashScreenLoaded}")
        if (!NetworkChecker.isNetworkAvailable(this@MainActivity)) {
            // While offline, the charts are emptied on resume so no stale curves stay on screen.
            clearCharts()
        }
    }

    /**
     * After this, downloadChart and signalChart show "No Internet Connection" and uploadChart shows an empty
     * no-data text. The next update on each chart takes the branch that builds a new dataset.
     */
    private fun clearCharts() {
        signalChart.data = null
        signalChart.invalidate()
        downloadChart.data = null
        downloadChart.invalidate()
        uploadChart.data = null
        uploadChart.invalidate()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkChangeReceiver)
        // The refresh loop stops while home is out of sight; onStart's network state restarts it.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The bytes are scaled by the chosen unit. For example, with si=true, 5,242,880 bytes gives
     * exp = floor(ln 5242880 / ln 1000) = 2, the prefix is "M" and the number is 5.24, so the text
     * is "5.24 MB". With 500 bytes, which is below the unit, the text is "500 B".
     */
    fun formatBytes(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return "$bytes B"
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        // exp indexes the prefix string from 1 upward, so exp 1 picks the first letter. Binary
        // mode appends "i", giving forms like "Ki".
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
        val number = bytes / unit.toDouble().pow(exp.toDouble())
        // Values below 10 get two decimals and larger ones get one. String.format without a locale
        // uses the device's default decimal separator.
        val decimalPlaces = if (number < 10) 2 else 1
        return String.format("%.${decimalPlaces}f %sB", number, pre)
    }

    fun isNetworkConnected(): Boolean { // Function to check if the device is connected to a network
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting already counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    // Hides the connection dialog when connected, shows it otherwise
    private fun updateConnectionDialog() {
        if (isNetworkConnected()) {
            if (connectionDialog != null && connectionDialog!!.isShowing) {
                connectionDialog?.dismiss()
            }
        } else {
            showConnectionDialog()
        }
    }

    /**
     * The dialog is built lazily and is not cancelable, so back and outside taps do nothing. It
     * closes only through the close icon or when connectivity returns.
     */
    private fun showConnectionDialog() {
        if (connectionDialog == null) {
            connectionDialog = Dialog(this)
            connectionDialog?.setContentView(R.layout.no_internet_dialog)
            connectionDialog?.setCancelable(false)
            val turnOnWifiButton = connectionDialog?.findViewById<Button>(R.id.btn_wifi_settings)
            turnOnWifiButton?.setOnClickListener {
                // Opening Wi-Fi settings leaves the dialog up; onResume or the receiver decides
                // later whether to dismiss it.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            connectionDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            connectionDialog?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener{
                connectionDialog?.dismiss()
            }
        }
        // Showing it only when it is not already showing keeps repeated disconnect signals from
        // stacking show calls on the same dialog.
        if (connectionDialog?.isShowing == false) {
            connectionDialog?.show()
        }
    }

    /**
     * Sets up the download chart as a non-interactive sparkline with zero offsets, touch disabled
     * and the x-axis, right axis and legend hidden. Its left-axis labels sit inside the chart in
     * the background colour. Any exception during setup is printed rather than rethrown.
     */
    private fun setupDownloadChart() {
        try {
            title = "CubicLineChartActivity"
            downloadChart = binding.mainLayout.footerSection.firstChart
            downloadChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            downloadChart.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_background))
            downloadChart.description.isEnabled = false
            downloadChart.setTouchEnabled(false)
            downloadChart.isDragEnabled = false
            downloadChart.setScaleEnabled(false)
            downloadChart.setPinchZoom(false)
            downloadChart.setNoDataText("No Internet Connection")
            downloadChart.setDrawGridBackground(false)
            downloadChart.setMaxHighlightDistance(300f)
            val xAxis: XAxis = downloadChart.xAxis
            xAxis.isEnabled = false
            val leftAxis = downloadChart.axisLeft
            leftAxis.typeface = typeface
            leftAxis.setLabelCount(6, false)
            leftAxis.textColor = ContextCompat.getColor(this, R.color.chart_background)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            leftAxis.setDrawGridLines(false)
            leftAxis.axisLineColor = Color.WHITE
            val rightAxis = downloadChart.axisRight
            rightAxis.isEnabled = false
            val legend = downloadChart.legend
            legend.isEnabled = false
            // Both axes animate over 2000 ms when data is first drawn.
            downloadChart.animateXY(2000, 2000)
            downloadChart.invalidate()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same setup as the download chart, except the no-data text is empty and the axis line is
     * transparent, so an empty upload chart shows nothing.
     */
    private fun setupUploadChart() {
        try {
            title = "CubicLineChartActivity"
            uploadChart = binding.mainLayout.footerSection.secondChart
            uploadChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            uploadChart.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_background))
            uploadChart.description.isEnabled = false
            uploadChart.setTouchEnabled(false)
            uploadChart.isDragEnabled = false
            uploadChart.setScaleEnabled(false)
            uploadChart.setPinchZoom(false)
            uploadChart.setNoDataText("")
            uploadChart.setDrawGridBackground(false)
            uploadChart.setMaxHighlightDistance(300f)
            val xAxis = uploadChart.xAxis
            xAxis.isEnabled = false
            val leftAxis = uploadChart.axisLeft
            leftAxis.typeface = typeface
            leftAxis.setLabelCount(6, false)
            leftAxis.textColor = ContextCompat.getColor(this, R.color.chart_background)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            leftAxis.setDrawGridLines(false)
            leftAxis.axisLineColor = Color.TRANSPARENT
            val rightAxis = uploadChart.axisRight
            rightAxis.isEnabled = false
            val legend = uploadChart.legend
            legend.isEnabled = false
            uploadChart.animateXY(2000, 2000)
            uploadChart.invalidate()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same sparkline setup for the signal chart, which binds to the lineChart view inside
     * chartSection rather than footerSection.
     */
    private fun setupSignalChart() {
        try {
            title = "CubicLineChartActivity"
            signalChart = binding.mainLayout.chartSection.lineChart
            signalChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            signalChart.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_background))
            signalChart.description.isEnabled = false
            signalChart.setTouchEnabled(false)
            signalChart.isDragEnabled = false
            signalChart.setScaleEnabled(false)
            signalChart.setNoDataText("No Internet Connection")
            signalChart.setPinchZoom(false)
            signalChart.setDrawGridBackground(false)
            signalChart.setMaxHighlightDistance(300f)
            val xAxis = signalChart.xAxis
            xAxis.isEnabled = false
            val leftAxis = signalChart.axisLeft
            leftAxis.typeface = typeface
            leftAxis.setLabelCount(6, false)
            leftAxis.textColor = ContextCompat.getColor(this, R.color.chart_background)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            leftAxis.setDrawGridLines(false)
            leftAxis.axisLineColor = Color.WHITE
            val rightAxis = signalChart.axisRight
            rightAxis.isEnabled = false
            val legend = signalChart.legend
            legend.isEnabled = false
            signalChart.animateXY(2000, 2000)
            signalChart.invalidate()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun setupDrawerAdapter() {
        // Taps within 1000 ms of the last recorded click time are dropped. For example, after a
        // tap at 10,000 ms, a tap at 10,600 ms is ignored and one at 11,100 ms goes through. The
        // time is stored before navigating, so a quick second tap cannot start a second check.
        homeDrawerItemAdapter = ColorAdapter(buildDrawerItems(), this) { position ->
            if (SystemClock.elapsedRealtime() - getLastClickTime() < 1000) {
                return@ColorAdapter
            }
            setLastClickTime(SystemClock.elapsedRealtime())
            selectedItem = position
            openSelectedScreen()
        }
        binding.mainLayout.recyclerView.adapter = homeDrawerItemAdapter
        binding.mainLayout.recyclerView.setHasFixedSize(true)
    }

    /**
     * The insertion order sets the positions 0 to 7 that both when tables in this class map to
     * activities, so reordering these entries changes which screen each tap opens.
     */
    private fun buildDrawerItems(): ArrayList<DrawerItem> { // This function will return an ArrayList of DrawerItem
        val drawerItems = ArrayList<DrawerItem>()
        drawerItems.add(DrawerItem(R.drawable.ic_connection_detail, // This is the icon of the drawer item
            getString(R.string.connection_detail), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.connection_detail_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_wifi_connection, // This is the icon of the drawer item
            getString(R.string.wifi_connection), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.wifi_connection_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_wifi_tool, // This is the icon of the drawer item
            getString(R.string.wifi_tool), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.wifi_tool_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_wifi_chart, // This is the icon of the drawer item
            getString(R.string.wifi_chart), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.wifi_chart_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_who_is_using_my_wifi, // This is the icon of the drawer item
            getString(R.string.who_is_using_my_wifi), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.who_is_using_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_wifi_setting, // This is the icon of the drawer item
            getString(R.string.wifi_setting), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.wifi_setting_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_router_setting, // This is the icon of the drawer item
            getString(R.string.router_setting), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.router_setting_color))) // This is the color of the drawer item

        drawerItems.add(DrawerItem(R.drawable.ic_signal_meter, // This is the icon of the drawer item
            getString(R.string.signal_meter), // This is the title of the drawer item
            ContextCompat.getColor(this, R.color.signal_meter_color))) // This is the color of the drawer item

        return drawerItems // Return the ArrayList of DrawerItem
    }

    private fun openSelectedScreen() {
        // PermissionHelper calls back into exactly one of three paths: permissions already
        // granted, rationale needed, or send the user to app settings.
        PermissionHelper.checkLocationPermissions(
            this,
            {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val buttonsBinding = ButtonsBinding.inflate(layoutInflater)
                    showGpsDialog(this, buttonsBinding)
                } else {
                    if (!isNetworkConnected()) {
                        updateConnectionDialog()
                    } else {
                        // Keep this table identical to the one in permissionLauncher.
                        val intent = when (selectedItem) {
                            0 -> Intent(this, AvailableWifiActivity::class.java)
                            1 -> Intent(this, WiFiConnection::class.java)
                            2 -> Intent(this, WifiSpeedTestActivity::class.java)
                            3 -> Intent(this, WifiChartActivity::class.java)
                            4 -> Intent(this, WhoUseMyWiFi::class.java)
                            5 -> Intent(this, WifiRouterSettingsActivity::class.java)
                            6 -> Intent(this, WifiPasswordInfoRouterActivity::class.java)
                            7 -> Intent(this, SignalMeterActivity::class.java)
                            else -> null
                        }
                        if (intent != null) startActivity(intent)
                    }
                }
            },
            {
                ConsentDialog(this) { accepted ->
                    if (accepted) {
                        // Calls this class's private showAskPermissionToast method further down, not the platform
                        // Toast class.
                        showAskPermissionToast()
                        // The result of this request arrives in the permissionLauncher callback,
                        // which finishes the navigation for the stored selectedItem.
                        permissionLauncher.launch(
                            arrayOf(
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                }.show()
            },
            {
                ConsentDialog(this){ accepted ->
                    if (accepted) {
                        // After returning from app settings, no shown code resumes the navigation;
                        // the user has to tap the drawer entry again.
                        PermissionHelper.openAppSettings(this)
                    }
                }.show()
            }
        )
    }

    private fun showAskPermissionToast() {
        showToast(this, "Ask Permission...")
    }

    /**
     * The binding parameter shadows the activity's binding property, so inside this method binding
     * means the ButtonsBinding layout. The dialog is cancelable, so back or an outside tap closes
     * it.
     */
    private fun showGpsDialog(context: Context, binding: ButtonsBinding) {
        val gpsDialog = Dialog(context, R.style.DialogTheme)
        gpsDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        gpsDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        gpsDialog.setCancelable(true)
        gpsDialog.setContentView(binding.root)
        // Only secondButton gets a listener here. It opens the confirmation prompt and then closes
        // this dialog.
        binding.secondButton.setOnClickListener {
            showGpsSettingsPrompt()
            gpsDialog.dismiss()
        }
        gpsDialog.show()
    }

    /**
     * Second confirmation step before leaving for the location source settings. After returning,
     * the feature screen opens only through a new drawer tap.
     */
    private fun showGpsSettingsPrompt() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("Your GPS seems to be disabled, do you want to enable it?") // Message to be displayed in the alert dialog.
            .setCancelable(false) // Prevent dialog from being canceled by tapping outside the dialog.
            .setPositiveButton("Yes") { _, _ -> // Positive button click listener to handle the "Yes" button click.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton("No") { dialog, _ -> // Negative button click listener to handle the "No" button click.
                dialog.cancel()
            }
        val alert = alertDialogBuilder.create() // Create the alert dialog.
        alert.show() // Show the alert dialog.
    }

    /**
     * Builds pointCount points at x = 0 to pointCount-1, each with a random height from 20 up to
     * range+21. For example, pointCount 5 with range 5 gives five points between 20 and 26. A count
     * of 0 or less yields an empty list. When animate is true, the list is cleared so the dataset
     * ends up empty.
     */
    private fun updateDownloadChart(pointCount: Int, range: Float, animate: Boolean) {// Add a new random entry
        try {
            val lineEntries = ArrayList<Entry>()
            for (x in 0 until pointCount) {
                // Random data
                val value: Float = if (!animate) {
                    ((range + 1) * Math.random()).toFloat() + 20
                } else {
                    (Math.random() * (range + 1)).toFloat() + 20
                }
                lineEntries.add(Entry(x.toFloat(), value))
            }
            if (animate) {
                lineEntries.clear()
            }
            // If a dataset already exists, only its values are replaced and the chart is notified.
            // The mode and colours chosen when the set was first built stay in effect.
            if (downloadChart.data != null && downloadChart.data.dataSetCount > 0) {
                try {
                    val set1 = downloadChart.data
                        .getDataSetByIndex(0) as LineDataSet
                    set1.values = lineEntries
                    downloadChart.data.notifyDataChanged()
                    downloadChart.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val set1: LineDataSet
                    // create a dataset and give it a type
                    set1 = LineDataSet(lineEntries, "DataSet 1")
                    // refreshStats always passes false, so the download curve is drawn in linear
                    // mode.
                    set1.mode = if (!animate) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER
                    set1.cubicIntensity = 0.2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.lineWidth = 1.8f
                    set1.circleRadius = 4f
                    if (!animate) {
                        set1.setCircleColor(resources.getColor(R.color.signal_meter_color))
                        set1.color = resources.getColor(R.color.download_chart)
                        set1.fillColor = resources.getColor(R.color.download_chart)
                    } else {
                        set1.setCircleColor(ContextCompat.getColor(this, R.color.signal_meter_color))
                        set1.color = ContextCompat.getColor(this, R.color.download_chart)
                        set1.fillColor = ContextCompat.getColor(this, R.color.download_chart)
                    }
                    set1.fillAlpha = 100
                    set1.setDrawHorizontalHighlightIndicator(false)
                    // The fill under the line extends down to the left axis minimum.
                    set1.setFillFormatter { _, _ -> downloadChart.axisLeft.axisMinimum }
                    // create a data object with the data sets
                    val data = LineData(set1)
                    data.setValueTypeface(typeface)
                    data.setValueTextSize(9f)
                    data.setDrawValues(false)
                    // set data
                    downloadChart.data = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same create-or-replace pattern as updateDownloadChart, always in cubic mode with the
     * upload colours and random heights from 20 up to range+21.
     */
    private fun updateUploadChart(pointCount: Int, range: Float) {// Add a new random entry
        try {
            val lineEntries = ArrayList<Entry>()
            for (x in 0 until pointCount) {
                val value: Float = ((Math.random() * (range + 1)).toFloat() + 20)
                lineEntries.add(Entry(x.toFloat(), value))
            }
            if (uploadChart.data != null && uploadChart.data.dataSetCount > 0) {
                try {
                    val set1 = uploadChart.data
                        .getDataSetByIndex(0) as LineDataSet
                    set1.values = lineEntries
                    uploadChart.data.notifyDataChanged()
                    uploadChart.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val set1 = LineDataSet(lineEntries, "DataSet 1")
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set1.cubicIntensity = 0.2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.lineWidth = 1.8f
                    set1.circleRadius = 4f
                    set1.setCircleColor(Color.WHITE)
                    set1.color = ContextCompat.getColor(this, R.color.upload_chart)
                    set1.fillColor = ContextCompat.getColor(this, R.color.upload_chart)
                    set1.fillAlpha = 100
                    set1.setDrawHorizontalHighlightIndicator(false)
                    set1.setFillFormatter { _, _ -> uploadChart.axisLeft.axisMinimum }
                    // set data
                    val data = LineData(set1)
                    data.setValueTypeface(typeface)
                    data.setValueTextSize(9f)
                    data.setDrawValues(false)
                    uploadChart.data = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Draws level points, all at height 100, so the signal bar's width tracks the level. Level 0
     * leaves an empty set, and level 4 gives points at x = 0 to 3.
     */
    private fun updateSignalChart(level: Int, range: Float) {
        try {
            // Clearing the shared list before refilling also empties the existing dataset's values
            // until the new entries are added.
            signalEntries.clear()
            for (x in 0 until level) {
                signalEntries.add(Entry(x.toFloat(), 100f))
            }
            if (signalChart.data != null && signalChart.data.dataSetCount > 0) {
                try {
                    val set1 = signalChart.data
                        .getDataSetByIndex(0) as LineDataSet
                    set1.values = signalEntries
                    signalChart.data.notifyDataChanged()
                    signalChart.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val set1 = LineDataSet(signalEntries, "DataSet 1")
                    set1.mode = LineDataSet.Mode.LINEAR
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.lineWidth = 1.8f
                    set1.setCircleColor(Color.BLACK)
                    set1.color = ContextCompat.getColor(this, R.color.signal_chart)
                    set1.fillColor = ContextCompat.getColor(this, R.color.signal_fill)
                    set1.fillAlpha = 100
                    set1.setDrawHorizontalHighlightIndicator(true)
                    set1.setFillFormatter { _, _ -> uploadChart.axisLeft.axisMinimum }
                    val data = LineData(set1)
                    data.setValueTypeface(typeface)
                    data.setValueTextSize(9f)
                    data.setDrawValues(false)
                    signalChart.data = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    private fun setupNavigation() {
    // This function will set up the drawer navigation

        binding.mainLayout.summarySection.actionButton.setOnClickListener {
            // This will open the drawer
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // This will handle the click event of the rate us text
        binding.navView.rateUs.setDebouncedClickListener {
            // This will close the drawer
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // This will show the custom dialog
            ratingDialog.show()
        }

        // This will handle the click event of the share app text
        binding.navView.shareApp.setDebouncedClickListener{
            // This will close the drawer
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // The share text embeds this app's packageName, and any failure to start the chooser
            // falls back to the no_launcher toast.
            try {
                // We are going to share the URL
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain" // This is the type of the intent
                intent.putExtra( // This will add the text of the intent
                    Intent.EXTRA_TEXT,
                    """
         Follow this link
         https://play.google.com/store/apps/details?id=$packageName
         """.trimIndent()
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_subject))
                // Wrapping in a chooser makes the system always show the app picker instead of a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Share via")) // This will start the intent
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this, getString(R.string.no_launcher))
            }
        }

        // This will handle the click event of the more app text
        binding.navView.moreApp.setDebouncedClickListener {
            // This will close the drawer
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Any exception, such as no app able to view the address, is caught and reported with
            // the no_launcher toast.
            try {
                // We are going to open the more app url
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"))
                // This will add the intent to start the activity
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this, getString(R.string.no_launcher))

            }
        }

        // Uses the same close-drawer, open-address, toast-on-failure pattern as the more-apps
        // entry.
        binding.navView.privacypolicy.setDebouncedClickListener {
            // This will close the drawer
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            try {
                // We are going to open the privacy policy url
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy"))
                // This will add the intent to start the activity
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this, getString(R.string.no_launcher))
            }
        }
    }

    /**
     * Builds the rating dialog once; the rate-us drawer entry reuses it. A rating from 1 to 3
     * shows a thank-you message, a rating above 3 opens this app's store page through the market
     * scheme, and a 0 just dismisses. For example, 4 stars opens the store and 2 stars shows the
     * thanks.
     */
    private fun setupRatingDialog() {
        // We are going to inflate the dialog layout
        val dialogView = layoutInflater.inflate(R.layout.rating_dialog, null)

        // We are going to create the dialog
        ratingDialog = AlertDialog.Builder(this).create()
        ratingDialog.setView(dialogView) // This will set the dialog view

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        ratingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // This will get the rating bar
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.rating_bar)

        // This will set the number of stars to 0
        ratingBar.numStars = 0

        // This wil set the step size to 0
        ratingBar.stepSize = 0f

        // This will set the listener to the rating bar
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _: RatingBar?, rating: Float, fromUser: Boolean ->
                // This will check if the user change the value from the UI
                if (fromUser) {
                    // This will check if the value is less than or equal to 3.0 else condition will be true
                    if (rating <= 3.0) {
                        // This will check if the rating is not 0
                        if (rating != 0f) {
                            NetworkChecker.showMessage(this, resources.getString(R.string.thanks_for_rating))
                        }
                        // This will DISMISS THE CURRENT DIALOG
                        ratingDialog.dismiss()
                    } else {
                        // This will open the play store page for this app
                        // where user can rate the app
                        val uri =
                            Uri.parse("market://details?id=$packageName")
                        val goToMarket =
                            Intent(Intent.ACTION_VIEW, uri) // This will create an intent to open the play store page
                        // Only ActivityNotFoundException is caught, for devices with no handler
                        // for the market scheme; the dialog is dismissed either way.
                        try {
                            startActivity(goToMarket) // This will open the play store page
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        ratingDialog.dismiss() // This will DISMISS THE CURRENT DIALOG
                    }
                    // This will clear the data
                    ratingBar.rating = 0f
                }
            }

    }

    /**
     * The binding parameter shadows the activity's property and refers to the same drawer binding
     * passed in from setupThemeSwitch.
     */
    private fun showThemeDialog( // This function will show the dialog for the theme selection
        context: Context, // Context of the activity
        buttonBarBinding: ButtonBarBinding, // Binding of the dialog layout
        binding: DrawerLayoutBinding, // Binding of the drawer layout
        switchChecked: Boolean // Checked state of the theme switch
    ) {
        val themeDialog = Dialog(context, R.style.DialogTheme)
        themeDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        themeDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not cancelable, so the user must pick one of the two buttons; the switch
        // stays in its new state until then.
        themeDialog.setCancelable(false)
        themeDialog.setContentView(buttonBarBinding.root)
        // Confirming stores the switch state as "themeNight" and applies it through
        // setDefaultNightMode, which recreates running AppCompat activities in the new mode.
        buttonBarBinding.positiveButton.setOnClickListener {
            if (binding.navView.themeSwitch.isChecked) {
                PreferencesHelper(this).saveBoolean("themeNight", true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                PreferencesHelper(this).saveBoolean("themeNight", false)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            themeDialog.dismiss()
        }
        // Cancelling restores the switch from the stored preference. That programmatic change
        // reaches the switch listener with isPressed false, so it does not reopen this dialog.
        buttonBarBinding.negativeButton.setOnClickListener {
            nightTheme = PreferencesHelper(this).read("themeNight")
            binding.navView.themeSwitch.isChecked = nightTheme
            themeChanged = true
            themeDialog.dismiss()
        }
        themeDialog.show()
    }
}
