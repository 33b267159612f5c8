/*
 * The saved speed tests for the history screen: loaded when the screen opens, reloaded after every
 * insert and delete. delete is called off the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.records.SelectableEntry

class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val store = HistoryStore(application)

    val history: LiveData<List<SelectableEntry>> = HistoryStore.history

    init {
        store.refresh()
    }

    fun delete(entry: SelectableEntry) = store.delete(entry)
}
