package com.caltario.wifi

import android.os.Looper
import com.caltario.wifi.Activity.MainActivities.WiFiConnection.SpeedometerGauge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChartsGaugeTest {
    /** The needle ends where setSpeed sends it, and never past the end of the dial. */
    @Test
    fun gaugeFollowsSetSpeedWithinTheDial() {
        val gauge = SpeedometerGauge(RuntimeEnvironment.getApplication())
        gauge.maxSpeed = 100.0
        gauge.setSpeed(60.0, 1000, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(60.0, gauge.speed, 0.001)

        gauge.setSpeed(150.0, 1000, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(100.0, gauge.speed, 0.001)
    }
}
