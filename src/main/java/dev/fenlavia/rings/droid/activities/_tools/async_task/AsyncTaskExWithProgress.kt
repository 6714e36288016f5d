/*
 * Runs doInBackground on a background dispatcher inside the given scope and hands the outcome to
 * onPostExecute on the main dispatcher. execute takes a cancellation token, calls onPreExecute
 * synchronously on the caller's thread, then launches the work. A ModelException from
 * doInBackground becomes an error result. Any other exception leaves the coroutine without calling
 * onPostExecute. publishProgress sends each value to onProgressPublished on the main dispatcher.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task

import dev.fenlavia.rings.droid.activities._tools.async_task.cancelator.Canceler
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.tools.uncaught_exception.UNCAUGHT_COROUTINE_EXCEPTION_HANDLER
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AsyncTaskExWithProgress<TParam, TProgress, TResult>(
    private val viewModelScope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val canceler: Canceler? = null,
) {
    fun execute(param: TParam) {
        // Taken before any work starts; if the canceler reports this token canceled when the
        // result is ready, onPostExecute is skipped. Null when no canceler is set.
        val cancellationToken = canceler?.obtainCancellationToken()
        onPreExecute()
        executeBackgroundWork(param, cancellationToken)
    }

    private fun executeBackgroundWork(param: TParam, cancellationToken: Any?) {
        viewModelScope.launch(backgroundDispatcher + UNCAUGHT_COROUTINE_EXCEPTION_HANDLER) {
            val result = try {
                val data = doInBackground(param)
                ExceptionalResult.createOk(data)
            } catch (e: ModelException) {
                ExceptionalResult.createError<TResult>(e)
            }
            // Child of the background coroutine; the cancellation check runs on the main
            // dispatcher just before delivery.
            launch(mainDispatcher) {
                if (canceler == null || !canceler.isCanceled(cancellationToken)) {
                    onPostExecute(result)
                }
            }
        }
    }

    protected abstract suspend fun doInBackground(param: TParam): TResult
    protected abstract fun onPreExecute()
    protected abstract fun onPostExecute(result: ExceptionalResult<TResult>)
    protected abstract fun onProgressPublished(progress: TProgress)

    protected fun publishProgress(progress: TProgress) {
        // Each call launches its own coroutine in viewModelScope, not in the task's background
        // coroutine.
        viewModelScope.launch(mainDispatcher) {
            onProgressPublished(progress)
        }
    }
}
