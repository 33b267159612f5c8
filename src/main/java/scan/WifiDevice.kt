/*
 * One device that answered during a WifiScanner run: its address, the name it resolves to, its
 * hardware address when the ARP table holds it, and how long the probe took in milliseconds.
 */
package scan

data class WifiDevice(val ip: String, val hostname: String?, val mac: String?, val time: Float)
