/*
 * Contract for reporting a throwable to a tracking backend.
 */
package dev.fenlavia.rings.tools.log

interface ATracker {
    fun track(throwable: Throwable)
}
