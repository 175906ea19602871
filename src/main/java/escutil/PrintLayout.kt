/*
 * Measures receipt text in printer columns and builds a 16x16 ordered-dither threshold table,
 * indexed [y][x].
 */
package escutil

/**
 * Worked numbers: "A中" at scale 2 takes 2 + 4 = 6 columns; ditherMatrix[0][1] = 128 and
 * ditherMatrix[1][0] = 192.
 */
object PrintLayout {
    /** Columns the text takes at the scale: two for a character other than printable ASCII. */
    fun textWidth(scale: Int, text: String): Int = text.sumOf { ch ->
        (if ('\uff01' <= ch && ch < '\uff5f' || ' ' > ch || ch >= '\u007f') 2 else 1) * scale
    }

    /** 16x16 Bayer thresholds 0..255: the bits of x xor y and y interleaved, reversed. */
    val ditherMatrix = Array(16) { y ->
        IntArray(16) { x ->
            (0..3).fold(0) { v, k -> (v shl 2) or (((x xor y) shr k and 1) shl 1) or (y shr k and 1) }
        }
    }
}
