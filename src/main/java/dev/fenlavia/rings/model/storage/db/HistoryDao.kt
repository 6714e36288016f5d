/*
 * Room access to the History table. listen emits the full list, newest date first, and emits again
 * after changes. getAll is a blocking one-off read, while add, update and delete suspend.
 */
package dev.fenlavia.rings.model.storage.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {

    @Query("SELECT * FROM History ORDER by date desc")
    fun listen(): Flow<List<History>>

    @Query("SELECT * FROM History ORDER by date desc")
    fun getAll(): List<History>

    @Insert
    suspend fun add(history: History)

    @Update
    suspend fun update(history: History)

    @Delete
    suspend fun delete(history: History)
}
