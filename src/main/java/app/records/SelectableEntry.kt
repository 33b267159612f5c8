/*
 * One saved speed-test result. Every value is text; timestamp holds epoch milliseconds. id is 0
 * until the history store assigns one, and identifies the entry for deletion.
 */
package app.records

data class SelectableEntry(
    var upload: String,
    var download: String,
    var ping: String,
    var server: String,
    var ipAddress: String,
    var macAddress: String,
    var timestamp: String,
    var id: Long = 0
)
