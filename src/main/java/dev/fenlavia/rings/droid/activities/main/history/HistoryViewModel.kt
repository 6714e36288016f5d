/*
 * Mirrors the database's History rows into a LiveData list and applies UI edits back to the DAO.
 * The init coroutine collects listen() for the ViewModel's lifetime and posts each list. Comment
 * and delete calls write asynchronously and reach the list only through that flow.
 */
package dev.fenlavia.rings.droid.activities.main.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.model.storage.db.HistoryDao
import dev.fenlavia.rings.tools.log.ALog
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {
    private val db = App.model.appDatabase.historyDao()
    val history = MutableLiveData<List<History>>()

    fun addComment(item: History, comment: String) {
        ALog.log("HistoryViewModel.addComment")
        viewModelScope.launch {
            db.update(item.addComment(comment))
        }
    }

    fun delete(item: History) {
        ALog.log("HistoryViewModel.delete $item")
        viewModelScope.launch { db.delete(item) }
    }

    fun copy(item: History) {
        ALog.log("HistoryViewModel.copy $item")
        // Copies the size's text, resolved with the application context, and runs synchronously.
        App.model.clipboard.add(item.size.getText(App.app))
    }

    init {
        viewModelScope.launch {
            launch {
                db.listen().collect{ history.postValue(it) }
            }
        }
    }
}
