/*
 * Appends timestamped lines to text files in a "logs" folder under the app's external files
 * directory, starting a new file once the latest is full. log hands each call to the synchronized
 * writeFileLog and sends any failure to the Android log instead of throwing. writeFileLog gets the
 * folder from logDir, which checks storage and free space and creates the folder. It then picks
 * the newest file by name, or starts one with the generator's header. Each line holds a timestamp,
 * the thread id and name, the tag and the message.
 */
package dev.fenlavia.rings.tools.log.file

import android.content.Context
import android.os.Environment
import android.util.Log
import dev.fenlavia.rings.tools.log.ALogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

//max size of a single log file (10 MB), also the minimum free space required
const val MAX_FILE_SIZE = (1024 * 1024 * 10.toLong())

/**
 * Sets the formatter's calendar to c so the output follows c's time zone.
 */
private fun formatCalendar(c: Calendar, format: String) : String {
    val df = SimpleDateFormat(format)
    df.calendar = c
    return df.format(c.time)
}

class AFileLog(private val appContext: Context,
               private val baseFileName: String,
               private val headerGenerator: AFileLogHeaderGenerator) : ALogger {

    class FileLogException : Exception {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }

    /**
     * Any exception, FileLogException included, stops here, so a failed write never reaches the
     * caller.
     */
    override fun log(tag: String?, message: String) {
        try {
            writeFileLog(tag, message)
        }
        catch(e: Exception) {
            Log.e("FileLog", e.message, e)
        }
    }

    /**
     * Files made here share the base name followed by a zero-padded timestamp, so ascending name
     * order puts the oldest first.
     */
    private val filesByNameSorter = Comparator<File> { o1, o2-> o1.name.compareTo(o2.name) }

    /**
     * Synchronized so two threads can't both start a new file or mix their bytes within one line.
     */
    @Throws(FileLogException::class)
    @Synchronized
    private fun writeFileLog(tag: String?, msg: String) {
        try {
            val logsDir = logDir
            var resultFile: File?
            val files = logsDir.listFiles().toList().sortedWith(filesByNameSorter)
            var isNewFile = false
            resultFile = if (files.size > 0) files[files.size - 1] else null
            // A file at or above 10,485,760 bytes counts as full; the check runs before writing,
            // so the last line can push a file past that size.
            if (resultFile != null && resultFile.length() >= MAX_FILE_SIZE) resultFile = null
            //start a new file when there is none or the latest one is full; drop the oldest file then
            if (resultFile == null) {
                val fileDateTime: String = formatCalendar(Calendar.getInstance(), "yyyy_MM_dd_HH_mm_ss")
                resultFile = File(logsDir, baseFileName + " " + fileDateTime + ".txt")
                isNewFile = true
                // With files A and B present and B full, A is deleted and C is created, leaving B
                // and C.
                if (files.size > 1) {
                    files[0].delete()
                }
            }
            // Opens in append mode, so existing lines in the file are kept; use closes it on
            // success and on error alike.
            FileOutputStream(resultFile, true).use { os ->
                if (isNewFile) {
                    val header = headerGenerator.generateHeader()
                    header?.let {
                        os.write(it.toByteArray())
                    }
                }
                val timestampFormat = "[yyyy-MM-dd HH:mm:ss.SSS Z]"
                val line = formatCalendar(Calendar.getInstance(), timestampFormat)
                os.write(line.toByteArray())

                // Pads on the left to ten characters and cuts longer text, so thread id 1 becomes
                // nine spaces then 1.
                val threadId = String.format("[%10.10s]",Thread.currentThread().id)
                val threadName = String.format("[%12.12s]",Thread.currentThread().name)

                os.write(threadId.toByteArray())
                os.write(threadName.toByteArray())

                // A null tag prints as ten spaces.
                val tagFormatted = String.format("[%10.10s]",tag?: "")
                os.write(tagFormatted.toByteArray())

                os.write(msg.toByteArray())
                val newline = System.getProperty("line.separator")
                os.write(newline.toByteArray())
            }
        } catch (err: IOException) {
            throw FileLogException(cause = err)
        }
    }

    @get:Throws(FileLogException::class)
    private val logDir: File
        get() {
            if (!isExternalStorageWritable()) {
                throw FileLogException("Can't write to log - no external storage presented")
            }
            val inputDir = appContext.getExternalFilesDir(null)
            if (inputDir == null) {
                throw FileLogException("Can't write to log - no external directory presented")
            }
            // Checked before every write: less than one full file's worth of free space stops
            // logging.
            if (inputDir.freeSpace < MAX_FILE_SIZE) {
                throw FileLogException("Can't write to log - free space " + inputDir.freeSpace + " bytes is too small")
            }
            val logsDir = File(inputDir, "logs")
            if (!logsDir.exists() && !logsDir.mkdirs()) {
                throw FileLogException("Can't write to log - can't make logs directory")
            }
            return logsDir
        }

    private fun isExternalStorageWritable(): Boolean = (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
}
