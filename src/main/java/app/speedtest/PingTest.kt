/*
 * Measures round trips to a host count times, timing each reachability check with nanoTime so
 * that loopback answers keep their fraction of a millisecond. The average is over the answered
 * checks and stays 0.0 when none is answered; the thread reports finished either way.
 */
package app.speedtest

import java.net.InetAddress

class PingTest(private val host: String, private val count: Int) : Thread() {
    @Volatile
    private var instantRtt = 0.0
    @Volatile
    private var avgRtt = 0.0
    @Volatile
    private var finished = false

    fun getInstantRtt(): Double = instantRtt

    fun getAvgRtt(): Double = avgRtt

    fun isFinished(): Boolean = finished

    override fun run() {
        try {
            val address = InetAddress.getByName(host)
            var total = 0.0
            var answered = 0
            for (i in 0 until count) {
                val start = System.nanoTime()
                if (address.isReachable(2000)) {
                    instantRtt = (System.nanoTime() - start) / 1_000_000.0
                    total += instantRtt
                    answered++
                    avgRtt = total / answered
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finished = true
        }
    }
}
