package dev.fenlavia.rings.tools.log

import android.util.Log

/**
 * One entry point for logging: every message goes to each logger given to init, and
 * logAndTrack also hands the throwable to each tracker. Nothing here throws to the caller.
 */
object ALog {
    private var loggers: List<ALogger> = emptyList()
    private var trackers: List<ATracker> = emptyList()
    private var enabled = false

    fun init(loggers: List<ALogger>, trackers: List<ATracker>, enabled: Boolean) {
        // Copies, so later changes to the caller's lists don't reach threads that are logging.
        this.loggers = loggers.toList()
        this.trackers = trackers.toList()
        this.enabled = enabled
    }

    fun log(message: String) {
        if (!enabled) return
        for (logger in loggers) {
            try {
                logger.log(null, message)
            } catch (e: Exception) {
                // A failing logger must not break the caller or the other loggers.
            }
        }
    }

    fun log(throwable: Throwable) {
        log(Log.getStackTraceString(throwable))
    }

    fun logAndTrack(throwable: Throwable) {
        log(throwable)
        if (!enabled) return
        for (tracker in trackers) {
            try {
                tracker.track(throwable)
            } catch (e: Exception) {
                // Same rule as for loggers.
            }
        }
    }
}
