/*
 * Coroutine exception handler that logs a marker line and the throwable through ALog, then
 * rethrows it wrapped with its message.
 */
package dev.fenlavia.rings.tools.uncaught_exception

import dev.fenlavia.rings.tools.log.ALog

import kotlinx.coroutines.CoroutineExceptionHandler

val UNCAUGHT_COROUTINE_EXCEPTION_HANDLER = CoroutineExceptionHandler { _, throwable ->
    ALog.log("UNCAUGHT_COROUTINE_EXCEPTION_HANDLER")
    ALog.log(throwable)
    throw Exception("Coroutine error: ${throwable.message}", throwable)
}
