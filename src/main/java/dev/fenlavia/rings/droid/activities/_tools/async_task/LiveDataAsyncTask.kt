/*
 * Fixes the progress type of LiveDataAsyncTaskWithProgress to Unit. It adds only three
 * constructors, each passing its arguments unchanged to a matching constructor of that class.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task

import dev.fenlavia.rings.droid.activities._tools.async_task.cancelator.Canceler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class LiveDataAsyncTask<TParam, TResult> : LiveDataAsyncTaskWithProgress<TParam, Unit, TResult> {

    constructor(
        viewModelScope: CoroutineScope,
        backgroundDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        canceler: Canceler?,
    ) : super(viewModelScope, backgroundDispatcher, mainDispatcher, canceler)

    /**
     * Leaves both dispatchers to the superclass's two-argument constructor.
     */
    constructor(
        viewModelScope: CoroutineScope,
        canceler: Canceler?,
    ) : super(viewModelScope, canceler)

    constructor(viewModelScope: CoroutineScope) : super(viewModelScope)
}
