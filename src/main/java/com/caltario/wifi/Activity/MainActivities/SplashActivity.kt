/*
 * Applies the stored night theme, shows the splash layout, reads the consent flag from the
 * "setting" preferences and passes the stored "inApp" value to SpeedApp. After a fixed delay it
 * opens MainActivity or PrivacyActivity and closes itself. The delayed step relies on privacyAccepted,
 * which onCreate has already filled, and back presses are ignored until then.
 */
package com.caltario.wifi.Activity.MainActivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.util.PreferenceStore as PreferencesHelper
import com.caltario.wifi.Activity.SpeedApp
import com.caltario.wifi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.FirebaseApp

class SplashActivity : AppCompatActivity() {

    private var privacyAccepted = false
    private var isDarkMode = false

    companion object{
        /**
         * Held in the companion, so all instances share it, and onCreate resets it to false on
         * every start.
         */
        var isSplashScreenLoaded = false
    }

    /**
     * Left empty so back cannot dismiss the splash before the delayed navigation.
     */
    override fun onBackPressed() {
        /* empty */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before the activity is created, so the splash itself starts in the stored theme.
        isDarkMode = PreferencesHelper(this).read("themeNight")
        AppCompatDelegate.setDefaultNightMode(if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        isSplashScreenLoaded = false
        setContentView(R.layout.activity_splash)
        FirebaseApp.initializeApp(this@SplashActivity)
        getSharedPreferences("setting", Context.MODE_PRIVATE).apply {
            // Defaults to false, so a device with no stored value goes to PrivacyActivity.
            privacyAccepted = this.getBoolean("privacy_value", false)
        }

        SpeedApp.updateInApp(PreferencesHelper(this).read("inApp"))

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(6000)
            }
            navigateToNextScreen()
        }

    }

    private fun navigateToNextScreen() {
        val intent = if (privacyAccepted) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, PrivacyActivity::class.java)
        }
        // finish then removes the splash, so back on the next screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

}
