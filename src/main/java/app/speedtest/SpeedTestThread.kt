/*
 * Measures upload by POSTing a fixed 150 KB buffer over HTTPS again and again until eight seconds
 * have passed since the thread started. Each pass opens a fresh connection, writes the buffer and
 * waits for the response code. It then adds the kilobytes sent to UploadStats.uploadedKb. Any
 * exception ends the loop.
 */
package app.speedtest

import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class SpeedTestThread(private var url: URL) : Thread() {
    override fun run() {
        val outputBuffer = ByteArray(1024 * 150)
        val startTime = System.currentTimeMillis()
        try {
            while (true) {

                // Open url connection.
                val urlConnection = url.openConnection() as HttpsURLConnection

                urlConnection.doOutput = true
                urlConnection.requestMethod = "POST"
                urlConnection.setRequestProperty("Connection", "Keep-Alive")

                urlConnection.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                urlConnection.connect()

                // Open output stream.
                val requestData = DataOutputStream(urlConnection.outputStream)

                // Write buffer.
                requestData.write(outputBuffer, 0, outputBuffer.size)
                requestData.flush()
                // Reading the response code makes the request finish before its upload is counted.
                urlConnection.responseCode

                // Each request adds 153600 / 1024 = 150, under the lock the other workers share.
                synchronized(UploadStats) {
                    UploadStats.uploadedKb =
                        UploadStats.uploadedKb + outputBuffer.size / 1024
                }

                requestData.close()

                urlConnection.disconnect()
                val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0
                // The time check comes after the count, so the request that crosses eight seconds
                // is still counted.
                if (elapsedSeconds >= 8) {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
