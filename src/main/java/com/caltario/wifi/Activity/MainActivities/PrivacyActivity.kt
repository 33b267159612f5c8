/*
 * Shown by SplashActivity on every launch until the privacy policy is accepted. Accepting stores
 * "privacy_value" = true in the "setting" preferences, which Splash reads, and opens MainActivity.
 */
package com.caltario.wifi.Activity.MainActivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.caltario.wifi.R

class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        findViewById<Button>(R.id.btn_accept).setOnClickListener {
            getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_value", true).apply()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
