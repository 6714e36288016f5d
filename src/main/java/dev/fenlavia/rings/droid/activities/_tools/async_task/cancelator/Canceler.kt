/*
 * Issues opaque tokens and later reports whether a given token is canceled.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task.cancelator

interface Canceler {
    fun obtainCancellationToken(): Any
    fun isCanceled(token: Any?): Boolean
}
