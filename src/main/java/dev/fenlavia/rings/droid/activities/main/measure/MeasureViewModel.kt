/*
 * Backs the ring-measuring screen: on creation it reads, on the IO dispatcher, whether any history
 * exists and the size table, then publishes both on the main thread, starting at the middle size,
 * while a separate load fills the article list for the app's language code. Later calls step or
 * jump through the loaded table and keep sizeIndex and size in step, and measure records the
 * current size as a history entry. Size navigation does nothing until the table has loaded.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.model.entities.Size
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.model.storage.db.HistoryDao
import dev.fenlavia.rings.model.utilities.SizesAssetUtility
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeasureViewModel : ViewModel() {

    private val historyDao: HistoryDao = App.model.appDatabase.historyDao()
    private val assetsUtility: SizesAssetUtility = App.model.sizesAssetUtility
    private val articleAssetsUtility: ArticleAssetsUtility = App.model.articleAssetsUtility

    /**
     * Null until the init load finishes, and every navigation method checks it first.
     */
    private var sizes: Array<Size>? = null

    val hasHistory = MutableLiveData<Boolean>(null)
    val sizeIndex = MutableLiveData<Int>(null)
    val size = MutableLiveData<Size>(null)
    val articles = MutableLiveData<List<ArticleAssetsUtility.ArticleInfo>>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val hasHistory = historyDao.getAll().any()
            val sizes = assetsUtility.obtainSizes()
            // On the main dispatcher the LiveData can be set directly through value rather than
            // postValue.
            launch(Dispatchers.Main) {
                this@MeasureViewModel.sizes = sizes
                this@MeasureViewModel.hasHistory.value = hasHistory
                // Start from the middle of the size table
                val initPosition = sizes.size / 2
                // With 21 sizes, 21 / 2 gives index 10; with 20 sizes it also gives 10.
                sizeIndex.value = initPosition
                size.value = sizes[initPosition]
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val articles = articleAssetsUtility.getArticlesInfo(
                App.app.getString(R.string.language_code)
            )
            launch(Dispatchers.Main) {
                this@MeasureViewModel.articles.value = articles
            }
        }
    }

    fun changeSize(index: Int) {
        // Called before the table loads, this returns without changing anything.
        val sizes = sizes ?: return
        sizeIndex.postValue(index)
        size.postValue(sizes[index])
    }

    fun measure(type: History.Type) {
        viewModelScope.launch {
            // Nothing is recorded while no size is set; otherwise hasHistory becomes true before
            // the entry is added.
            val size = size.value ?: return@launch
            hasHistory.postValue(true)
            historyDao.add(
                History(
                    id = 0,
                    type = type,
                    comment = "",
                    date = Calendar.getInstance(),
                    size = size
                )
            )
        }
    }

    fun increment() {
        val sizeIndex = sizeIndex.value
        val sizes = sizes
        if (sizeIndex != null && sizes != null) {
            // Stops at the last entry, so at index sizes.size - 1 nothing changes.
            if (sizeIndex != sizes.size - 1) {
                size.postValue(sizes[sizeIndex + 1])
                this.sizeIndex.postValue(sizeIndex + 1)
            }
        }
    }

    fun decrement() {
        val sizeIndex = sizeIndex.value
        val sizes = sizes
        if (sizeIndex != null && sizes != null) {
            // Stops at index 0, mirroring increment.
            if (sizeIndex != 0) {
                size.postValue(sizes[sizeIndex - 1])
                this.sizeIndex.postValue(sizeIndex - 1)
            }
        }
    }
}
