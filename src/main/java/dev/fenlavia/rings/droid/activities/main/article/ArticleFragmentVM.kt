/*
 * Holds the article's loaded items and any load error as LiveData for the fragment to observe.
 * init starts a background load in viewModelScope, which writes either the result or the error
 * into these holders, and favorite checks and toggles go straight to the use case.
 */
package dev.fenlavia.rings.droid.activities.main.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.article.ArticleFragmentUC
import dev.fenlavia.rings.model.utilities.articles.ArticleItem

class ArticleFragmentVM(savedStateHandle: SavedStateHandle): ViewModel() {
    val uc: ArticleFragmentUC = App.model.articleFragmentUC

    /**
     * The initial null value means the article has not loaded yet.
     */
    private val articleDataInternal: MutableLiveData<List<ArticleItem>?> = MutableLiveData(null)
    val articleData: LiveData<List<ArticleItem>?> get() = articleDataInternal
    private val errorDataInternal: MutableLiveData<ModelException?> = MutableLiveData(null)
    val errorData: LiveData<ModelException?> get() = errorDataInternal

    /**
     * The fragment calls this from each onCreate, so a recreated fragment that gets the same view
     * model starts another load.
     */
    fun init(articleId: Int, prevArticleId: Int?) {

        LiveDataAsyncTask<ArticleFragmentUC.LoadArticleInput, List<ArticleItem>>(viewModelScope)
            .setNonSuspendBackgroundCallback(uc::loadArticle)
            .setResultData(articleDataInternal)
            .setErrorData(errorDataInternal)
            .execute(ArticleFragmentUC.LoadArticleInput(articleId, prevArticleId))
    }

    /**
     * Clearing the error keeps a re-attached observer from showing the same alert again.
     */
    fun resetError() {
        errorDataInternal.value = null
    }

    fun isFavorite(articleId: Int): Boolean = uc.isFavorite(articleId)

    fun toggleFavorites(articleId: Int) {
        uc.toggleFavorites(articleId)
    }
}
