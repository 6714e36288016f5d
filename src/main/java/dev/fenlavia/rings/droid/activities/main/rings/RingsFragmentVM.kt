/*
 * Holds the state of the ring categories screen. On creation it builds the regular and wedding
 * category lists through a LiveDataAsyncTask and publishes them through read-only LiveData. The
 * selected ring type lives in SavedStateHandle, so it is restored when the state is restored. Load
 * failures are sent to errorData, where they stay until resetError clears them. Both category
 * lists stay null until loading succeeds.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.exception.ModelException

class RingsFragmentVM(savedStateHandle: SavedStateHandle) : ViewModel() {

    data class CategoriesData(
            val regular: List<CategoryVM>,
            val wedding: List<CategoryVM>
    )

    data class CategoryVM(
            val ringType: RingType,
            val categoryId: String,
            val categoryImagePath: String,
            val title: String,
            val ringsCount: Int
    )

    /**
     * A null value means the categories are not loaded yet. Only the success callback in init
     * writes these two fields.
     */
    private val regularCategoriesDataInternal = MutableLiveData<List<CategoryVM>?>(null)
    private val weddingCategoriesDataInternal = MutableLiveData<List<CategoryVM>?>(null)

    private val errorDataInternal = MutableLiveData<ModelException?>(null)
    /**
     * This is backed by SavedStateHandle under the key "ringTypeData". It defaults to Regular when
     * nothing has been saved.
     */
    private val ringTypeDataInternal: MutableLiveData<RingType> = savedStateHandle.getLiveData("ringTypeData", RingType.Regular)

    val ringTypeData: LiveData<RingType> get() = ringTypeDataInternal
    val regularCategoriesData: LiveData<List<CategoryVM>?> get() = regularCategoriesDataInternal
    val weddingCategoriesData: LiveData<List<CategoryVM>?> get() = weddingCategoriesDataInternal
    val errorData: LiveData<ModelException?> get() = errorDataInternal

    /**
     * Returns true only when the type really changes. Picking the current type again leaves the
     * LiveData untouched, so observers are not notified again. The setter is LiveData.setValue, so
     * this must be called on the main thread.
     */
    fun changeRingType(ringType: RingType): Boolean {

        if (ringTypeDataInternal.value == ringType) {
            return false
        } else {
            ringTypeDataInternal.value = ringType
            return true
        }
    }

    fun resetError() {
        errorDataInternal.value = null
    }

    /**
     * Asks the favorites storage synchronously on every call; nothing is cached here.
     */
    fun showFavorites(): Boolean {
        return App.model.favoriteRingsStorage.hasAnyFavorites()
    }

    init {
        // The builder lambda's CategoriesData result is handed to the success callback. Because
        // errorDataInternal is passed to setErrorData, failures come out through errorData.
        LiveDataAsyncTask<Unit, CategoriesData>(viewModelScope)
                .setNonSuspendBackgroundCallback {
                    val regularCategories = mutableListOf<CategoryVM>()
                    App.model.regularRingsAssetUtility.obtainData().forEach {
                        regularCategories.add(CategoryVM(
                                ringType = RingType.Regular,
                                categoryId = it.id,
                                categoryImagePath = "rings/rings_categories/${it.id}.jpg",
                                title = it.title,
                                ringsCount = it.rings.size
                        ))
                    }

                    val weddingCategories = mutableListOf<CategoryVM>()
                    App.model.weddingRingsAssetUtility.obtainData().forEach {
                        weddingCategories.add(CategoryVM(
                                ringType = RingType.Wedding,
                                categoryId = it.id,
                                categoryImagePath = "rings/wedding_categories/${it.id}.jpg",
                                title = it.title,
                                ringsCount = it.rings.size
                        ))
                    }

                    CategoriesData(
                            regular = regularCategories,
                            wedding = weddingCategories
                    )
                }.setSuccessfulCallback {
                    // Both lists are published together in one callback. If loading fails, both
                    // stay null.
                    regularCategoriesDataInternal.value = it.regular
                    weddingCategoriesDataInternal.value = it.wedding
                }
                .setErrorData(errorDataInternal)
                .execute(Unit)
    }
}
