/*
 * Chains onto the thread default uncaught-exception handler: init captures the current default,
 * then installs one that logs through ALog and forwards to it.
 */
package dev.fenlavia.rings.tools.uncaught_exception

import dev.fenlavia.rings.tools.log.ALog

object UncaughtExceptionHandler {
    
    fun init() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            ALog.log("UncaughtExceptionHandler")
            ALog.log(throwable)
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
    
}
