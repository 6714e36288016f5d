/*
 * Narrows the progress-capable task base to tasks that report no progress by fixing the progress
 * type to Unit. The three constructors pass their arguments to the base. Any dispatcher or
 * canceler they leave out takes the base defaults: IO for work, Main for results and no canceler.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task

import dev.fenlavia.rings.droid.activities._tools.async_task.cancelator.Canceler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

abstract class AsyncTaskEx<TParam, TResult> : AsyncTaskExWithProgress<TParam, Unit, TResult> {

    constructor(
        viewModelScope: CoroutineScope,
        backgroundDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        canceler: Canceler?,
    ) : super(
        viewModelScope = viewModelScope,
        backgroundDispatcher = backgroundDispatcher,
        mainDispatcher = mainDispatcher,
        canceler = canceler,
    )

    constructor(
        viewModelScope: CoroutineScope,
        backgroundDispatcher: CoroutineDispatcher,
    ) : super(
        viewModelScope = viewModelScope,
        backgroundDispatcher = backgroundDispatcher,
    )

    constructor(viewModelScope: CoroutineScope) : super(viewModelScope = viewModelScope)

    /**
     * publishProgress(Unit) still posts to mainDispatcher; this override discards it.
     */
    override fun onProgressPublished(progress: Unit) {
        // do nothing
    }
}
