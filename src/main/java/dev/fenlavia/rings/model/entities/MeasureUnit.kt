/*
 * Tells whether a measured length is in millimeters or inches.
 */
package dev.fenlavia.rings.model.entities

enum class MeasureUnit { Millimeter, Inch }
