/*
 * Contract for sending a message, with an optional tag, to a log.
 */
package dev.fenlavia.rings.tools.log

interface ALogger {
    fun log(tag: String?, message: String)
}
