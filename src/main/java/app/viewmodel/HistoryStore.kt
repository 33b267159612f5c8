/*
 * The saved speed-test results: one row per entry in an SQLite table on the device. Every insert
 * and delete reloads the rows into history, which the history screen observes.
 */
package app.viewmodel

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.records.SelectableEntry

class HistoryStore(context: Context) : SQLiteOpenHelper(context, "history.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // SQLiteOpenHelper runs this only when the database file is first created. Column order
        // here fixes the cursor indexes that refresh reads by position.
        db.execSQL(
            "CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, upload TEXT, download TEXT, " +
                "ping TEXT, server TEXT, ip_address TEXT, mac_address TEXT, timestamp TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * The entry's id is not written. AUTOINCREMENT assigns one, and only the list that refresh
     * reloads carries it; the passed object keeps its own id.
     */
    fun insert(entry: SelectableEntry) {
        val values = ContentValues()
        values.put("upload", entry.upload)
        values.put("download", entry.download)
        values.put("ping", entry.ping)
        values.put("server", entry.server)
        values.put("ip_address", entry.ipAddress)
        values.put("mac_address", entry.macAddress)
        values.put("timestamp", entry.timestamp)
        writableDatabase.insert("history", null, values)
        refresh()
    }

    fun delete(entry: SelectableEntry) {
        // The row is matched by id, so only entries taken from history can be deleted. An unsaved
        // entry with id 0 matches no row, because AUTOINCREMENT ids start at 1.
        writableDatabase.delete("history", "id = ?", arrayOf(entry.id.toString()))
        refresh()
    }

    fun refresh() {
        val entries = ArrayList<SelectableEntry>()
        // Passing null columns returns every column in table order. Ordering by id lists the
        // oldest saves first.
        readableDatabase.query("history", null, null, null, null, null, "id").use { c ->
            while (c.moveToNext()) {
                // The indexes follow the CREATE TABLE order: 0 is id, 1 upload, 2 download, 3
                // ping, 4 server, 5 ip_address, 6 mac_address and 7 timestamp.
                entries.add(
                    SelectableEntry(
                        c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getLong(0)
                    )
                )
            }
        }
        // Setting the value must happen on the main thread, so the list is posted to the main
        // looper. That lets insert and delete run on any thread.
        Handler(Looper.getMainLooper()).post { history.value = entries }
    }

    companion object {
        /**
         * Lives in the companion, so all HistoryStore instances share it. A save through one store
         * updates observers of another.
         */
        val history = MutableLiveData<List<SelectableEntry>>()
    }
}
