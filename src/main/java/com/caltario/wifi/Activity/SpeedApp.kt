/*
 * The application class. SplashActivity hands it the stored "inApp" flag on every start, and it
 * keeps that flag for the process.
 */
package com.caltario.wifi.Activity

import android.app.Application

class SpeedApp : Application() {

    companion object {
        var inApp = false

        fun updateInApp(value: Boolean) {
            inApp = value
        }
    }
}
