package dev.fenlavia.rings.droid.activities.main.ring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.ring.RingFragmentUC

class RingFragmentVM(savedStateHandle: SavedStateHandle) : ViewModel() {
    val uc: RingFragmentUC = App.model.ringFragmentUC

    /**
     * Starts as null, which the fragment shows as loading.
     */
    private val ringDataInternal: MutableLiveData<RingFragmentUC.RingVM?> = MutableLiveData(null)
    val ringData: LiveData<RingFragmentUC.RingVM?> get() = ringDataInternal
    /**
     * Null means no pending error; resetError returns to this state.
     */
    private val errorDataInternal: MutableLiveData<ModelException?> = MutableLiveData(null)
    val errorData: LiveData<ModelException?> get() = errorDataInternal

    /**
     * Without forceReload, a ring already loaded by this ViewModel (e.g. before a configuration
     * change) is kept and nothing is read again. With it, the old ring is dropped, so the progress
     * frame shows, and the ring is loaded anew.
     */
    fun init(ringKey: RingKey, forceReload: Boolean) {
        if (!forceReload && ringDataInternal.value != null) {
            return
        }
        ringDataInternal.value = null

        // The load runs in viewModelScope and is cancelled when the ViewModel is cleared. The
        // result goes to ringData and failures go to errorData.
        LiveDataAsyncTask<RingKey, RingFragmentUC.RingVM>(viewModelScope)
            .setNonSuspendBackgroundCallback(uc::loadData)
            .setResultData(ringDataInternal)
            .setErrorData(errorDataInternal)
            .execute(ringKey)
    }

    fun resetError() {
        errorDataInternal.value = null
    }

    fun isFavorite(ringKey: RingKey): Boolean = uc.isFavorite(ringKey)

    fun toggleFavorites(ringKey: RingKey) {
        uc.toggleFavorites(ringKey)
    }
}
