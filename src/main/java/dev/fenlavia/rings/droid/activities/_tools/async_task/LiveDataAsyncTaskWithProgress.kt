/*
 * Runs one background computation on the AsyncTaskExWithProgress lifecycle and mirrors its state
 * into LiveData holders and callbacks. Callers configure it through chained setters that return
 * the same instance. The start hook clears the error holder and raises the busy flag, the
 * background step runs the stored callback and forwards progress to publishProgress, and the
 * finish hook routes the outcome and then lowers the flag. A background callback must be set
 * before the task runs.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task

import androidx.lifecycle.MutableLiveData
import dev.fenlavia.rings.droid.activities._tools.async_task.cancelator.Canceler
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.tools.log.ALog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

open class LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult>:AsyncTaskExWithProgress<TParam, TProgress, TResult> {
    private var progressIndicatorData:MutableLiveData<Boolean>? = null
    private var progressValueData:MutableLiveData<TProgress?>? = null
    private var errorData:MutableLiveData<ModelException?>? = null
    /**
     * All four background setters store into this one two-argument form, so the last setter called
     * wins.
     */
    private var backgroundCallback:(suspend (TParam, (progress:TProgress) -> Unit) -> TResult)? = null
    /**
     * When set, this receives every outcome, and no error or success holder is touched.
     */
    private var resultCallback:((ExceptionalResult<TResult>)->Unit)? = null
    private var successfulCallback:((TResult)->Unit)? = null
    private var resultData:MutableLiveData<TResult?>? = null

    constructor(
        viewModelScope:CoroutineScope,
        backgroundDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        canceler: Canceler?
    ):super(
        viewModelScope = viewModelScope,
        backgroundDispatcher = backgroundDispatcher,
        mainDispatcher = mainDispatcher,
        canceler = canceler
    )

    constructor(
        viewModelScope:CoroutineScope,
        canceler: Canceler?
    ):super(
        viewModelScope = viewModelScope,
        canceler = canceler
    )

    constructor(
        viewModelScope:CoroutineScope,
    ):super(viewModelScope)

    fun setProgressIndicatorData(progressIndicatorData:MutableLiveData<Boolean>): LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.progressIndicatorData = progressIndicatorData
        return this
    }

    fun setProgressValueData(progressValueData:MutableLiveData<TProgress?>):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.progressValueData = progressValueData
        return this
    }

    fun setErrorData(errorData:MutableLiveData<ModelException?>):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.errorData = errorData
        return this
    }

    /**
     * The progress reporter is dropped, so this callback cannot publish progress.
     */
    fun setNonSuspendBackgroundCallback(backgroundCallback:(param:TParam) -> TResult):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.backgroundCallback = { param, _ ->
            backgroundCallback(param)
        }
        return this
    }

    fun setBackgroundCallback(backgroundCallback:suspend (param:TParam) -> TResult):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.backgroundCallback = { param, _ ->
            backgroundCallback(param)
        }
        return this
    }

    fun setNonSuspendBackgroundCallback(backgroundCallback:(param:TParam, progress:(value:TProgress)->Unit) -> TResult):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.backgroundCallback = { param, progress ->
            backgroundCallback(param, progress)
        }
        return this
    }

    /**
     * Already in the stored shape, so it is kept without wrapping.
     */
    fun setBackgroundCallback(backgroundCallback:suspend (param:TParam, progress:(value:TProgress)->Unit) -> TResult):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.backgroundCallback = backgroundCallback
        return this
    }

    fun setResultCallback(resultCallback:(ExceptionalResult<TResult>)->Unit):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.resultCallback = resultCallback
        return this
    }

    fun setSuccessfulCallback(successfulCallback:(TResult)->Unit):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.successfulCallback = successfulCallback
        return this
    }

    fun setResultData(resultData:MutableLiveData<TResult?>):LiveDataAsyncTaskWithProgress<TParam, TProgress, TResult> {
        this.resultData = resultData
        return this
    }

    /**
     * Uses value rather than postValue, so this hook, like the other LiveData writes here, must
     * run on the main thread. Clearing the error first stops an error from an earlier run from
     * staying visible.
     */
    override fun onPreExecute() {
        errorData?.value = null
        progressIndicatorData?.value = true
    }

    override suspend fun doInBackground(param: TParam): TResult {
        // Throws a plain Exception, not a ModelException, when no background callback was set.
        val callback = backgroundCallback ?: throw Exception("backgroundCallback is not set")
        return callback(param) { progress ->
            publishProgress(progress)
        }
    }

    override fun onPostExecute(result: ExceptionalResult<TResult>) {
        // Outcome handling runs before the busy flag is lowered, so observers see the result or
        // error while the flag is still true.
        processCallback(result)
        progressIndicatorData?.value = false
    }

    /**
     * Only the first matching handler runs: resultCallback, then error logging plus errorData,
     * then successfulCallback, then resultData. For example, if both successfulCallback and
     * resultData are set, a success reaches only successfulCallback.
     */
    private fun processCallback(result: ExceptionalResult<TResult>) {
        resultCallback?.let {
            it.invoke(result)
            return
        }
        // If errorData was not set, the error is only logged.
        result.error?.let {
            ALog.log(it)
            errorData?.value = it
            return
        }
        // Reached only when error is null. data may then still be null for a nullable TResult.
        @Suppress("UNCHECKED_CAST")
        val value = result.data as TResult
        successfulCallback?.let {
            it.invoke(value)
            return
        }
        resultData?.value = value
    }

    /**
     * The holder keeps only the latest progress value, so an observer may miss values published in
     * quick succession.
     */
    override fun onProgressPublished(progress: TProgress) {
        progressValueData?.value = progress
    }
}
