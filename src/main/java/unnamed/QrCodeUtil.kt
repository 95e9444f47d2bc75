/*
 * Encodes text as a QR code with ZXing and copies the bit matrix into an ARGB bitmap, one pixel at
 * a time.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtil {
    /** A black-on-white QR code of [content], [width] x [height] pixels. */
    fun createQrCode(content: String, width: Int, height: Int): Bitmap {
        // MARGIN 1 keeps a one-module quiet zone instead of ZXing's wider default.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
        // Fills the pixels row by row: index i is column i % width of row i / width, so with width
        // 200, index 450 is column 50 of row 2.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
