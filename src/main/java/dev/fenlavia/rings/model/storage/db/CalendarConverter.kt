/*
 * Room converters that store a Calendar as epoch milliseconds and rebuild it in the default time
 * zone and locale when read.
 */
package dev.fenlavia.rings.model.storage.db

import androidx.room.TypeConverter

import java.util.Calendar

class CalendarConverter {

    @TypeConverter
    fun fromCalendar(calendar: Calendar) = calendar.timeInMillis

    @TypeConverter
    fun toCalendar(millis: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar
    }

}
