/*
 * Prepares a printable ring-sizer file in the file cache for the chosen measure unit on a
 * background task, then reports the outcome to the caller on the main thread. prepareForShare
 * passes the unit to LiveDataAsyncTask. Its background callback picks the file that matches the
 * unit. Its result callback logs any error and forwards it to the caller.
 */
package dev.fenlavia.rings.droid.activities.main.measure.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.fenlavia.rings.App
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.storage.file_cache.FileCacheStorage
import dev.fenlavia.rings.tools.log.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MeasureOfflineFragmentVM : ViewModel() {

    /**
     * This is read once when the view model is created, so every share request goes through this
     * same storage instance.
     */
    private val fileCacheStorage: FileCacheStorage = App.model.fileCacheStorage

    fun prepareForShare(
        unit: MeasureUnit,
        callback: (error: Exception?) -> Unit
    ) {
        LiveDataAsyncTask<MeasureUnit, Unit>(viewModelScope)
            .setNonSuspendBackgroundCallback { measureUnit: MeasureUnit ->
                when (measureUnit) {
                    MeasureUnit.Millimeter -> fileCacheStorage.preparePrintableRingsSizerMmFile()
                    MeasureUnit.Inch -> fileCacheStorage.preparePrintableRingsSizerInchFile()
                }
                // Blocks the thread running this callback for 500 ms after preparing, so the
                // result never arrives sooner.
                runBlocking { delay(500) }
            }
            .setResultCallback { result ->
                if (result.error != null) {
                    ALog.log(result.error)
                }
                // Switches to the main thread for the caller. The isActive check below skips the
                // callback if viewModelScope was cancelled, for example because the view model was
                // cleared, before this coroutine ran.
                viewModelScope.launch(Dispatchers.Main) {
                    if (!isActive) return@launch
                    // Receives null when the result carries no error. Otherwise it receives the
                    // same exception that was logged above.
                    callback(result.error)
                }
            }
            .execute(unit)
    }

}
