/*
 * Turns print cells into ESC/POS bytes: each text cell becomes an alignment command, a size
 * command and its text in GBK. Fixed commands cover line spacing, centring, feeds and cuts.
 */
package escpos

import com.ixvevan.bean.PrintCellBean
import com.ixvevan.print.enums.Align
import printer.PrinterService

class Font(var width: Int, var height: Int)

class TextCell(val font: Font, val text: String, val maxWidth: Int, val align: Align)

/** ESC/POS commands for the built-in printer and the printer service it is bound to. */
object EscConverter {
    /**
     * Set and cleared by PosServiceConnection as the binder connects and disconnects.
     */
    @JvmField
    var printerService: PrinterService? = null

    // ESC 2: default line spacing (after images set it to 0)
    val textCommand = byteArrayOf(27, 50)
    // ESC 3 0: no line spacing, so the raster bands join
    val imageCommand = byteArrayOf(27, 51, 0)
    // ESC a 1 / ESC a 0: centre, then back to left
    val startCommand = byteArrayOf(27, 97, 1)
    val endCommand = byteArrayOf(27, 97, 0)
    val lineFeed = byteArrayOf(10)
    // GS V 66 0: feed and cut; ESC d 3: feed three lines
    val modelFinish = byteArrayOf(29, 86, 66, 0)
    val defaultFinish = byteArrayOf(27, 100, 3)

    /**
     * Missing sizes become 1, a missing width becomes 0, and an alignment with no match becomes
     * LEFT.
     */
    fun toTextCell(cell: PrintCellBean) = TextCell(
        Font(cell.fontwidth2 ?: 1, cell.fontheight2 ?: 1),
        cell.showtext ?: "",
        cell.width ?: 0,
        Align.values().firstOrNull { it.value == cell.stringformat1 } ?: Align.LEFT
    )

    fun convertText(textCell: TextCell): ByteArray {
        // GS ! takes width-1 in the high nibble and height-1 in the low one: width 2 and height 3
        // give 0x12 = 18.
        val size = ((textCell.font.width - 1) shl 4) or (textCell.font.height - 1)
        return byteArrayOf(27, 97, textCell.align.value.toByte(), 29, 33, size.toByte()) +
            textCell.text.toByteArray(charset("GBK"))
    }

    /**
     * Returns 505 while no service is bound.
     */
    fun printerStatus(): Int = printerService?.printerState() ?: 505
}
