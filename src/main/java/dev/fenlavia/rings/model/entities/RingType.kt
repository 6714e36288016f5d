/*
 * Distinguishes regular from wedding rings, for example inside a RingKey.
 */
package dev.fenlavia.rings.model.entities

enum class RingType { Regular, Wedding }
