/*
 * Saves finished speed tests to the history store; called off the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.records.SelectableEntry

class SpeedTestViewModel(application: Application) : AndroidViewModel(application) {
    private val store = HistoryStore(application)

    fun insertResult(entry: SelectableEntry) = store.insert(entry)
}
