/*
 * Holds the splash screen state as LiveData: model init done, ads init done, the current error and
 * an in-progress flag. Each value is kept privately as mutable and exposed as read-only. The
 * constructor starts uc.init() through LiveDataAsyncTask in viewModelScope, handing it the
 * progress and error holders. The fragment sets the ads flag and clears errors through the two
 * trigger methods.
 */
package dev.fenlavia.rings.droid.activities.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.splash.SplashActivityUC

class SplashFragmentVM : ViewModel() {
    //--- models
    val uc: SplashActivityUC = App.model.splashActivityUC

    //--- liveData
    val initCompletedData: LiveData<Boolean> get() = initCompletedDataInternal
    /**
     * Starts false, so the first value an observer gets never triggers navigation.
     */
    private val initCompletedDataInternal = MutableLiveData(false)

    val adsInitCompletedData: LiveData<Boolean> get() = adsInitCompletedDataInternal
    private val adsInitCompletedDataInternal = MutableLiveData(false)

    val errorData: LiveData<ModelException?> get() = errorDataInternal
    private val errorDataInternal = MutableLiveData<ModelException?>(null)

    val progressData: LiveData<Boolean> get() = progressDataInternal
    private val progressDataInternal = MutableLiveData(false)

    init {
        // Runs once per view model instance; the success callback is the only place init-completed
        // becomes true.
        LiveDataAsyncTask<Unit, Unit>(viewModelScope)
            .setProgressIndicatorData(progressDataInternal)
            .setErrorData(errorDataInternal)
            .setNonSuspendBackgroundCallback { uc.init() }
            .setSuccessfulCallback { initCompletedDataInternal.value = true }
            .execute(Unit)
    }

    //--- triggers ---------------------------------------------------------------------------
    fun resetError() {
        // Null makes the fragment's error observer do nothing, so no alert is shown.
        errorDataInternal.value = null
    }

    fun setAdsInitCompleted() {
        // Setting value this way must happen on the main thread, as LiveData requires.
        adsInitCompletedDataInternal.value = true
    }
    //----------------------------------------------------------------------------------------
}
