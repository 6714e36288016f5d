/*
 * Declares the Room database with the History table and the converters that let Calendar and Size
 * columns be stored. The top-level factory builds it as database.db in the app's database
 * location.
 */
package dev.fenlavia.rings.model.storage.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [History::class],
    version = 1,
    exportSchema = false,
)
@TypeConverters(CalendarConverter::class, SizeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}

fun createDatabase(appContext: Context): AppDatabase {
    return Room.databaseBuilder(
        context = appContext,
        klass = AppDatabase::class.java,
        name = "database.db"
    ).build()
}
