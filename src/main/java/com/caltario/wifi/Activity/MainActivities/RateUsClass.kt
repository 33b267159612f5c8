/*
 * Exit screen that MainActivity opens on back. A rating of 1 to 3 stars shows the thanks message
 * and 4 or 5 opens this app's store page, as the home rating dialog does; exit closes the app and
 * back returns to the home screen.
 */
package com.caltario.wifi.Activity.MainActivities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import app.network.NetworkChecker
import com.caltario.wifi.R

class RateUsClass : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_us)
        val ratingBar = findViewById<RatingBar>(R.id.rating_bar)
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating != 0f) {
                if (rating <= 3.0) {
                    NetworkChecker.showMessage(this, getString(R.string.thanks_for_rating))
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                ratingBar.rating = 0f
            }
        }
        findViewById<Button>(R.id.btn_exit).setOnClickListener { finishAffinity() }
    }
}
