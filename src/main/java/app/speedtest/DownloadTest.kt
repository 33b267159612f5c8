/*
 * Measures download by fetching the mirror's test images, smallest first, from the directory
 * given, until all are read or ten seconds have passed. The instant rate follows every chunk read;
 * the final rate is set when the thread stops, also after an error. Rates are in Mbps.
 */
package app.speedtest

import java.net.URL
import javax.net.ssl.HttpsURLConnection

class DownloadTest(private val fileUrl: String) : Thread() {
    @Volatile
    private var instantDownloadRate = 0.0
    @Volatile
    private var finalDownloadRate = 0f
    @Volatile
    private var finished = false

    fun getInstantDownloadRate(): Double = instantDownloadRate

    fun getFinalDownloadRate(): Float = finalDownloadRate

    fun isFinished(): Boolean = finished

    override fun run() {
        val buffer = ByteArray(64 * 1024)
        val startTime = System.currentTimeMillis()
        var downloadedBytes = 0L
        try {
            for (name in FILES) {
                val connection = URL(fileUrl + name).openConnection() as HttpsURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.inputStream.use { input ->
                    var read = input.read(buffer)
                    while (read >= 0 && System.currentTimeMillis() - startTime < TIMEOUT_MILLIS) {
                        downloadedBytes += read
                        instantDownloadRate = rate(downloadedBytes, startTime)
                        read = input.read(buffer)
                    }
                }
                connection.disconnect()
                if (System.currentTimeMillis() - startTime >= TIMEOUT_MILLIS) {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finalDownloadRate = rate(downloadedBytes, startTime).toFloat()
            finished = true
        }
    }

    private fun rate(bytes: Long, startTime: Long): Double {
        val seconds = maxOf(System.currentTimeMillis() - startTime, 1L) / 1000.0
        return bytes * 8 / 1_000_000.0 / seconds
    }

    companion object {
        private const val TIMEOUT_MILLIS = 10_000L
        private val FILES = listOf(350, 500, 750, 1000, 1500, 2000).map { "random${it}x$it.jpg" }
    }
}
