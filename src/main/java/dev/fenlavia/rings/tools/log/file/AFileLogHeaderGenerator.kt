/*
 * Supplies the text AFileLog writes at the top of each new file; null means none.
 */
package dev.fenlavia.rings.tools.log.file

interface AFileLogHeaderGenerator {
    fun generateHeader(): String?
}
