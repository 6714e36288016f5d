/*
 * Exception type that carries a message and an optional underlying cause.
 */
package dev.fenlavia.rings.model.entities.exception

class ModelException(message: String, cause: Throwable?) : Exception(message, cause) {
    constructor(message: String) : this(message, null)
}
