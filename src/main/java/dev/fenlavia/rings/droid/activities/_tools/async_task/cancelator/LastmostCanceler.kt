package dev.fenlavia.rings.droid.activities._tools.async_task.cancelator

// Only the most recently obtained token stays valid; every earlier one counts as canceled.
class LastmostCanceler : Canceler{
    private var lastExecutionId = 1

    override fun obtainCancellationToken(): Any = ++lastExecutionId

    /**
     * Compared by value, so null or foreign tokens always count as canceled.
     */
    override fun isCanceled(token: Any?) = lastExecutionId != token
}
