/*
 * Loads the ring list for a category off the main thread and exposes the result and any failure as
 * two LiveData values. init resets the list to null, which the fragment shows as loading. It then
 * runs the use case's loadData through LiveDataAsyncTask on viewModelScope, with ringsDataInternal
 * as the result target and errorDataInternal as the error target. resetError clears the error once
 * it has been shown.
 */
package dev.fenlavia.rings.droid.activities.main.rings_category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC

class RingsCategoryFragmentVM(savedStateHandle: SavedStateHandle) : ViewModel() {


    private val uc = App.model.ringsCategoryFragmentUC

    /**
     * Null means "not loaded yet"; the fragment keeps its progress frame visible while this is
     * null.
     */
    private val ringsDataInternal = MutableLiveData<List<RingsCategoryFragmentUC.RingVM>?>(null)
    val ringsData: LiveData<List<RingsCategoryFragmentUC.RingVM>?> get() = ringsDataInternal

    private val errorDataInternal = MutableLiveData<ModelException?>(null)
    val errorData: LiveData<ModelException?> get() = errorDataInternal


    fun init(category: RingsCategoryFragmentUC.CategoryInfoVM) {
        // Cleared before each load so a repeated init, done on every resume, shows progress
        // instead of the previous list.
        ringsDataInternal.value = null
        LiveDataAsyncTask<RingsCategoryFragmentUC.CategoryInfoVM, List<RingsCategoryFragmentUC.RingVM>>(
            viewModelScope,
        )
            .setNonSuspendBackgroundCallback(uc::loadData)
            .setResultData(ringsDataInternal)
            .setErrorData(errorDataInternal)
            .execute(category)
    }

    /**
     * The fragment's error observer ignores null, so this stops the alert from being shown again.
     */
    fun resetError() {
        errorDataInternal.value = null
    }
}
