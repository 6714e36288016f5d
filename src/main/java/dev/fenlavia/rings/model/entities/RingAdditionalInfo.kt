/*
 * Holds a ring's price, photo URLs and optional sketch; allPhotoUrls builds a new list on every
 * access.
 */
package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

data class RingAdditionalInfo(
    val id: String,
    val title: String,
    val price: BigDecimal,
    val photoUrls: List<String>,
    val sketch: String?
) : Serializable {
    // Photos followed by the sketch, if there is one
    val allPhotoUrls: List<String>
        get() =
            ArrayList<String>(photoUrls.size + 1).apply {
                // The capacity of size + 1 leaves room for the sketch.
                addAll(photoUrls)
                // A null sketch adds nothing, so two photos give two entries.
                sketch?.let { add(it) }
            }
}
