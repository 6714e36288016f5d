package dev.fenlavia.rings.model.storage.db

import androidx.room.Entity
import androidx.room.PrimaryKey

import dev.fenlavia.rings.model.entities.Size

import java.util.Calendar

@Entity
class History(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val type: Type,
    val comment: String,
    val date: Calendar,
    val size: Size
) {

    /**
     * Returns a new History with the same id and other fields, and leaves this one unchanged.
     */
    fun addComment(comment: String) = History(id, type, comment, date, size)

    enum class Type {
        RING,
        FINGER,
    }
}
