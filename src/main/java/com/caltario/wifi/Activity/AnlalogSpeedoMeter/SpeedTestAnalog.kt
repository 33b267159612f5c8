/*
 * The speed-test needle's state, shared between the test thread and the screen: targetAngle is the
 * angle for the latest download sample, needleAngle the angle the needle is turned to.
 */
package com.caltario.wifi.Activity.AnlalogSpeedoMeter

object SpeedTestAnalog {
    @Volatile
    var targetAngle: Int = 0

    @Volatile
    var needleAngle: Float = 0f
}
