/*
 * Implements many unrelated callback interfaces in one class: each instance casts its captured
 * target to the type its call site expects, and a and o also branch on kind. The largest path is
 * l0, a method-channel handler keyed by method name. For print_data_method it parses a JSON print
 * job with Gson and wraps text cells to their width. It then transposes the wrapped columns into
 * rows, turns each cell into byte chunks (text, a dithered QR raster, or a text block), and sends
 * the chunks one at a time to the printer service over a binder transaction. The other methods
 * check for a printer, check the app version, minimize the task, start an APK download coroutine,
 * or forward camera, input-content, key-event and logging callbacks to the target.
 */
package app.print

import A0.q_2

import B.a_2
import B.g_2

import I1.D6
import I1.J6
import I1.L6

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.O_2

import com.aliyun.sls.android.producer.LogProducerCallback
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.cylatia.control.upgrade.CheckVersionUtil
import com.weltanix.kaci.diancaibao.pos.MainActivity
import com.ixvevan.bean.PrintCellBean
import com.ixvevan.bean.PrintDataBean
import com.ixvevan.print.enums.PageSize

import escpos.EscConverter
import escpos.RawDataCallback

import escutil.PrintLayout

import java.util.Hashtable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import pos.DownloadApkTask
import pos.PrintResultCallback
import pos.SendChunkCallback

import q.t0_2

import r3.n_2

import s3.m_2

import sunmi.PrinterServiceProxy

import x.M_2
import x.U_2
import x.Z_2
import x.r_2
import x.x_2

/**
 * Shared callback implementation: [kind] selects the callback site an instance serves,
 * [target] is the object captured for it.
 */
class PrintDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    M.j_2<Any?>, n.a_2<r_2, K.e>, a_2<Void?, Void?>, m_2, LogProducerCallback, N1.c_2<Any?>, N_2,
    s3.c_2<Any?>, x_2 {

    /**
     * Image-available handling chosen by kind: 16 hands the newest image to the captured control's
     * L.t, 20 counts the arrival on the processor and then processes the reader, and any other
     * kind drains and closes the image. For kinds 16 and other, an IllegalStateException from
     * acquireLatestImage is logged or wrapped rather than propagated.
     */
    override fun a(imageReader: O_2) {
        when (this.kind) {
            16 -> {
                val zslControl = this.target as t0_2
                try {
                    val imageProxy = imageReader.acquireLatestImage()
                    if (imageProxy != null) {
                        // Only non-null images are forwarded; a null from acquireLatestImage means
                        // nothing was queued and is ignored.
                        zslControl.L.t(imageProxy)
                    }
                } catch (e: IllegalStateException) {
                    D6.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }
            20 -> {
                val processor = this.target as U_2
                // M is incremented while holding processor.H; f is called after that lock is
                // released.
                synchronized(processor.H) {
                    processor.M++
                }
                processor.f(imageReader)
            }
            else -> {
                // An image that does arrive here is closed at once, which returns its buffer to
                // the reader. A missing image or an acquire failure builds an M_2 with the message
                // and calls L6.a().
                try {
                    val imageProxy = imageReader.acquireLatestImage()
                    if (imageProxy != null) {
                        L6.a()
                        D6.a("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $imageProxy")
                        imageProxy.close()
                    } else {
                        M_2("Failed to acquire latest image", null)
                        L6.a()
                    }
                } catch (e: IllegalStateException) {
                    M_2("Failed to acquire latest image", e)
                    L6.a()
                }
            }
        }
    }

    /**
     * Stores input in the e field of the object held by K.e.f, calls J6.a with the captured
     * Context, and returns that same object, so repeated calls overwrite e on one instance.
     */
    override fun apply(input: r_2?): K.e {
        val provider = K.e.f
        provider.e = input
        J6.a(this.target as Context)
        return provider
    }

    /**
     * Pure delegation: the capture result is passed unchanged to the captured x_2.
     */
    override fun b(cameraCaptureResult: Z_2) {
        (this.target as x_2).b(cameraCaptureResult)
    }

    /**
     * Looks up the key through the captured r.p_2; the result is untyped and must be cast by the
     * caller.
     */
    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (this.target as r.p_2).a(key)
    }

    /**
     * Delivers IME content to the captured View. When a permission request is needed it must
     * succeed first: if it throws, false is returned and no content is sent.
     */
    fun commitContent(inputContentInfoCompat: k3.b_2, flags: Int, opts: Bundle?): Boolean {
        var bundle: Bundle? = opts
        val sdkInt: Int = Build.VERSION.SDK_INT
        // The read-URI grant is requested only on API 25 and above, and only when the IME set the
        // grant flag.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (inputContentInfoCompat.L as l0.f_2).a()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val inputContentInfo = (inputContentInfoCompat.L as l0.f_2).e() as Parcelable
            // The caller's Bundle is copied rather than modified, and a new one is created when
            // none was given, before the content info is attached under the androidx extra key.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val contentInfo = inputContentInfoCompat.L as l0.f_2
        // The ClipData takes its description from d() and a single item from g() of the wrapped
        // content info.
        val clipData = ClipData(contentInfo.d(), ClipData.Item(contentInfo.g()))
        val builder: g0.c_2
        // API 31 and above use q_2 with the clip and SOURCE_INPUT_METHOD; older versions put the
        // same two values into the compat builder's L and M fields.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = q_2(clipData, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val compatBuilder = g0.d_2()
            builder = compatBuilder
            compatBuilder.L = clipData
            compatBuilder.M = ContentInfo.SOURCE_INPUT_METHOD
        }
        // Both branches then receive c() through n, and through m the bundle, which stays null
        // when no permission step ran and none was given.
        builder.n(contentInfo.c())
        builder.m(bundle)
        val payload = builder.i()
        // Returns true only when g0.M_2.l gives back null for this view and payload.
        return g0.M_2.l(this.target as View, payload) == null
    }

    /**
     * The task argument is ignored: the captured object is closed whenever this callback runs,
     * whatever the task's outcome.
     */
    override fun e(task: N1.j_2<Any?>) {
        (this.target as G2.c_2).close()
    }

    /**
     * For each output, the rotation is the config's b minus the output's f, negated when the
     * output's g flag is set, then folded into 0..359 and passed to f with -1. Example: b=0 and
     * f=90 give -90, which folds to 270; with g set the value is 90 instead.
     */
    fun applyRotation(rotationConfig: x.j_2) {
        val map = this.target as Map<*, *>
        for ((key, value) in map) {
            val outputConfig = key as H.c_2
            var rotation = rotationConfig.b - outputConfig.f
            if (outputConfig.g) {
                rotation = -rotation
            }
            // Adding 360 before the second modulo keeps negative differences positive, because
            // Kotlin's % keeps the sign of the dividend: -90 % 360 is -90, plus 360 is 270.
            val offset = (rotation % 360 + 360) % 360
            (value as H.q_2).f(offset, -1)
        }
    }

    /**
     * Reports whether the key event was handled to the T1.b_2 held by the target dispatcher's own
     * target. A null message, or a JSON message whose handled field is missing or not boolean,
     * reports false.
     */
    override fun g(obj: Any?) {
        var handled = false
        if (obj != null) {
            try {
                handled = (obj as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        ((this.target as PrintDispatcher).target as T1.b_2).c(handled)
    }

    /**
     * Dispatches method-channel calls by name, with L holding the method name and M the arguments.
     * Every branch replies through result except minimize and download_apk_method, which send no
     * reply here.
     */
    override fun l0(methodCall: io.flutter.plugin.editing.h_2, result: n_2) {
        val mainActivity = this.target as MainActivity
        val method = methodCall.L as String?
        val arguments = methodCall.M
        when (method) {
            "print_data_method" -> {
                // A missing or non-string argument is treated as an empty JSON string.
                var data = arguments as? String
                if (data == null) {
                    data = ""
                }
                Log.i("MainActivity", "PRINT_DATA_METHOD, from flutter printMsg = $data")
                val printCallback = PrintResultCallback(result)
                Log.i("MainActivity", "printData, data = $data")
                // Each step down to cellsList is null-safe, so an empty or incomplete job reaches
                // the else branch and fails through printCallback.error(-1).
                val bean = Gson().fromJson(data, PrintDataBean::class.java)
                val cellsList = bean?.content?.cellsList
                if (cellsList != null) {
                    val commands = ArrayList<ByteArray>()
                    // Each cell list becomes one block of rows. Text cells are split into columns
                    // of wrapped lines, the columns are transposed into rows, and each row is
                    // converted to byte chunks followed by a line feed.
                    cellsList.map { printCellListBean ->
                        val rowCommands = ArrayList<ByteArray>()
                        val rows = ArrayList<List<PrintCellBean>>()
                        val columns = ArrayList<List<PrintCellBean>>()
                        val cells = printCellListBean.cells
                        // rowCount ends up as the largest number of lines any cell wraps into, or
                        // at least 1 when some cell stays whole. With null or empty cells it stays
                        // 0 and the block adds nothing.
                        var rowCount = 0
                        if (cells != null) {
                            cells.map { cell ->
                                val parts = ArrayList<PrintCellBean>()
                                val celltype = cell.celltype
                                // Only text cells (celltype 0) whose measured width exceeds
                                // maxWidth are split; every other cell passes through unchanged as
                                // a one-entry column.
                                if (celltype == 0) {
                                    val textCell = EscConverter.toTextCell(cell)
                                    val font = textCell.font
                                    val text = textCell.text
                                    val textWidth = PrintLayout.textWidth(font.width, text)
                                    val maxWidth = textCell.maxWidth
                                    if (maxWidth < textWidth) {
                                        // Wrap the text so each line fits the cell; characters other
                                        // than printable ASCII take two columns
                                        val scale = font.width
                                        val lines = ArrayList<String>()
                                        var currentLine = StringBuilder()
                                        var currentWidth = 0
                                        for (ch in text) {
                                            // Fullwidth forms U+FF01..U+FF5E, control characters
                                            // below space and everything from U+007F upward count
                                            // as two columns, and the rest count as one; both are
                                            // multiplied by the font width.
                                            val isWide = '\uff01' <= ch && ch < '\uff5f' || ' ' > ch || ch >= '\u007f'
                                            val charWidth = (if (!isWide) 1 else 2) * scale
                                            // A line is closed before the character that would
                                            // overflow it. Example with scale 1 and maxWidth 4:
                                            // for "ab中c", a, b and 中 reach exactly 4, then c would
                                            // make 5, so the lines are "ab中" and "c".
                                            if (currentWidth + charWidth > maxWidth) {
                                                lines.add(currentLine.toString())
                                                currentLine = StringBuilder()
                                                currentWidth = 0
                                            }
                                            currentLine.append(ch)
                                            currentWidth += charWidth
                                        }
                                        if (currentLine.length > 0) {
                                            lines.add(currentLine.toString())
                                        }
                                        Log.i("splitString", "splitStringByFixedLength, result = $lines")
                                        Log.i("EscConverter", "strList = $lines")
                                        // Each wrapped line becomes a copy of the original cell
                                        // with only its text replaced, keeping type, width, format
                                        // and font sizes.
                                        val splitCells = lines.map { line ->
                                            PrintCellBean(
                                                cell.celltype, cell.width, line, cell.stringformat1,
                                                cell.fontheight2, cell.fontwidth2
                                            )
                                        }
                                        if (splitCells.size > rowCount) {
                                            rowCount = splitCells.size
                                        }
                                        parts.addAll(splitCells)
                                    }
                                }
                                // Cells that were not split are kept as a single entry, so every
                                // column is non-empty and column[0] below always exists.
                                if (parts.size == 0) {
                                    if (rowCount == 0) {
                                        rowCount = 1
                                    }
                                    parts.add(cell)
                                }
                                columns.add(parts)
                            }
                        }
                        // Transpose the wrapped columns into printable rows, padding with empty cells
                        for (rowIndex in 0 until rowCount) {
                            val row = ArrayList<PrintCellBean>()
                            columns.map { column ->
                                val rowCell: PrintCellBean
                                // Example: if column A wrapped into 3 lines and column B did not,
                                // rowCount is 3. Row 0 holds A1 and B, and rows 1 and 2 hold A2
                                // and A3 beside empty-text copies of B, so every column keeps its
                                // width on every row.
                                if (column.size > rowIndex) {
                                    rowCell = column[rowIndex]
                                } else {
                                    val first = column[0]
                                    rowCell = PrintCellBean(
                                        first.celltype, first.width, "", first.stringformat1,
                                        first.fontheight2, first.fontwidth2
                                    )
                                }
                                row.add(rowCell)
                            }
                            rows.add(row)
                        }
                        // Rows are emitted in order, each cell adding its chunks, with one line
                        // feed after every row.
                        rows.map { row ->
                            row.map { cell ->
                                val collection: Collection<ByteArray> = when (cell.celltype) {
                                    0 -> {
                                        val textCell = EscConverter.toTextCell(cell)
                                        val textCommands = ArrayList<ByteArray>()
                                        val font = textCell.font
                                        // Font sizes are clamped to 1 or 2: any value other than 2
                                        // becomes 1.
                                        if (font.width != 2) {
                                            font.width = 1
                                        }
                                        if (font.height != 2) {
                                            font.height = 1
                                        }
                                        val sizeCommand = ((font.width - 1) shl 4).toByte()
                                        textCommands.add(byteArrayOf())
                                        textCommands.add(EscConverter.textCommand)
                                        try {
                                            // If convertText throws, the error is logged, the cell
                                            // adds only the chunks already queued, and the job
                                            // continues.
                                            textCommands.add(EscConverter.convertText(textCell))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            Log.e("EscConverter", "convertText, error = " + e.message)
                                        }
                                        textCommands
                                    }
                                    // Types 2 and 3 both render showtext as a QR code; an empty
                                    // text yields no chunks for the cell.
                                    2, 3 -> {
                                        val endCommand = EscConverter.endCommand
                                        val startCommand = EscConverter.startCommand
                                        var showtext = cell.showtext
                                        if (showtext == null) {
                                            showtext = ""
                                        }
                                        val imageCommands = ArrayList<ByteArray>()
                                        if (!TextUtils.isEmpty(showtext)) {
                                            var bitmap: Bitmap? = null
                                            try {
                                                if (!("" == showtext || showtext.length == 0)) {
                                                    val hints = Hashtable<EncodeHintType, Any>()
                                                    hints[EncodeHintType.CHARACTER_SET] = ""
                                                    hints[EncodeHintType.MARGIN] = 1
                                                    // The QR code is encoded at 260x260 with a margin of
                                                    // 1. The pixel array has 260*260 = 67600 entries,
                                                    // filled row by row as black or white.
                                                    val bitMatrix = MultiFormatWriter().encode(showtext, BarcodeFormat.QR_CODE, 260, 260, hints)
                                                    val qrPixels = IntArray(67600)
                                                    for (pixelY in 0 until 260) {
                                                        for (pixelX in 0 until 260) {
                                                            if (bitMatrix.get(pixelX, pixelY)) {
                                                                qrPixels[pixelY * 260 + pixelX] = Color.BLACK
                                                            } else {
                                                                qrPixels[pixelY * 260 + pixelX] = Color.WHITE
                                                            }
                                                        }
                                                    }
                                                    bitmap = Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888)
                                                    bitmap!!.setPixels(qrPixels, 0, 260, 0, 0, 260, 260)
                                                }
                                            } catch (e: WriterException) {
                                                e.printStackTrace()
                                            }
                                            if (bitmap != null) {
                                                var scale: Float
                                                // Bitmaps no wider than 384 and no taller than 4000
                                                // keep scale 1. Otherwise the smaller of the two
                                                // ratios is used, so both limits hold: 768x100 gives
                                                // 0.5 and 40, and 0.5 is chosen. The 260x260 QR
                                                // stays at 1.0.
                                                if (bitmap.width <= 384 && bitmap.height <= 4000) {
                                                    scale = 1.0f
                                                } else {
                                                    scale = 384.toFloat() / bitmap.width
                                                    val heightScale = 4000.toFloat() / bitmap.height
                                                    if (!(scale < heightScale)) {
                                                        scale = heightScale
                                                    }
                                                }
                                                val matrix = Matrix()
                                                matrix.postScale(scale, scale)
                                                val scaled = Bitmap.createBitmap(
                                                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                                                )
                                                if (scaled != null) {
                                                    imageCommands.add(EscConverter.imageCommand)
                                                    imageCommands.add(startCommand)
                                                    // GS v 0 raster image, sent in bands of 30 rows
                                                    val bands = ArrayList<ByteArray>()
                                                    // Bytes per raster line are split into a low and a
                                                    // high byte for the GS v 0 header; a 260-pixel width
                                                    // needs 33 bytes, so the bytes are 33 and 0.
                                                    val widthLow = ((scaled.width + 7) / 8 % 256).toByte()
                                                    val widthHigh = ((scaled.width + 7) / 8 / 256).toByte()
                                                    // Number of 30-row bands, rounded up: 260 rows give
                                                    // (260+29)/30 = 9 bands.
                                                    val bandCount = (scaled.height + 29) / 30
                                                    val bytesPerLine = (scaled.width + 7) / 8
                                                    val width = scaled.width
                                                    val height = scaled.height
                                                    val pixels = IntArray(width * height)
                                                    scaled.getPixels(pixels, 0, width, 0, 0, width, height)
                                                    // Gives the same value as bytesPerLine for any
                                                    // positive width. The raster packs eight pixels per
                                                    // byte, with the most significant bit leftmost.
                                                    val rowBytes = (width - 1) / 8 + 1
                                                    val total = rowBytes * height
                                                    val raster = ByteArray(total)
                                                    // Ordered dithering against a 16x16 threshold matrix
                                                    for (pixelY in 0 until height) {
                                                        for (pixelX in 0 until width) {
                                                            // Example: pixel x=9 on row 2 of a 33-byte row lands
                                                            // in byte 9/8 + 33*2 = 67, at bit 7 - 1 = 6.
                                                            val index = pixelX / 8 + rowBytes * pixelY
                                                            val bit = 7 - pixelX % 8
                                                            // Only the low byte of the ARGB pixel is compared.
                                                            // The threshold is chosen by the low four bits of x
                                                            // and y, which tiles the matrix across the image,
                                                            // and a dot is set when the pixel is below it.
                                                            if ((pixels[width * pixelY + pixelX] and 0xff)
                                                                < PrintLayout.ditherMatrix[pixelY and 0xf][pixelX and 0xf]
                                                            ) {
                                                                raster[index] =
                                                                    (raster[index].toInt() or (1 shl bit)).toByte()
                                                            }
                                                        }
                                                    }
                                                    // Each full band is a header with height 30, then 30
                                                    // rows of raster bytes, then line feed byte 10. The
                                                    // last band takes the remaining bytes with height %
                                                    // 30 as its height. For 260 rows of 33 bytes, bands
                                                    // 0..7 hold 990 bytes each and band 8 spans
                                                    // 7920..8580 with height 20.
                                                    for (band in 0 until bandCount) {
                                                        if (band != bandCount - 1) {
                                                            bands.add(byteArrayOf(29, 118, 48, 0, widthLow, widthHigh, 30, 0))
                                                            bands.add(
                                                                raster.copyOfRange(
                                                                    bytesPerLine * band * 30,
                                                                    (band + 1) * (bytesPerLine * 30)
                                                                )
                                                            )
                                                            bands.add(byteArrayOf(10))
                                                        } else {
                                                            bands.add(
                                                                byteArrayOf(
                                                                    29, 118, 48, 0, widthLow, widthHigh,
                                                                    (scaled.height % 30).toByte(), 0
                                                                )
                                                            )
                                                            bands.add(raster.copyOfRange(bytesPerLine * band * 30, total))
                                                            bands.add(byteArrayOf(10))
                                                        }
                                                    }
                                                    imageCommands.addAll(bands)
                                                    imageCommands.add(endCommand)
                                                    // Both bitmaps are recycled once their pixels have
                                                    // been copied into the raster, since neither is read
                                                    // again.
                                                    try {
                                                        scaled.recycle()
                                                        bitmap.recycle()
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        }
                                        imageCommands
                                    }
                                    // Type 4 sends showtext as UTF-8 bytes, preceded by either the
                                    // end or the start command and followed by the end command.
                                    4 -> {
                                        val endCommand = EscConverter.endCommand
                                        val startCommand = EscConverter.startCommand
                                        var showtext = cell.showtext
                                        if (showtext == null) {
                                            showtext = ""
                                        }
                                        // Paper size stays SIZE_58 only when a printer service
                                        // exists and reports paper type 1. A missing service or
                                        // another type selects SIZE_80, and an exception leaves
                                        // SIZE_58.
                                        var size = PageSize.SIZE_58
                                        try {
                                            val service = EscConverter.printerService
                                            if (service == null || (service as PrinterServiceProxy).paperType() != 1) {
                                                size = PageSize.SIZE_80
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        val paperWidth = if (size == PageSize.SIZE_58) 1 else 2
                                        val barcodeCommands = ArrayList<ByteArray>()
                                        val widthCommand = if (paperWidth == 1) byteArrayOf() else byteArrayOf()
                                        val bytes: ByteArray
                                        if (Build.MODEL == "") {
                                            barcodeCommands.add(endCommand)
                                            bytes = (showtext + "\n").toByteArray(Charsets.UTF_8)
                                        } else {
                                            barcodeCommands.add(startCommand)
                                            bytes = showtext.toByteArray(Charsets.UTF_8)
                                        }
                                        val fontCommand = byteArrayOf()
                                        barcodeCommands.add(widthCommand)
                                        barcodeCommands.add(byteArrayOf())
                                        barcodeCommands.add(byteArrayOf())
                                        barcodeCommands.add(fontCommand)
                                        barcodeCommands.add(bytes)
                                        barcodeCommands.add(endCommand)
                                        barcodeCommands
                                    }
                                    else -> emptyList()
                                }
                                rowCommands.addAll(collection)
                            }
                            rowCommands.add(EscConverter.lineFeed)
                        }
                        commands.addAll(rowCommands)
                    }
                    val model = Build.MODEL
                    if (model == "" || model == "") {
                        commands.add(EscConverter.modelFinish)
                    } else {
                        commands.add(EscConverter.defaultFinish)
                    }
                    // The finish command was just appended, so the list is never empty here and a
                    // final line feed is always added.
                    if (commands.size > 0) {
                        commands.add(EscConverter.lineFeed)
                    }
                    // A single BooleanRef is shared by every chunk callback, together with the
                    // full command list and the print callback.
                    val sendState = Ref.BooleanRef()
                    // Chunks are sent in list order, and each gets its own SendChunkCallback
                    // carrying its index.
                    commands.forEachIndexed { index, bytes ->
                        val callback = SendChunkCallback(index, commands, printCallback, sendState)
                        // Any printer status other than 1 skips sending and reports the chunk as
                        // failed with that status.
                        if (EscConverter.printerStatus() != 1) {
                            callback.invoke(false, EscConverter.printerStatus())
                        } else {
                            try {
                                val service = EscConverter.printerService
                                // With no service, the chunk is neither sent nor reported.
                                if (service != null) {
                                    val rawDataCallback = RawDataCallback(callback)
                                    val proxy = service as PrinterServiceProxy
                                    // The request carries the interface token, the chunk and the
                                    // callback binder for transaction 11. readException rethrows a
                                    // remote failure, which the outer catch reports with -1, and
                                    // the finally block recycles both parcels on every path.
                                    val request = Parcel.obtain()
                                    val reply = Parcel.obtain()
                                    try {
                                        request.writeInterfaceToken("")
                                        request.writeByteArray(bytes)
                                        request.writeStrongBinder(rawDataCallback)
                                        proxy.remote.transact(11, request, reply, 0)
                                        reply.readException()
                                    } finally {
                                        reply.recycle()
                                        request.recycle()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("SunmiPosManager", "sendRawData, error = " + e.message)
                                callback.invoke(false, -1)
                            }
                        }
                    }
                } else {
                    printCallback.error(-1)
                }
            }
            "check_have_inner_print_method" -> {
                // Any status other than 505 counts as having a built-in printer; the reply then
                // goes through d with a message, and otherwise through a with code "-1".
                val hasInnerPrint = EscConverter.printerStatus() != 505
                Log.i("SunmiPosManager", "checkHaveInnerPrint, result = $hasInnerPrint")
                Log.i("MainActivity", "checkHaveInnerPrint, result = $hasInnerPrint")
                if (hasInnerPrint) {
                    result.d("该设备可进行打印")
                } else {
                    result.a("-1", "该设备无打印功能", null)
                }
            }
            "check_version_method" -> {
                val argsMap = arguments as? Map<*, *>

                // Missing or non-string values default to empty. The version check runs only when
                // both are non-empty, and the call is answered with d(null) either way.
                val groupId = argsMap?.get("groupId") as? String ?: ""
                val orgId = argsMap?.get("orgId") as? String ?: ""

                if (groupId != "" && orgId != "") {
                    CheckVersionUtil.checkAppVersion(mainActivity, groupId, orgId, "121")
                }
                result.d(null)
            }

            "minimize" -> mainActivity.moveTaskToBack(true)
            "download_apk_method" -> {
                val argsMap = arguments as? Map<*, *>

                // Missing or non-string values are passed on to the download task as empty
                // strings.
                val downloadUrl = argsMap?.get("downloadUrl") as? String ?: ""
                val versionNo = argsMap?.get("versionNo") as? String ?: ""

                // Cancel any running download before starting a new one
                mainActivity.downloadJob?.cancel(null)

                // The new job runs on the IO dispatcher in a fresh scope and is stored so that the
                // next call can cancel it.
                mainActivity.downloadJob = CoroutineScope(Dispatchers.IO).launch(
                    block = DownloadApkTask(mainActivity, downloadUrl, versionNo)
                )
            }
            else -> result.b()
        }
    }

    /**
     * Attaches the completer to the target chosen by kind and returns a label string for it. Kind
     * 0 links the captured future to the completer with A.k_2.a()'s executor, 1 and 2 store the
     * completer in a field, and 13 schedules E0.i_2 on the session's L executor. Any other kind
     * stores the completer in the waiter's e field.
     */
    override fun o(completer: M.i_2<Any?>): Any? {
        return when (this.kind) {
            0 -> {
                val executor = A.k_2.a()
                val future = this.target as o2.a_2<*>
                g_2.e(false, future, completer, executor)
                "nonCancellationPropagating[$future]"
            }
            1 -> {
                val settableFuture = this.target as H.p_2
                settableFuture.p = completer
                "SettableFuture hashCode: " + settableFuture.hashCode()
            }
            2 -> {
                (this.target as H.r_2).U = completer
                "SurfaceOutputImpl close future complete"
            }
            13 -> {
                val session = this.target as q.k_2
                val updateTask = E0.i_2(session, 16, completer)
                session.L.execute(updateTask)
                "updateSessionConfigAsync"
            }
            else -> {
                val repeatingRequestWaiter = this.target as j3.g_2
                repeatingRequestWaiter.e = completer
                "WaitForRepeatingRequestStart[$repeatingRequestWaiter]"
            }
        }
    }

    /**
     * Forwards the result code, error message and compressed byte count to the plugin through a
     * Y0.a_2 posted to Y0.b_2.N; reqId and logBytes are not passed on.
     */
    override fun onCall(resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int) {
        val plugin = this.target as Y0.b_2
        Y0.b_2.N.post(Y0.a_2(plugin, resultCode, errorMessage, compressedBytes))
    }

    /**
     * Ignores its input and returns the future held in the target's j field.
     */
    override fun apply(input: Void?): o2.a_2<Void?> {
        return (this.target as r_2).j
    }

}
