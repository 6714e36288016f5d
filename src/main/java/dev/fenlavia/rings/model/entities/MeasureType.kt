/*
 * Tells whether a ring measurement is a diameter or a circumference.
 */
package dev.fenlavia.rings.model.entities

enum class MeasureType { Diameter, Circumference }
