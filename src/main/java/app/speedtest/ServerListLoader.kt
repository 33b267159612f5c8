/*
 * Loads what the speed test needs before it can pick a server: the client's own position from the
 * service's configuration and the list of test servers. Servers are keyed 0, 1, 2... in list
 * order; getMirrors gives each key's upload URL and getServersInfo its [lat, lon, name, country,
 * cc, sponsor, host]. The thread reports finished only once both are loaded; after a failure it
 * never does, and the speed test's own wait gives up.
 */
package app.speedtest

import java.net.URL

class ServerListLoader : Thread() {
    @Volatile
    private var mirrors: Map<Int, String> = HashMap()
    @Volatile
    private var serversInfo: Map<Int, List<String>> = HashMap()
    @Volatile
    private var latitude = 0.0
    @Volatile
    private var longitude = 0.0
    @Volatile
    private var finished = false

    fun getMirrors(): Map<Int, String> = mirrors

    fun getServersInfo(): Map<Int, List<String>> = serversInfo

    fun getLatitude(): Double = latitude

    fun getLongitude(): Double = longitude

    fun isFinished(): Boolean = finished

    override fun run() {
        try {
            val client = tags(read("speedtest-config.php"), "client").first()
            latitude = client["lat"]!!.toDouble()
            longitude = client["lon"]!!.toDouble()

            val urls = HashMap<Int, String>()
            val info = HashMap<Int, List<String>>()
            tags(read("speedtest-servers-static.php"), "server").forEachIndexed { key, server ->
                urls[key] = server["url"] ?: ""
                info[key] = INFO_FIELDS.map { server[it] ?: "" }
            }
            serversInfo = info
            mirrors = urls
            finished = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun read(path: String): String {
        val connection = URL(baseUrl + path).openConnection()
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        return connection.getInputStream().bufferedReader().use { it.readText() }
    }

    // The attributes of every <tag .../> element in the text, in document order.
    private fun tags(xml: String, tag: String): List<Map<String, String>> =
        Regex("<$tag\\s([^>]*)>").findAll(xml).map { element ->
            Regex("(\\w+)=\"([^\"]*)\"").findAll(element.groupValues[1])
                .associate { it.groupValues[1] to it.groupValues[2] }
        }.toList()

    companion object {
        private val INFO_FIELDS = listOf("lat", "lon", "name", "country", "cc", "sponsor", "host")

        /** Where the configuration and the server list are fetched from; runs and tests point it at a local server. */
        @JvmStatic
        @Volatile
        var baseUrl = "https://www.speedtest.net/"
    }
}
