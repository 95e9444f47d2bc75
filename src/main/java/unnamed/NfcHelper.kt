/*
 * A lazily created singleton that reads an ISO-DEP transit card from an NFC intent. The activity
 * turns on foreground dispatch so that tags reach it through onNewIntent, then hands that intent
 * to readNfcData. readNfcData connects, tries each known application id until one answers with
 * success, and then reads the card file and the balance with fixed commands. Each field is added
 * only when its own response succeeds and is long enough, so a partly readable card still yields
 * its name and id.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.cssq.base.util.AppContext
import com.telravio.privacy.ui.card.NFCEnterActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads transit cards over NFC (ISO-DEP). The card's application is selected by the AID of its
 * interconnect kind (交通联合 JL, 城市一卡通 CL); then its public file 0x15 (card number, validity)
 * and its balance (in fen) are read. The result maps display labels to values.
 */
class NfcHelper private constructor() {

    companion object {
        val instance by lazy { NfcHelper() }

        private val AIDS = mapOf(
            ConnectionKind.JL to "A000000632010105",
            ConnectionKind.CL to "A00000000386980701"
        )
        private val READ_PUBLIC_FILE = bytes("00B0950000")
        private val GET_BALANCE = bytes("805C000204")

        /**
         * Parses two hex digits per byte, so "0A1F" gives bytes 10 and 31, and hex does the
         * reverse in upper case.
         */
        private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }

        /**
         * Writes the AID's byte count as two hex digits before the AID, so a 16-digit AID is 8
         * bytes, written "08".
         */
        private fun selectCommand(aid: String) = bytes("00A40400" + "%02X".format(aid.length / 2) + aid)

        /** A response whose status word is 90 00. */
        private fun ok(r: ByteArray) = r.size >= 2 && r[r.size - 2] == 0x90.toByte() && r[r.size - 1] == 0.toByte()

        private fun date(b: ByteArray) = hex(b).let { "${it.substring(0, 4)}-${it.substring(4, 6)}-${it.substring(6, 8)}" }
    }

    private fun adapter(context: Context): NfcAdapter? = NfcAdapter.getDefaultAdapter(context)

    val isSupported: Boolean
        get() = adapter(AppContext.get()) != null

    /** Opens the read screen for cards of [type]. */
    fun startReading(activity: Activity, flag: Boolean, type: CardType) {
        NFCEnterActivity.start(activity, type)
    }

    /** Tags found while [activity] is in front come to it through onNewIntent. */
    fun enableForegroundDispatch(activity: Activity) {
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The PendingIntent reopens this same activity. SINGLE_TOP delivers it to the running
        // instance's onNewIntent, and FLAG_MUTABLE lets the system add the tag extras.
        val pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        // Null filters and tech lists take every tag while the activity is in front.
        adapter(activity)?.enableForegroundDispatch(activity, pending, null, null)
    }

    fun disableForegroundDispatch(activity: Activity) {
        adapter(activity)?.disableForegroundDispatch(activity)
    }

    /** The data of the card in the tag that [intent] carries, or null if none could be read. */
    fun readNfcData(intent: Intent): HashMap<String, String>? {
        @Suppress("DEPRECATION")
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return null
        val isoDep = IsoDep.get(tag) ?: return null
        return try {
            isoDep.connect()
            // Tries the AIDs in map order and stops at the first select that answers with success.
            // If none does, the read returns null, and the finally block still closes the
            // connection.
            val kind = AIDS.keys.firstOrNull { ok(isoDep.transceive(selectCommand(AIDS.getValue(it)))) }
                ?: return null
            val map = hashMapOf(
                "卡片名称" to if (kind == ConnectionKind.JL) "交通联合卡" else "城市一卡通",
                "卡片ID" to hex(tag.id)
            )
            val info = isoDep.transceive(READ_PUBLIC_FILE)
            // Needs a successful response of at least 30 bytes: 28 data bytes plus the two status
            // bytes. A shorter response leaves out the number and the validity.
            if (ok(info) && info.size >= 30) {
                map["卡号"] = hex(info.copyOfRange(10, 20)).trimStart('0')
                map["有效期"] = date(info.copyOfRange(20, 24)) + " 至 " + date(info.copyOfRange(24, 28))
            }
            val balance = isoDep.transceive(GET_BALANCE)
            if (ok(balance) && balance.size >= 6) {
                // The first four bytes are the balance in fen, big-endian, and masking with 0xFF
                // stops sign extension. For example, 00 00 04 D2 gives 1234 fen, shown as
                // "12.34元".
                val fen = balance.take(4).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
                map["余额"] = "%.2f元".format(fen / 100.0)
            }
            map["添加时间"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            map
        } catch (e: IOException) {
            // A lost tag or a failed transceive ends the read with null instead of partial data.
            null
        } finally {
            // Closing runs on every path, and its own failure is ignored so it cannot replace the
            // result.
            try {
                isoDep.close()
            } catch (_: IOException) {
            }
        }
    }
}
