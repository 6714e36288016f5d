/*
 * Holds the article list and the last load error for the articles screen as LiveData, both
 * starting at null. The fragment reads null articles as still loading and a null error as none.
 * Loading goes through LiveDataAsyncTask in viewModelScope.
 */
package dev.fenlavia.rings.droid.activities.main.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.articles.ArticlesFragmentUC.ArticleShortInfoVM

class ArticlesFragmentVM(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val uc = App.model.articlesFragmentUC

    private val articlesDataInternal = MutableLiveData<List<ArticleShortInfoVM>?>(null)
    val articlesData: LiveData<List<ArticleShortInfoVM>?> get() = articlesDataInternal

    private val errorDataInternal = MutableLiveData<ModelException?>(null)
    val errorData: LiveData<ModelException?> get() = errorDataInternal

    fun init(favoritesOnly: Boolean) {
        // Each call builds a new task; favoritesOnly is passed to uc.loadData, the result goes to
        // articlesDataInternal and a failure goes to errorDataInternal.
        LiveDataAsyncTask<Boolean, List<ArticleShortInfoVM>>(viewModelScope)
            .setNonSuspendBackgroundCallback(uc::loadData)
            .setResultData(articlesDataInternal)
            .setErrorData(errorDataInternal)
            .execute(favoritesOnly)
    }

    fun resetError() {
        errorDataInternal.value = null
    }

    /**
     * Called directly rather than through a task, so the answer is returned on the caller's
     * thread.
     */
    fun showFavorites() = uc.hasAnyFavorites()
}
