/*
 * Measures upload: starts the SpeedTestThread workers against one upload URL and turns the
 * kilobytes they count in uploadedKb into a rate in Mbps, sampled while they run and fixed once
 * all have stopped. The thread reports finished also when the workers fail.
 */
package app.speedtest

import java.net.URL

class UploadStats(private val uploadUrl: String) : Thread() {
    @Volatile
    private var instantUploadRate = 0.0
    @Volatile
    private var finalUploadRate = 0.0
    @Volatile
    private var finished = false

    fun getInstantUploadRate(): Double = instantUploadRate

    fun getFinalUploadRate(): Double = finalUploadRate

    fun isFinished(): Boolean = finished

    override fun run() {
        try {
            uploadedKb = 0
            val startTime = System.currentTimeMillis()
            val workers = List(WORKERS) { SpeedTestThread(URL(uploadUrl)) }
            workers.forEach { it.start() }
            while (workers.any { it.isAlive }) {
                instantUploadRate = rate(startTime)
                sleep(100)
            }
            finalUploadRate = rate(startTime)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finished = true
        }
    }

    private fun rate(startTime: Long): Double {
        val seconds = maxOf(System.currentTimeMillis() - startTime, 1L) / 1000.0
        return uploadedKb * 8 / 1000.0 / seconds
    }

    companion object {
        private const val WORKERS = 4

        /** Kilobytes sent by the workers; they add to it while holding the UploadStats lock. */
        @Volatile
        var uploadedKb = 0
    }
}
