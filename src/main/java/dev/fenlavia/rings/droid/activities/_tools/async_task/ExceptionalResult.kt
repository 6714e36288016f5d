/*
 * A non-null error marks failure; a null data alone doesn't, since createOk accepts null.
 */
package dev.fenlavia.rings.droid.activities._tools.async_task

import dev.fenlavia.rings.model.entities.exception.ModelException

class ExceptionalResult<out TResult> private constructor(
    val data: TResult?,
    val error: ModelException?,
) {
    companion object {
        fun <T : Any?> createOk(res: T) = ExceptionalResult(res, null)
        fun <T : Any?> createError(error: ModelException) = ExceptionalResult<T>(null, error)
    }
}
